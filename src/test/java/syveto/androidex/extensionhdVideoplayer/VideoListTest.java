/*
 * Robolectric tests that drive the folder video list through a fake media store holding three
 * videos: two in "Movies" and one in "Clips". Most tests call open(), which starts the list on
 * "Movies" and lays out its RecyclerView, and row() finds rows by adapter position. Each test then
 * acts through a row tap, the per-row bottom sheet or multi-select mode, and confirm() accepts the
 * newest alert. Results are checked on disk, in the intents the activity started, and in what
 * SessionManager stored.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.idle;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.layout;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.VideoList;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Player;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Kept so tests can check these exact paths after hide, rename or delete; the "Clips" video is
     * not kept because it only shows that other folders are left out, giving the item count of 2.
     */
    private File trip;
    private File party;

    @Before
    public void setUp() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        // The third argument is the duration in milliseconds, shown as "02:05". The fourth is the
        // size in bytes; 1000 plus 3000 gives the 4000 expected for two selected videos.
        trip = store.addVideo("Movies", "trip.mp4", 125000, 1000);
        party = store.addVideo("Movies", "party.mkv", 60000, 3000);
        store.addVideo("Clips", "cat.mp4", 5000, 500);
    }

    private VideoList open() {
        // "mName" names the folder whose videos are listed.
        Intent intent = new Intent().putExtra("FROM", "main_page").putExtra("mName", "Movies");
        VideoList activity = Robolectric.buildActivity(VideoList.class, intent).setup().get();
        // Without a layout pass no view holders are bound, and findViewHolderForAdapterPosition
        // would return null.
        layout(activity.mRecyclerView);
        return activity;
    }

    private static View row(VideoList activity, int position) {
        // Lays out again because clicks, hides or deletes may have changed the adapter or the
        // layout manager since the last pass.
        layout(activity.mRecyclerView);
        return activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work with no clock advance, so the confirmed action has finished before
        // the caller asserts.
        idle(0);
    }

    @Test
    public void listShowsTheFolderVideosAndRemembersTheGridToggle() {
        VideoList activity = open();
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("trip", text(row(activity, 0), R.id.tv_row_videoList_name));
        // 125000 ms is 125 s, which is 2 min 5 s, so "02:05".
        assertEquals("02:05", text(row(activity, 0), R.id.tv_row_videoList_duration));
        assertEquals("party", text(row(activity, 1), R.id.tv_row_videoList_name));
        activity.mImg_toolbar.performClick();
        assertTrue(activity.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // The toggle is stored as 1 for grid, and the second open() reads it back instead of
        // starting as a list.
        assertEquals(1, new SessionManager(activity).getIsGridView());

        VideoList again = open();
        assertTrue(again.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // Grid rows report view type 4; toggling back stores 0 and restores a non-grid layout
        // manager.
        assertEquals(4, again.mRecyclerView.getAdapter().getItemViewType(0));
        again.mImg_toolbar.performClick();
        assertFalse(again.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, new SessionManager(again).getIsGridView());
    }

    @Test
    public void namesWithoutOrWithSeveralDotsLoseOnlyTheirExtension() throws Exception {
        // Reinstalls the store and opens "Notes", so only these two videos are listed.
        FakeMediaStore store = FakeMediaStore.install();
        store.addVideo("Notes", "memo", 1000, 10);
        store.addVideo("Notes", "my.clip.mp4", 1000, 10);
        VideoList activity = Robolectric.buildActivity(VideoList.class,
                new Intent().putExtra("FROM", "main_page").putExtra("mName", "Notes")).setup().get();
        assertEquals("memo", text(row(activity, 0), R.id.tv_row_videoList_name));
        // Only the text after the last dot is dropped; a name with no dot stays whole.
        assertEquals("my.clip", text(row(activity, 1), R.id.tv_row_videoList_name));
    }

    @Test
    public void tapPlaysTheVideoFromThisFolderList() {
        VideoList activity = open();
        row(activity, 1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(c12Player.class.getName(), play.getComponent().getClassName());
        assertEquals("videoList", play.getStringExtra("FROM"));
        // The position matches the tapped row, and the full folder list goes along with it.
        assertEquals(1, play.getIntExtra("video_position", -1));
        ArrayList<c12DatabseModel> list = (ArrayList<c12DatabseModel>) play.getSerializableExtra("video_list");
        assertEquals(party.getAbsolutePath(), list.get(1).getVideo_path());
    }

    private View openSheet(VideoList activity, int position) {
        row(activity, position).findViewById(R.id.img_row_more_videoList).performClick();
        // Runs the pending show so the sheet fragment is attached and has a view before it is
        // looked up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_view_video_list")).getView();
    }

    @Test
    public void sheetHidesOneVideo() {
        VideoList activity = open();
        View sheet = openSheet(activity, 0);
        assertEquals("trip.mp4", text(sheet, R.id.tv_bottomScreen_name));
        sheet.findViewById(R.id.lv_hide_bottom_main).performClick();
        confirm();
        assertFalse(trip.exists());
        // Hiding renames the file with a leading dot in the same folder and records one private
        // entry.
        assertTrue(new File(trip.getParentFile(), ".trip.mp4").exists());
        assertTrue(party.exists());
        assertEquals(1, new SessionManager(activity).getPrivateDataList().size());

        // Advances the clock one second before expecting the list to drop the hidden video.
        idle(1000);
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("party", text(row(activity, 0), R.id.tv_row_videoList_name));
        row(activity, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        ArrayList<c12DatabseModel> list = (ArrayList<c12DatabseModel>) play.getSerializableExtra("video_list");
        // Checks that the passed index and list agree after a removal, so the tap still resolves
        // to "party".
        assertEquals(party.getAbsolutePath(), list.get(play.getIntExtra("video_position", -1)).getVideo_path());
    }

    @Test
    public void sheetShowsPropertiesOfOneVideo() {
        VideoList activity = open();
        openSheet(activity, 1).findViewById(R.id.lv_properties_main).performClick();
        View dialog = latestAlert().findViewById(R.id.ll_propDialog_video);
        assertEquals("party.mkv", text(dialog, R.id.tv_propDialog_valueName));
        assertEquals(party.getAbsolutePath(), text(dialog, R.id.tv_propDialog_valueLocation));
        // Formats the expected size the same way as the app, so the test does not depend on
        // locale.
        assertEquals(Formatter.formatFileSize(activity, 3000), text(dialog, R.id.tv_propDialog_valueSize));
    }

    @Test
    public void sheetRenameKeepsTheExtension() {
        VideoList activity = open();
        openSheet(activity, 1).findViewById(R.id.lv_bottomSheet_rename).performClick();
        // Takes the first text field in the alert; it is prefilled with the name without its
        // extension.
        EditText name = FakeMediaStore.firstOf(latestAlert().getWindow().getDecorView(), EditText.class);
        assertEquals("party", name.getText().toString());
        name.setText("birthday");
        confirm();
        assertFalse(party.exists());
        // Only the base name is replaced; ".mkv" carries over.
        assertTrue(new File(party.getParentFile(), "birthday.mkv").exists());
    }

    @Test
    public void sheetSharesTheVideoAsAContentUri() {
        VideoList activity = open();
        openSheet(activity, 0).findViewById(R.id.lv_share_vList).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Even one video is shared through ACTION_SEND_MULTIPLE with a list of streams.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        // The URI goes through the app's file provider rather than a file path, and its path still
        // ends with the folder and file name.
        assertEquals(activity.getString(R.string.file_provider), uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("/Movies/trip.mp4"));
    }

    private VideoList selectBoth() {
        return selectBoth(open());
    }

    private VideoList selectBoth(VideoList activity) {
        // The long click enters selection mode; after the two checkbox clicks the toolbar counts
        // two items.
        row(activity, 0).performLongClick();
        row(activity, 0).findViewById(R.id.ckb_row_videoList).performClick();
        row(activity, 1).findViewById(R.id.ckb_row_videoList).performClick();
        // The label has two spaces, just as the app builds it.
        assertEquals("2  items selected", text(activity.getWindow().getDecorView(), R.id.tv_tbSelected));
        return activity;
    }

    @Test
    public void actionModeSharesAndShowsPropertiesOfSeveralVideos() {
        VideoList activity = selectBoth();
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_list_action_share));
        ArrayList<Uri> uris = shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // Unticking "party" leaves only "trip" to share.
        row(activity, 1).findViewById(R.id.ckb_row_videoList).performClick();
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_list_action_share));
        uris = shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).getPath().endsWith("/Movies/trip.mp4"));
        // Ticks "party" again so the properties dialog sums both: 1000 + 3000 = 4000 bytes.
        row(activity, 1).findViewById(R.id.ckb_row_videoList).performClick();
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_list_action_properties));
        View dialog = latestAlert().findViewById(R.id.ll_proDiaMul_layout);
        assertEquals("2", text(dialog, R.id.tv_propDialMultiValueContain));
        assertEquals(Formatter.formatFileSize(activity, 4000), text(dialog, R.id.tv_propDialMultiValueSize));
    }

    @Test
    public void actionModeDeletesSeveralVideos() {
        VideoList activity = selectBoth();
        // One confirmed delete removes both files and empties the adapter.
        activity.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        confirm();
        assertFalse(trip.exists());
        assertFalse(party.exists());
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void actionModeHidesSeveralVideosEvenAfterACancelledSheetHide() {
        VideoList activity = open();
        openSheet(activity, 0).findViewById(R.id.lv_hide_bottom_main).performClick();
        // The cancelled sheet hide must leave nothing pending that blocks the later multi-hide.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        selectBoth(activity);
        activity.findViewById(R.id.img_tbVideoList_hideMultiple).performClick();
        confirm();
        assertTrue(new File(trip.getParentFile(), ".trip.mp4").exists());
        assertTrue(new File(party.getParentFile(), ".party.mkv").exists());
        // Both videos are hidden with leading dots, and one private entry is stored for each.
        assertEquals(2, new SessionManager(activity).getPrivateDataList().size());
    }
}
