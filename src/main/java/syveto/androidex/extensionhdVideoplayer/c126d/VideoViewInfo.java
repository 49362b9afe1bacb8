package syveto.androidex.extensionhdVideoplayer.c126d;

/**
 * One video of the device's media store: its file path, title, bucket (folder) name and duration
 * in milliseconds as text.
 */
public class VideoViewInfo {
    private String filePath;
    private String title;
    private String bucketName;
    private String duration;

    public VideoViewInfo(String filePath, String title, String bucketName, String duration) {
        this.filePath = filePath;
        this.title = title;
        this.bucketName = bucketName;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDuration() {
        return duration;
    }
}
