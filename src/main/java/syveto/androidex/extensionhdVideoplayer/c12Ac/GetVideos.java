/*
 * Fills a caller's list with one VideoViewInfo per video in the external media store, sorted by
 * date added with the newest first.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ac;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import syveto.androidex.extensionhdVideoplayer.c126d.VideoViewInfo;

/**
 * Reads every video of the device's media store.
 */
public class GetVideos {
    /**
     * The order here fixes the cursor indexes read below: 0 path, 1 title, 2 bucket name, 3
     * duration.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION};

    /**
     * Appends one VideoViewInfo per media store video to videos, newest first.
     */
    public void getAllVideosData(Context context, ArrayList<VideoViewInfo> videos) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The resolver can return null, for example when the provider is unavailable; the list is
        // then left as it was.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Duration is read as text, so a missing value arrives as null instead of 0.
            videos.add(new VideoViewInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)));
        }
        cursor.close();
    }
}
