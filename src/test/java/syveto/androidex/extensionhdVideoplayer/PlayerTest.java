/*
 * Robolectric tests for the video player screen, the folder list that starts it, the resume bar
 * and the floating player service. setUp writes two videos into the fake store's Movies folder and
 * opens the app's settings through SessionManager. Tests change those settings, start the player
 * from a list tap or a built intent, and drive its VideoView through Robolectric's shadow by
 * firing the prepared and completion listeners. Saved positions go through c12Helperdatabase, and
 * the hand-over to the floating player goes through the session's stored name and time.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.idle;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.layout;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.Collections;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.VideoList;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Player;
import syveto.androidex.extensionhdVideoplayer.c12Ac.FloatingService;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;
import syveto.androidex.extensionhdVideoplayer.c12db.c12Helperdatabase;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Reads and writes the same settings the screens use, as the brightness and duration
     * assertions show.
     */
    private SessionManager session;
    private File trip;
    private File party;

    @Before
    public void setUp() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        // trip lasts 125 s and party 60 s; the tests expect trip at row 0 and party at row 1 of
        // the Movies list.
        trip = store.addVideo("Movies", "trip.mp4", 125000, 1000);
        party = store.addVideo("Movies", "party.mkv", 60000, 3000);
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** The intent a tap on a row of the Movies list starts. */
    private static Intent tapInFolderList(int position) {
        // These extras open the list for the Movies folder, where both videos were written.
        Intent intent = new Intent().putExtra("FROM", "main_page").putExtra("mName", "Movies");
        VideoList list = Robolectric.buildActivity(VideoList.class, intent).setup().get();
        // Without a measured layout the RecyclerView has no view holders, and the lookup below
        // returns null.
        layout(list.mRecyclerView);
        list.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static ActivityController<c12Player> play(Intent intent) {
        return Robolectric.buildActivity(c12Player.class, intent).setup();
    }

    private static ShadowVideoView video(c12Player player) {
        return shadowOf((VideoView) player.findViewById(R.id.vv_player));
    }

    /** The host prepares the video; the player then seeks to where it starts and plays. */
    private static VideoView prepare(c12Player player) {
        // null is passed as the MediaPlayer argument; only the effect on the VideoView is checked.
        video(player).getOnPreparedListener().onPrepared(null);
        return player.findViewById(R.id.vv_player);
    }

    @Test
    public void aFolderVideoPlaysItsPath() {
        c12Player player = play(tapInFolderList(1)).get();
        // Row 1 is party, so its absolute path is what the VideoView receives.
        assertEquals(party.getAbsolutePath(), video(player).getVideoPath());
        prepare(player);
        // START is the shadow's state once start has been called, so preparing began playback.
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
    }

    @Test
    public void leavingSavesWhatTheResumeBarShowsAndItResumesThere() {
        ActivityController<c12Player> controller = play(tapInFolderList(1));
        // Seeks to 30 of party's 60 seconds before the activity is torn down.
        prepare(controller.get()).seekTo(30000);
        controller.pause().stop().destroy();

        c12DatabseModel stored = new c12Helperdatabase(RuntimeEnvironment.getApplication()).getAllDurationFiles().get(0);
        assertEquals(party.getAbsolutePath(), stored.getName());
        assertEquals(30000, stored.getDuration());
        // The percentage is the position over the length: 30000 × 100 / 60000 = 50.
        assertEquals(50, stored.getPercentage());

        c12Hd folders = Robolectric.buildActivity(c12Hd.class).setup().get();
        View bar = folders.findViewById(R.id.rl_player);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("party", ((TextView) folders.findViewById(R.id.tv_videoTitle_main)).getText().toString());
        // Position and length as mm:ss: 30000 ms is 00:30 and 60000 ms is 01:00.
        assertEquals("00:30/01:00", ((TextView) folders.findViewById(R.id.tv_duration_main)).getText().toString());
        bar.performClick();
        Intent resume = shadowOf(folders).getNextStartedActivity();
        assertEquals(c12Player.class.getName(), resume.getComponent().getClassName());

        c12Player player = play(resume).get();
        assertEquals(party.getAbsolutePath(), video(player).getVideoPath());
        // Once prepared, the resumed player stands at the saved 30000 ms.
        assertEquals(30000, prepare(player).getCurrentPosition());
    }

    @Test
    public void aSearchResultAndAPrivateVideoPlayTheirPaths() {
        // A search result plays straight from the path in video_url_search, without a list lookup.
        c12Player search = play(new Intent().putExtra("FROM", "main_search").putExtra("video_url_search", trip.getAbsolutePath())).get();
        assertEquals(trip.getAbsolutePath(), video(search).getVideoPath());

        c12DatabseModel hidden = new c12DatabseModel();
        // The hidden file is never written; only its path and duration text travel in the extras
        // list.
        hidden.setVideo_path(new File(trip.getParentFile(), ".secret.mp4").getPath());
        hidden.setVideo_duration("1000");
        // Wrapped in an ArrayList, so putExtra stores the list as a Serializable.
        java.util.ArrayList<c12DatabseModel> list = new java.util.ArrayList<>(Collections.singletonList(hidden));
        c12Player locked = play(new Intent().putExtra("FROM", "private_list").putExtra("video_list_private", list)
                .putExtra("video_position_private", 0)).get();
        assertEquals(hidden.getVideo_path(), video(locked).getVideoPath());
    }

    private void storePosition(File file, long position) {
        c12DatabseModel model = new c12DatabseModel();
        model.setName(file.getAbsolutePath());
        model.setDuration(position);
        // Saves a position keyed by absolute path, which is the key the player is expected to look
        // up.
        new c12Helperdatabase(RuntimeEnvironment.getApplication()).insertNote(model);
    }

    @Test
    public void theResumeSettingResumesIgnoresOrAsks() {
        storePosition(trip, 40000);
        session.setDefault("start");
        // With "start" the saved 40 s are ignored and playback begins at 0.
        assertEquals(0, prepare(play(tapInFolderList(0)).get()).getCurrentPosition());

        session.setDefault("resume");
        assertEquals(40000, prepare(play(tapInFolderList(0)).get()).getCurrentPosition());

        session.setDefault("Ask");
        c12Player player = play(tapInFolderList(0)).get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirms resume in the Ask dialog; idle(0) runs what the click posted without moving the
        // clock.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(40000, prepare(player).getCurrentPosition());
    }

    @Test
    public void atTheEndTheNextVideoPlaysOnlyWhenAutoPlayIsOn() {
        c12Player player = play(tapInFolderList(0)).get();
        // With play-next left at its default, completing trip loads the next row, party.
        video(player).getOnCompletionListener().onCompletion(null);
        assertEquals(party.getAbsolutePath(), video(player).getVideoPath());
        // Completing the last row leaves nothing to play next, so the player finishes.
        video(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());

        // With play-next off, the first completion already finishes the player.
        session.setIsPlayNext(false);
        c12Player single = play(tapInFolderList(0)).get();
        video(single).getOnCompletionListener().onCompletion(null);
        assertTrue(single.isFinishing());
    }

    @Test
    public void orientationAndRememberedBrightnessAreApplied() {
        // Without an orientation setting the player asks for sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, play(tapInFolderList(0)).get().getRequestedOrientation());
        session.setOrientation("automatic");
        session.setIsRememberBrightness(true);
        session.setBrightnessValue("30");
        c12Player player = play(tapInFolderList(0)).get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());
        // The stored brightness is a percent: "30" becomes 0.3 on the window.
        assertEquals(0.3f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        ((SeekBar) player.findViewById(R.id.sb_player_brightness)).setProgress(80);
        // Moving the seek bar to 80 stores "80" and also sets the window to 0.8.
        assertEquals("80", session.getBrightnessValue());
        assertEquals(0.8f, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void popupHandsTheVideoToTheFloatingPlayerOrAsksForOverlayPermission() {
        c12Player denied = play(tapInFolderList(0)).get();
        denied.findViewById(R.id.img_player_popup).performClick();
        // Without overlay permission, the popup button opens the overlay permission settings
        // instead.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(denied).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        c12Player player = play(tapInFolderList(0)).get();
        // The 12000 ms position at the moment of the tap is what the floating player should pick
        // up.
        prepare(player).seekTo(12000);
        player.findViewById(R.id.img_player_popup).performClick();
        assertEquals(FloatingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(player.isFinishing());
        // The position is handed over through the session.
        assertEquals(12000, session.getVideoCurrentDuration());
    }

    @Test
    public void theFloatingPlayerContinuesFromTheSavedTimeAndSavesWhenItStops() {
        session.setVideoNameForResume(trip.getAbsolutePath());
        session.setVideoCurrentDuration(12000);
        FloatingService service = Robolectric.buildService(FloatingService.class).create().get();
        // The floating window is the first view added through the window manager, read from that
        // manager's shadow.
        View window = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        float density = service.getResources().getDisplayMetrics().density;
        // 240 by 150 dp converted to pixels with rounding: at density 2.0 that is 480 by 300.
        assertEquals(Math.round(240 * density), window.getLayoutParams().width);
        assertEquals(Math.round(150 * density), window.getLayoutParams().height);
        VideoView floating = FakeMediaStore.firstOf(window, VideoView.class);
        assertEquals(trip.getAbsolutePath(), shadowOf(floating).getVideoPath());
        shadowOf(floating).getOnPreparedListener().onPrepared(null);
        // Preparing seeks to the 12000 ms that the session handed over.
        assertEquals(12000, floating.getCurrentPosition());
        floating.seekTo(20000);
        service.onDestroy();
        // onDestroy writes back the last position, both in ms and as mm:ss: 20000 ms gives 00:20.
        assertEquals(20000, session.getVideoCurrentDuration());
        assertEquals("00:20", session.getVideoDurationCurrentForResume());
    }

    @Test
    public void openingTheFullScreenPlayerFromAListStopsTheFloatingPlayer() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), FloatingService.class);
        // Fakes the activity manager's list of running services so that it holds the floating
        // service.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // A tap in the folder list is enough; the stop is recorded on the application's shadow.
        tapInFolderList(0);
        assertEquals(FloatingService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
