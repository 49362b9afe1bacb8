/*
 * Plays the entry of mVideoList at index mPosition. Every move through the list goes through
 * openVideo, which picks the start point from the stored row for that path and the session's
 * resume setting. onCreate applies orientation, brightness and the controller, then fills the list
 * from the intent or the session before the first play. saveProgress writes the current position
 * into the database row for the path and copies position, list and formatted times into the
 * session. It runs on every onPause, before each prev or next jump, and before the hand-off to
 * FloatingService. With no matching extras, onCreate reads those session values back.
 */
package syveto.androidex.extensionhdVideoplayer.c125Ac;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c12Ac.FloatingService;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12db.c12Helperdatabase;

/**
 * Full-screen player. It plays a video of the list it is given ("FROM" "videoList" or
 * "private_list"), a single search result ("main_search"), or, with no extras, the list, position
 * and time saved for the resume bar. Leaving it stores the play position in the database and the
 * resume data in the session.
 */
public class c12Player extends AppCompatActivity {
    private VideoView mVideoView;
    private TextView mTv_title;
    private SessionManager mSessionManager;
    private c12Helperdatabase mDbHelper;
    /**
     * Set in onCreate on every path; currentPath, the controller and the completion listener read
     * it.
     */
    private ArrayList<c12DatabseModel> mVideoList;
    /**
     * Index into mVideoList of the playing video; only openVideo and the session branch of
     * onCreate write it.
     */
    private int mPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSessionManager = new SessionManager(this);
        mDbHelper = new c12Helperdatabase(this);
        mVideoView = findViewById(R.id.vv_player);
        mTv_title = findViewById(R.id.tv_player_title);
        applyOrientation();
        initBrightness();
        initController();
        findViewById(R.id.img_player_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopupPlayer();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of a video, the next one plays only when play-next is on and one
                // exists. Otherwise the screen closes, and onPause then saves progress.
                if (mSessionManager.getIsPlayNext() && mPosition + 1 < mVideoList.size()) {
                    openVideo(mPosition + 1);
                } else {
                    finish();
                }
            }
        });
        String from = getIntent().getStringExtra("FROM");
        // Must hold an ArrayList of c12DatabseModel; a missing position starts at index 0.
        if ("videoList".equals(from)) {
            mVideoList = (ArrayList<c12DatabseModel>) getIntent().getSerializableExtra("video_list");
            openVideo(getIntent().getIntExtra("video_position", 0));
        } else if ("private_list".equals(from)) {
            mVideoList = (ArrayList<c12DatabseModel>) getIntent().getSerializableExtra("video_list_private");
            openVideo(getIntent().getIntExtra("video_position_private", 0));
        } else if ("main_search".equals(from)) {
            // A search result is a bare path, wrapped as a one-item list with the path as both
            // name and video path, so prev and next do nothing.
            String path = getIntent().getStringExtra("video_url_search");
            c12DatabseModel model = new c12DatabseModel();
            model.setName(path);
            model.setVideo_path(path);
            mVideoList = new ArrayList<>();
            mVideoList.add(model);
            openVideo(0);
        } else {
            // The list, index and millisecond offset come from what saveProgress last stored.
            // playVideo is called directly, so the resume dialog in openVideo is skipped.
            mVideoList = mSessionManager.getVideoDataList();
            mPosition = mSessionManager.getVideoPosition();
            playVideo(mSessionManager.getVideoCurrentDuration());
        }
    }

    private void applyOrientation() {
        // Any value other than "automatic" locks to landscape, either way round by sensor.
        if (mSessionManager.getOrientation().equals("automatic")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * The brightness bar sets the window brightness in percent and saves it; the saved value is
     * applied at start only when remember brightness is on.
     */
    private void initBrightness() {
        SeekBar brightness = findViewById(R.id.sb_player_brightness);
        String saved = mSessionManager.getBrightnessValue();
        // An empty saved value is skipped because parseInt would throw on it. The listener is
        // attached only afterwards, so restoring the bar does not save the value again.
        if (mSessionManager.getIsRememberBrightness() && !saved.isEmpty()) {
            setWindowBrightness(Integer.parseInt(saved));
            brightness.setProgress(Integer.parseInt(saved));
        }
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every change and saves each step, whether or not remember brightness is
                // on.
                setWindowBrightness(progress);
                mSessionManager.setBrightnessValue(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setWindowBrightness(int percent) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Maps percent to the window's 0 to 1 scale, so a progress of 40 gives 0.4; this affects
        // this window only.
        params.screenBrightness = percent / 100f;
        getWindow().setAttributes(params);
    }

    private void initController() {
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        // The first listener is next and the second is previous. Each saves the leaving video's
        // position first and does nothing at either end of the list.
        controller.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPosition + 1 < mVideoList.size()) {
                    saveProgress();
                    openVideo(mPosition + 1);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPosition > 0) {
                    saveProgress();
                    openVideo(mPosition - 1);
                }
            }
        });
        mVideoView.setMediaController(controller);
    }

    /**
     * Starts the video at position, from the position stored for it when the resume setting says
     * "resume", from the start for "start", and after asking for "Ask".
     */
    private void openVideo(int position) {
        mPosition = position;
        final c12DatabseModel stored = findStored(currentPath());
        // A path with no row, or a stored position of 0 or less, always starts from 0 whatever the
        // setting; "start" is checked only after that.
        if (stored == null || stored.getDuration() <= 0 || mSessionManager.getDefault().equals("start")) {
            playVideo(0);
        } else if (mSessionManager.getDefault().equals("resume")) {
            playVideo(stored.getDuration());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle(R.string.resume_title);
            builder.setMessage(getString(R.string.resume_message, formatTime(stored.getDuration())));
            // Not cancelable, so one of the two buttons always starts playback.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    playVideo(stored.getDuration());
                }
            });
            builder.setNegativeButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    playVideo(0);
                }
            });
            builder.create().show();
        }
    }

    private void playVideo(final long startAt) {
        // The title is the last path segment, so "/videos/clip.mp4" shows "clip.mp4".
        mTv_title.setText(new File(currentPath()).getName());
        // Set before setVideoPath, so the seek and start run once this file is prepared. Seeking
        // before start makes playback begin at startAt, for example 125000 ms for a stored resume
        // point.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (startAt > 0) {
                    mVideoView.seekTo((int) startAt);
                }
                mVideoView.start();
            }
        });
        mVideoView.setVideoPath(currentPath());
    }

    private String currentPath() {
        // Needs mVideoList set and mPosition within its bounds.
        return mVideoList.get(mPosition).getVideo_path();
    }

    private c12DatabseModel findStored(String path) {
        // Linear scan of every stored row. The name field holds the path, as saveProgress writes
        // it, and the first match wins.
        for (c12DatabseModel model : mDbHelper.getAllDurationFiles()) {
            if (path.equals(model.getName())) {
                return model;
            }
        }
        return null;
    }

    /**
     * Stores the position of the current video and the data the resume bar and the floating
     * player read.
     */
    private void saveProgress() {
        String path = currentPath();
        long current = mVideoView.getCurrentPosition();
        // getDuration returns -1 until the video is prepared; in that case the list entry's own
        // duration text, parsed as a long, is used instead.
        long total = mVideoView.getDuration();
        String videoDuration = mVideoList.get(mPosition).getVideo_duration();
        if (total <= 0 && videoDuration != null) {
            total = Long.parseLong(videoDuration);
        }
        c12DatabseModel stored = findStored(path);
        // An existing row is updated in place and written back with updateNote; otherwise a new
        // row is inserted. A path seen before therefore gets no second row from here.
        c12DatabseModel model = stored == null ? new c12DatabseModel() : stored;
        model.setName(path);
        model.setDuration(current);
        // Long arithmetic before the cast: 30000 of 120000 ms gives 25, and an unknown total gives
        // 0.
        model.setPercentage(total > 0 ? (int) (current * 100 / total) : 0);
        if (stored == null) {
            mDbHelper.insertNote(model);
        } else {
            mDbHelper.updateNote(model);
        }
        // The no-extras branch of onCreate and the floating player read these session values back.
        mSessionManager.setVideoNameForResume(path);
        mSessionManager.setVideoDurationCurrentForResume(formatTime(current));
        // Math.max keeps an unknown total at 0, shown as "00:00".
        mSessionManager.setVideoDurationTotalForResume(formatTime(Math.max(total, 0)));
        mSessionManager.setVideoPosition(mPosition);
        mSessionManager.setVideoCurrentDuration(current);
        mSessionManager.setVideoDataList(mVideoList);
    }

    /**
     * Hands the video over to the floating player, which reads the saved resume data. Without the
     * overlay permission the settings screen for it opens instead.
     */
    private void openPopupPlayer() {
        if (Settings.canDrawOverlays(this)) {
            // Paused first, so the saved position is where the video stopped before the service
            // takes over.
            mVideoView.pause();
            saveProgress();
            startService(new Intent(this, FloatingService.class));
            // Finishing triggers onPause, which saves once more.
            finish();
        } else {
            // Opens the overlay permission page for this package and nothing else. The popup opens
            // only on a later tap, once permission is granted.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    /**
     * 125000 ms gives "02:05", as the lists show durations.
     */
    public static String formatTime(long millis) {
        // Hours are not split out of the minutes, so 3725000 ms gives "62:05"; the seconds are the
        // remainder after whole minutes.
        return String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever the player leaves the foreground, so the database and session hold the
        // latest position.
        saveProgress();
    }
}
