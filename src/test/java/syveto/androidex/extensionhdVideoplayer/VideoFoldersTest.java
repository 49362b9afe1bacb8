/*
 * Drives the folder screen c12Hd, and the screens it opens, over videos listed in FakeMediaStore.
 * setUp lists two videos in Movies and one in Clips, so the main list holds two folder rows in
 * that order. Tests lay out the RecyclerView before reading rows, tap rows, checkboxes,
 * bottom-sheet items and toolbar buttons, and confirm dialogs through their positive button.
 * Results are read from files on disk, started intents, adapter counts and the values
 * SessionManager saved. The last test walks each settings dialog to check that a choice is saved
 * and shown again when the dialog is reopened.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.idle;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.layout;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.VideoList;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Player;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;

@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest {
    /**
     * Kept so that a test can list more videos after setUp.
     */
    private FakeMediaStore store;
    private File movie1;
    private File movie2;
    private File clip;

    @Before
    public void setUp() throws Exception {
        store = FakeMediaStore.install();
        // The third argument is a duration in ms, which gives 02:05 for trip. The last arguments
        // for the two Movies files add up to the 4000 that the properties test formats.
        movie1 = store.addVideo("Movies", "trip.mp4", 125000, 1000);
        movie2 = store.addVideo("Movies", "party.mkv", 60000, 3000);
        clip = store.addVideo("Clips", "cat.mp4", 5000, 500);
    }

    /**
     * The list is laid out after setup so that row holders exist.
     */
    private c12Hd open() {
        c12Hd activity = Robolectric.buildActivity(c12Hd.class).setup().get();
        layout(activity.mRecyclerView);
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the positive button, then calls idle(0) before the checks run.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Each row shows the folder name and its video count. The count text has no singular form, so
     * Clips shows 1 videos.
     */
    @Test
    public void foldersShowTheirVideoCounts() {
        c12Hd activity = open();
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        View movies = row(activity.mRecyclerView, 0);
        View clips = row(activity.mRecyclerView, 1);
        assertEquals("Movies", text(movies, R.id.tv_row_main));
        assertEquals("2 videos", text(movies, R.id.tv_row_main_videoCount));
        assertEquals("Clips", text(clips, R.id.tv_row_main));
        assertEquals("1 videos", text(clips, R.id.tv_row_main_videoCount));
    }

    @Test
    public void storageAllowedFromTheScreensOwnRequestShowsTheFolders() {
        // Both storage permissions are denied before start, so the screen must request them and
        // load folders only after the result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<c12Hd> controller = Robolectric.buildActivity(c12Hd.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // Granted in the shadow as well, so a later permission check agrees with the result passed
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(0);
        layout(controller.get().mRecyclerView);
        assertEquals("Movies", text(row(controller.get().mRecyclerView, 0), R.id.tv_row_main));
    }

    /**
     * clip is deleted before the screen opens while the store still lists it, so Clips is dropped.
     * Once the Movies files go too, refreshTheRvData must show the no-video text.
     */
    @Test
    public void aVanishedFileIsDroppedAndAnEmptyStoreSaysNoVideo() {
        assertTrue(clip.delete());
        c12Hd activity = open();
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());
        assertTrue(movie1.delete() && movie2.delete());
        activity.refreshTheRvData();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_main_noVideo).getVisibility());
    }

    /**
     * Tapping a folder opens VideoList with the folder name in the mName extra.
     */
    @Test
    public void folderTapOpensItsVideoList() {
        c12Hd activity = open();
        row(activity.mRecyclerView, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoList.class.getName(), intent.getComponent().getClassName());
        assertEquals("Movies", intent.getStringExtra("mName"));
    }

    /**
     * Matching ignores case, so TR finds trip only. Tapping the result plays it with FROM set to
     * main_search and the file's absolute path.
     */
    @Test
    public void searchFiltersAllVideosByTitleAndPlaysTheTappedOne() {
        c12Hd activity = open();
        activity.findViewById(R.id.img_tbMain_OpenSearch).performClick();
        // The search field is given focus before typing, as it would have when the user taps into
        // it.
        shadowOf(activity).setCurrentFocus(activity.mEt_search);
        activity.mEt_search.setText("TR");
        RecyclerView results = activity.findViewById(R.id.rv_search_main);
        layout(results);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("trip", text(row(results, 0), R.id.tv_row_videoList_name));
        assertEquals("02:05", text(row(results, 0), R.id.tv_row_videoList_duration));
        row(results, 0).findViewById(R.id.cv_row_videoList).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(c12Player.class.getName(), play.getComponent().getClassName());
        assertEquals("main_search", play.getStringExtra("FROM"));
        assertEquals(movie1.getAbsolutePath(), play.getStringExtra("video_url_search"));
    }

    /**
     * The long press starts action mode, and the list is laid out again so the checkbox clicked
     * belongs to the current binding.
     */
    private void checkFolder(c12Hd activity, int position) {
        row(activity.mRecyclerView, position).performLongClick();
        layout(activity.mRecyclerView);
        row(activity.mRecyclerView, position).findViewById(R.id.ckb_row_main).performClick();
    }

    /**
     * Checking the Movies row counts one item. Deleting removes both of its videos but not the
     * Clips one, and then action mode ends.
     */
    @Test
    public void actionModeCountsCheckedFoldersAndDeletesTheirVideos() {
        c12Hd activity = open();
        checkFolder(activity, 0);
        assertTrue(activity.isInActionMode);
        // The two spaces are part of the expected text.
        assertEquals("1  items selected", text(activity.getWindow().getDecorView(), R.id.tv_tbMainSelected));
        activity.findViewById(R.id.img_tbMain_actionDelete).performClick();
        confirm(latestAlert());
        assertFalse(movie1.exists());
        assertFalse(movie2.exists());
        assertTrue(clip.exists());
        assertFalse(activity.isInActionMode);
    }

    /**
     * Thirty more folders make 32 rows, so scrolling to 31 moves row 0 off screen. Coming back,
     * row 0 must still be checked and row 1 must not be.
     */
    @Test
    public void aCheckedFolderStaysCheckedWhenScrolledAwayAndBack() throws Exception {
        for (int i = 0; i < 30; i++) {
            store.addVideo("Trips" + i, "day.mp4", 1000, 10);
        }
        c12Hd activity = open();
        checkFolder(activity, 0);
        activity.mRecyclerView.scrollToPosition(31);
        layout(activity.mRecyclerView);
        activity.mRecyclerView.scrollToPosition(0);
        layout(activity.mRecyclerView);
        assertTrue(((CheckBox) row(activity.mRecyclerView, 0).findViewById(R.id.ckb_row_main)).isChecked());
        assertFalse(((CheckBox) row(activity.mRecyclerView, 1).findViewById(R.id.ckb_row_main)).isChecked());
    }

    /**
     * Row 1 is Clips, so cat.mp4 becomes .cat.mp4 in place. One private entry records the new path
     * and the 5000 ms duration, and Movies is untouched.
     */
    @Test
    public void actionModeHidesCheckedFoldersIntoThePrivateList() {
        c12Hd activity = open();
        checkFolder(activity, 1);
        activity.findViewById(R.id.img_tbMain_hideMultiple).performClick();
        confirm(latestAlert());
        File hidden = new File(clip.getParentFile(), ".cat.mp4");
        assertFalse(clip.exists());
        assertTrue(hidden.exists());
        ArrayList<c12DatabseModel> locked = new SessionManager(activity).getPrivateDataList();
        assertEquals(1, locked.size());
        assertEquals(hidden.getPath(), locked.get(0).getVideo_path());
        assertEquals(5000, locked.get(0).getDuration());
        assertTrue(movie1.exists());
    }

    /**
     * The sheet is added by a fragment transaction, so pending transactions are executed before
     * findFragmentByTag looks for it.
     */
    private View openSheet(c12Hd activity, int position) {
        row(activity.mRecyclerView, position).findViewById(R.id.img_row_more).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
        return sheet.getView();
    }

    /**
     * Hiding from the sheet hides every video in Movies and adds two private entries.
     */
    @Test
    public void folderSheetShowsTheNameAndHidesTheFolder() {
        c12Hd activity = open();
        View sheet = openSheet(activity, 0);
        assertEquals("Movies", text(sheet, R.id.tv_bottomSheetMain_name));
        sheet.findViewById(R.id.lv_bottomSheetMain_hide).performClick();
        confirm(latestAlert());
        assertFalse(movie1.exists() || movie2.exists());
        assertTrue(new File(movie1.getParentFile(), ".trip.mp4").exists());
        assertEquals(2, new SessionManager(activity).getPrivateDataList().size());
    }

    /**
     * The rename dialog starts with Clips. Confirming Pets moves cat.mp4 into a Pets folder beside
     * the old one.
     */
    @Test
    public void folderSheetRenamesTheFolder() {
        c12Hd activity = open();
        openSheet(activity, 1).findViewById(R.id.lv_bottomSheetMain_rename).performClick();
        AlertDialog dialog = latestAlert();
        EditText name = FakeMediaStore.firstOf(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals("Clips", name.getText().toString());
        name.setText("Pets");
        confirm(dialog);
        assertTrue(new File(clip.getParentFile().getParentFile(), "Pets/cat.mp4").exists());
        assertFalse(clip.exists());
    }

    /**
     * Only the listed video directly in Clips is deleted. A jpg in the folder and a video in its
     * subfolder old are not in the store, and both stay.
     */
    @Test
    public void folderSheetDeletesTheFolderVideos() throws Exception {
        File photo = new File(clip.getParentFile(), "cover.jpg");
        File nested = new File(clip.getParentFile(), "old/dog.mp4");
        assertTrue(photo.createNewFile() && nested.getParentFile().mkdir() && nested.createNewFile());
        c12Hd activity = open();
        openSheet(activity, 1).findViewById(R.id.lv_bottomSheetMain_delete).performClick();
        confirm(latestAlert());
        assertFalse(clip.exists());
        assertTrue(photo.exists() && nested.exists());
        assertTrue(movie1.exists());
    }

    /**
     * The size is the sum of the two Movies entries, 1000 and 3000, formatted with the platform
     * Formatter for the expected text.
     */
    @Test
    public void folderSheetShowsPropertiesWithCountAndTotalSize() {
        c12Hd activity = open();
        openSheet(activity, 0).findViewById(R.id.lv_bottomSheetMain_properties).performClick();
        View dialog = latestAlert().findViewById(R.id.ll_proDiaMul_layout).getRootView();
        assertEquals("Movies", text(dialog, R.id.tv_propDialog_valueName));
        assertEquals(movie1.getParentFile().getAbsolutePath(), text(dialog, R.id.tv_propDialog_valueLocation));
        assertEquals("2 videos", text(dialog, R.id.tv_propDialMultiValueContain));
        assertEquals(android.text.format.Formatter.formatFileSize(activity, 4000), text(dialog, R.id.tv_propDialMultiValueSize));
    }

    /**
     * The popup's click listener is called directly with the settings item. The pending
     * transaction is then run so that lv_setting exists.
     */
    private ListView openSettings(c12Hd activity) {
        activity.findViewById(R.id.img_toolbar_main).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_main_settings));
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView settings = activity.findViewById(R.id.lv_setting);
        layout(settings);
        return settings;
    }

    /**
     * Uses the position as both the index and the item id, and passes the child view at that
     * position.
     */
    private static void pick(ListView settings, int position) {
        settings.performItemClick(settings.getChildAt(position), position, position);
    }

    /**
     * Four settings rows are checked in order: resume, orientation, brightness and play next. Each
     * one is changed and then read back from SessionManager or from its reopened dialog.
     */
    @Test
    public void settingsAreSavedAndShownAgain() {
        c12Hd activity = open();
        SessionManager session = new SessionManager(activity);
        ListView settings = openSettings(activity);
        assertEquals(4, settings.getAdapter().getCount());

        pick(settings, 0);
        AlertDialog resume = latestAlert();
        // With nothing saved, index 2 is checked. Picking index 1 saves start, and the reopened
        // dialog checks index 1.
        assertEquals(2, resume.getListView().getCheckedItemPosition());
        shadowOf(resume.getListView()).performItemClick(1);
        assertEquals("start", session.getDefault());
        pick(settings, 0);
        assertEquals(1, latestAlert().getListView().getCheckedItemPosition());

        pick(settings, 1);
        // The orientation dialog first shows the land_ori text. After automatic is tapped, the
        // reopened dialog shows land_or.
        View orientation = ShadowDialog.getLatestDialog().findViewById(R.id.tv_orDialog_current).getRootView();
        assertEquals(activity.getString(R.string.land_ori), text(orientation, R.id.tv_orDialog_current));
        orientation.findViewById(R.id.tv_orDialog_automatic).performClick();
        assertEquals("automatic", session.getOrientation());
        pick(settings, 1);
        assertEquals(activity.getString(R.string.land_or), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_orDialog_current));

        // OK in this dialog turns remembering brightness on.
        pick(settings, 2);
        confirm(latestAlert());
        assertTrue(session.getIsRememberBrightness());

        // The negative button turns play-next off, and reopening the dialog shows the cur_set_n
        // message.
        pick(settings, 3);
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(session.getIsPlayNext());
        pick(settings, 3);
        assertEquals(activity.getString(R.string.cur_set_n), ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
    }
}
