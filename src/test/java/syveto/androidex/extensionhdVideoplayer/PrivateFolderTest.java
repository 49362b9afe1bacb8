/*
 * Exercises the PIN screen and the private list against hidden files on Robolectric's external
 * storage. setUp creates two dot-prefixed videos under Movies and saves them through
 * SessionManager as the private list, so each test starts with two locked entries. SessionManager
 * is also read back to check what a screen saved. The PIN tests drive c12Folder by typing into its
 * field and reading the next started activity. The list tests open c12PrivateList, lay out its
 * RecyclerView, and click rows, checkboxes, the bottom sheet and action-mode buttons before
 * checking the files on disk and the saved list.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.idle;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.layout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Folder;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12PrivateList;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;

@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {
    /**
     * Built on the application context; the tests rely on it seeing the values the activities
     * save, as the PIN check after confirming shows.
     */
    private SessionManager session;
    /**
     * These are created by setUp as the two private entries, with trip first; tests check them on
     * disk after unlocking or deleting.
     */
    private File trip;
    private File party;

    @Before
    public void setUp() throws Exception {
        session = new SessionManager(RuntimeEnvironment.getApplication());
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        trip = new File(dir, ".trip.mp4");
        party = new File(dir, ".party.mkv");
        // Fails the setup if either file could not be created or already existed, because
        // createNewFile returns false in both cases.
        assertTrue(trip.createNewFile() && party.createNewFile());
        ArrayList<c12DatabseModel> locked = new ArrayList<>();
        locked.add(hidden(trip, 125000));
        locked.add(hidden(party, 60000));
        // The entry order here is the row order the list tests expect: trip at row 0 and party at
        // row 1.
        session.setPrivateDataList(locked);
    }

    /** A private-list entry as the hide actions write it. */
    private static c12DatabseModel hidden(File file, long duration) {
        c12DatabseModel model = new c12DatabseModel();
        // Duration is in milliseconds, so 125000 is 125 s and is shown as 02:05 in the list test.
        model.setDuration(duration);
        model.setVideo_path(file.getPath());
        model.setName(file.getName());
        return model;
    }

    /**
     * Each call runs a new c12Folder through its full setup, so it reads whatever PIN state
     * SessionManager holds at that moment.
     */
    private static c12Folder pinScreen() {
        return Robolectric.buildActivity(c12Folder.class).setup().get();
    }

    /** Types a PIN; the field reports it once its pop-in animation has run. */
    private static void enter(c12Folder screen, String pin) {
        screen.mEt_lock.setText(pin);
        idle(1000);
    }

    private static String prompt(c12Folder screen) {
        return ((TextView) screen.findViewById(R.id.tv_private)).getText().toString();
    }

    private static String next(c12Folder screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous one. A null result fails here with a NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * With no PIN stored, the first entry only restarts the PIN screen. A second screen asks to
     * confirm, clears the field and starts nothing on a mismatch, and opens the private list only
     * when the entry matches.
     */
    @Test
    public void firstVisitSetsThePinInTwoStepsAndAMismatchIsRefused() {
        c12Folder set = pinScreen();
        assertEquals(set.getString(R.string.set_your_pin), prompt(set));
        enter(set, "1234");
        assertEquals(c12Folder.class.getName(), next(set));

        c12Folder confirm = pinScreen();
        assertEquals(confirm.getString(R.string.conform_pin), prompt(confirm));
        enter(confirm, "9999");
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("", confirm.mEt_lock.getText().toString());
        enter(confirm, "1234");
        assertEquals(c12PrivateList.class.getName(), next(confirm));
        // The confirmed PIN is the one SessionManager now holds.
        assertEquals("1234", session.getPinForPrivate());
    }

    /**
     * Two PIN screens stay alive across the set and confirm steps. Once a PIN exists, each must
     * ask for it when it returns to the front, instead of keeping the step it showed before.
     */
    @Test
    public void pinScreensLeftBehindReadTheNewPinStateWhenTheyComeBack() {
        ActivityController<c12Folder> first = Robolectric.buildActivity(c12Folder.class).setup();
        enter(first.get(), "1234");
        assertEquals(c12Folder.class.getName(), next(first.get()));
        first.pause().stop();
        ActivityController<c12Folder> second = Robolectric.buildActivity(c12Folder.class).setup();
        enter(second.get(), "1234");
        assertEquals(c12PrivateList.class.getName(), next(second.get()));

        // The second screen showed the confirm step; after a restart it must show the enter-PIN
        // prompt instead.
        second.pause().stop().restart().resume();
        assertEquals(second.get().getString(R.string.please_enter_pin), prompt(second.get()));
        // The field still holds the earlier 1234, so it is emptied before the new entry.
        second.get().mEt_lock.setText("");
        enter(second.get(), "1234");
        assertEquals(c12PrivateList.class.getName(), next(second.get()));
        // The first screen was stopped on the set step. Resumed now, a 1234 entry must unlock the
        // list rather than start another confirm screen.
        first.restart().resume();
        first.get().mEt_lock.setText("");
        enter(first.get(), "1234");
        assertEquals(c12PrivateList.class.getName(), next(first.get()));
    }

    /**
     * With a PIN already stored, the screen asks for it. A wrong PIN starts nothing, and the right
     * one opens the private list.
     */
    @Test
    public void laterVisitsAskForThePinAndRefuseAWrongOne() {
        session.setPinForPrivate("1234");
        c12Folder screen = pinScreen();
        assertEquals(screen.getString(R.string.please_enter_pin), prompt(screen));
        enter(screen, "4321");
        assertNull(shadowOf(screen).getNextStartedActivity());
        enter(screen, "1234");
        assertEquals(c12PrivateList.class.getName(), next(screen));
    }

    private static c12PrivateList privateList() {
        // Without a layout pass, findViewHolderForAdapterPosition returns null, so the list is
        // laid out before any row is read.
        c12PrivateList list = Robolectric.buildActivity(c12PrivateList.class).setup().get();
        layout(list.mRecyclerView);
        return list;
    }

    private static View row(c12PrivateList list, int position) {
        // Laid out again on every call, because a click since the last pass may have rebound or
        // removed rows.
        layout(list.mRecyclerView);
        return list.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks OK on the newest dialog, then calls idle(0) before any check reads the result.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Names drop the leading dot and the extension, so .trip.mp4 shows as trip. 125000 ms formats
     * as 02:05.
     */
    @Test
    public void privateListShowsTheHiddenVideosAndSwitchesToGrid() {
        c12PrivateList list = privateList();
        assertEquals(2, list.mRecyclerView.getAdapter().getItemCount());
        assertEquals("trip", text(row(list, 0), R.id.tv_row_videoList_name));
        assertEquals("02:05", text(row(list, 0), R.id.tv_row_videoList_duration));
        assertEquals("party", text(row(list, 1), R.id.tv_row_videoList_name));
        // Each toolbar tap flips between linear and grid and saves the choice; 1 from
        // getIsGridView marks grid.
        list.mImg_toolbar.performClick();
        assertTrue(list.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, session.getIsGridView());
        list.mImg_toolbar.performClick();
        assertFalse(list.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);

        // A third tap leaves grid on. A newly opened list must then read the saved choice and
        // start in grid, where its first row reports view type 4.
        list.mImg_toolbar.performClick();
        c12PrivateList again = privateList();
        assertTrue(again.mRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(4, again.mRecyclerView.getAdapter().getItemViewType(0));
    }

    /**
     * .memo has no extension, so only its dot is removed. .my.clip.mp4 loses only its last
     * extension and keeps the inner dot.
     */
    @Test
    public void namesWithoutOrWithSeveralDotsLoseOnlyTheirExtension() throws Exception {
        File memo = new File(trip.getParentFile(), ".memo");
        File clip = new File(trip.getParentFile(), ".my.clip.mp4");
        assertTrue(memo.createNewFile() && clip.createNewFile());
        ArrayList<c12DatabseModel> locked = new ArrayList<>();
        locked.add(hidden(memo, 1000));
        locked.add(hidden(clip, 1000));
        session.setPrivateDataList(locked);
        c12PrivateList list = privateList();
        assertEquals("memo", text(row(list, 0), R.id.tv_row_videoList_name));
        assertEquals("my.clip", text(row(list, 1), R.id.tv_row_videoList_name));
    }

    /**
     * With no rows, the view toggle must not close the activity.
     */
    @Test
    public void theToggleOnAnEmptyPrivateListKeepsTheScreen() {
        session.setPrivateDataList(new ArrayList<c12DatabseModel>());
        c12PrivateList list = privateList();
        list.mImg_toolbar.performClick();
        assertFalse(list.isFinishing());
    }

    /**
     * Action mode is opened, row 1 is checked, and the mode is closed again. The later sheet
     * action must then act on row 0 alone and ignore the leftover check.
     */
    @Test
    public void unlockOneFromTheSheetGivesOnlyThatFileItsNameBack() {
        c12PrivateList list = privateList();
        row(list, 0).performLongClick();
        row(list, 1).findViewById(R.id.ckb_row_videoList).performClick();
        list.findViewById(R.id.img_toolBarVideoList_actionClose).performClick();
        row(list, 0).findViewById(R.id.img_row_more_videoList).performClick();
        list.getSupportFragmentManager().executePendingTransactions();
        View sheet = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("bottom_view_video_list")).getView();
        sheet.findViewById(R.id.lv_unLockPrivate).performClick();
        confirm();
        // Unlocking renames the file to its name without the leading dot, in the same folder.
        assertTrue(new File(trip.getParentFile(), "trip.mp4").exists());
        assertFalse(trip.exists());
        assertTrue(party.exists());
        assertEquals(1, session.getPrivateDataList().size());
        assertEquals(party.getPath(), session.getPrivateDataList().get(0).getVideo_path());

        // After the unlock, party is the only row. Tapping row 0 must give the player the shrunken
        // list and a position that points at party.
        row(list, 0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        ArrayList<c12DatabseModel> left = (ArrayList<c12DatabseModel>) play.getSerializableExtra("video_list_private");
        assertEquals(party.getPath(), left.get(play.getIntExtra("video_position_private", -1)).getVideo_path());
    }

    /**
     * Long-pressing row 0 starts action mode; both checkboxes are then clicked so the two rows are
     * selected.
     */
    private static c12PrivateList selectBoth() {
        c12PrivateList list = privateList();
        row(list, 0).performLongClick();
        row(list, 0).findViewById(R.id.ckb_row_videoList).performClick();
        row(list, 1).findViewById(R.id.ckb_row_videoList).performClick();
        return list;
    }

    /**
     * The hide button in the private list's action mode unlocks every checked file and empties the
     * saved list.
     */
    @Test
    public void unlockSeveralFromActionMode() {
        c12PrivateList list = selectBoth();
        list.findViewById(R.id.img_tbVideoList_hideMultiple).performClick();
        confirm();
        assertTrue(new File(trip.getParentFile(), "trip.mp4").exists());
        assertTrue(new File(party.getParentFile(), "party.mkv").exists());
        assertTrue(session.getPrivateDataList().isEmpty());
    }

    /**
     * The first delete is cancelled, and the second selection holds only party. trip surviving
     * shows that the cancelled choice was not carried into the second delete.
     */
    @Test
    public void aCancelledDeleteIsNotDoneWithTheNextOne() {
        c12PrivateList list = privateList();
        row(list, 0).performLongClick();
        row(list, 0).findViewById(R.id.ckb_row_videoList).performClick();
        list.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        row(list, 0).performLongClick();
        row(list, 1).findViewById(R.id.ckb_row_videoList).performClick();
        list.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        confirm();
        assertTrue(trip.exists());
        assertFalse(party.exists());
    }

    /**
     * Deleting removes both files and brings both the saved list and the adapter to zero.
     */
    @Test
    public void deleteSeveralFromActionMode() {
        c12PrivateList list = selectBoth();
        list.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        confirm();
        assertFalse(trip.exists() || party.exists());
        assertTrue(session.getPrivateDataList().isEmpty());
        assertEquals(0, list.mRecyclerView.getAdapter().getItemCount());
    }
}
