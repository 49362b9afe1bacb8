/*
 * Plays the saved resume video in a small overlay window above other apps, starting from the
 * stored position. onCreate builds the window, attaches it, and wires the prepared listener and
 * both buttons. The close button only stops the service. The expand button saves the time, opens
 * c12Player as a new task and then stops the service. SessionManager is the shared state: it holds
 * the file path and the position in ms, and saveTime also writes that position as formatted text.
 * onDestroy saves again before it removes the window, so after expand the last save wins.
 */
package syveto.androidex.extensionhdVideoplayer.c12Ac;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Player;

/**
 * Floating player: plays the resume video in a small window over other apps, from the saved time.
 * Its close button stops it; its expand button opens the full-screen player. Stopping saves the
 * time it reached.
 */
public class FloatingService extends Service {
    private WindowManager mWindowManager;
    private View mFloatingView;
    private VideoView mVideoView;
    private SessionManager mSessionManager;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSessionManager = new SessionManager(this);
        // Inflated against a parent, so that the layout's own size is kept for the window.
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.floating_player, new FrameLayout(this), false);
        // Width and height come from the inflated layout's own params; without a parent at
        // inflation those params would be null.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                mFloatingView.getLayoutParams().width, mFloatingView.getLayoutParams().height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors the window at the screen's top-left, so any x and y offsets count from that
        // corner.
        params.gravity = Gravity.TOP | Gravity.START;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);

        mVideoView = mFloatingView.findViewById(R.id.vv_floating);
        // Read once here, so a position stored later does not change where this playback starts.
        final long startAt = mSessionManager.getVideoCurrentDuration();
        // The listener is set before setVideoPath, so it is already in place when the player
        // becomes ready; seeking before that point would not take effect.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // seekTo takes an int of ms; the long fits unchanged for any position below about
                // 24.8 days.
                mVideoView.seekTo((int) startAt);
                mVideoView.start();
            }
        });
        mVideoView.setVideoPath(mSessionManager.getVideoNameForResume());

        mFloatingView.findViewById(R.id.img_floating_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        mFloatingView.findViewById(R.id.img_floating_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTime();
                // NEW_TASK is required because a Service is not an Activity context.
                startActivity(new Intent(FloatingService.this, c12Player.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                stopSelf();
            }
        });
    }

    private void saveTime() {
        // Position in ms of the floating playback at the moment of the call.
        long current = mVideoView.getCurrentPosition();
        mSessionManager.setVideoCurrentDuration(current);
        mSessionManager.setVideoDurationCurrentForResume(c12Player.formatTime(current));
    }

    @Override
    public void onDestroy() {
        saveTime();
        // Without removeView the overlay would stay on screen after the service ends.
        mWindowManager.removeView(mFloatingView);
        super.onDestroy();
    }
}
