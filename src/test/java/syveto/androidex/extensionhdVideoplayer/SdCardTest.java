/*
 * Covers videos on a removable card, where the app changes files through a picked document tree.
 * FakeVolume is registered for the external storage authority and serves the card from a
 * TemporaryFolder: query lists one document or its children, and call renames or deletes.
 * CardMounted gives the app a files folder on that card, marked removable. Each card test sets
 * FakeVolume.root before registering the provider, installs FakeMediaStore, starts an action and
 * confirms it. pickTheCard then answers the hint and the picker with the card's root tree, and the
 * checks read the folder directly.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.idle;
import static syveto.androidex.extensionhdVideoplayer.FakeMediaStore.layout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import cytevio.livetvMovies.showsguide.R;
import syveto.androidex.extensionhdVideoplayer.c125Ac.VideoList;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;
import syveto.androidex.extensionhdVideoplayer.c125Ac.c12PrivateList;
import syveto.androidex.extensionhdVideoplayer.c12Ac.SessionManager;
import syveto.androidex.extensionhdVideoplayer.c12au.c12UtilHelper;
import syveto.androidex.extensionhdVideoplayer.c12db.c12DatabseModel;

/**
 * The SD-card branch: files on a removable volume are changed through the document tree the user
 * picks. The volume here is a documents provider over a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardTest {
    /**
     * This is the authority of the platform's external storage documents provider. Both the fake
     * provider and the tree URIs use it, and isProperSdFolder refuses any other.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    /**
     * Gives each test a new folder to act as the card's root.
     */
    @Rule
    public TemporaryFolder card = new TemporaryFolder();

    /** Serves the documents of one volume, "ABCD-1234", from a folder. */
    public static class FakeVolume extends FakeMediaStore {
        /**
         * Static because Robolectric creates the provider itself; each test must set it before
         * calling setupContentProvider.
         */
        static File root;

        /**
         * Drops everything up to and including the first colon, so ABCD-1234:Coast/cove.mp4 maps
         * to Coast/cove.mp4 under root.
         */
        private static File fileOf(String documentId) {
            return new File(root, documentId.substring(documentId.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String documentId = DocumentsContract.getDocumentId(uri);
            // A URI path ending in /children asks for a folder's contents; any other path asks for
            // the single document.
            File[] files = uri.getPath().endsWith("/children") ? fileOf(documentId).listFiles() : new File[]{fileOf(documentId)};
            for (File file : files) {
                // Ids are rebuilt relative to root. A folder relativizes with a trailing slash,
                // which is stripped, so Coast becomes ABCD-1234:Coast and root itself becomes
                // ABCD-1234:.
                String id = "ABCD-1234:" + root.toURI().relativize(file.toURI()).getPath().replaceAll("/$", "");
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the document id column gets the id; every other requested column is
                    // filled with the file name.
                    row[i] = projection[i].equals(DocumentsContract.Document.COLUMN_DOCUMENT_ID) ? id : file.getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The target arrives as a document URI in the "uri" extra.
            File file = fileOf(DocumentsContract.getDocumentId((Uri) extras.getParcelable("uri")));
            String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            // android:renameDocument renames within the same folder to the display name, and any
            // other method deletes. A false result from either one throws, so the app sees the
            // change fail.
            if (!(method.equals("android:renameDocument") ? file.renameTo(new File(file.getParentFile(), name)) : file.delete())) {
                throw new IllegalStateException("not changed");
            }
            return new Bundle();
        }
    }

    /**
     * A device with the card mounted: the app gets a files folder on it as well. The card's root,
     * the temporary folder, stands two folders deep, as /storage/ABCD-1234 does.
     */
    @Implements(className = "android.app.ContextImpl")
    public static class CardMounted extends ShadowContextImpl {
        /**
         * Returns the normal external files folder first and the card folder second. The card
         * folder is marked removable, so it counts as being on a removable volume.
         */
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            File onCard = new File(FakeVolume.root, "Android/data/files");
            ShadowEnvironment.setExternalStorageRemovable(onCard, true);
            return new File[]{getExternalFilesDir(type), onCard};
        }
    }

    /**
     * Hiding two of three card videos from a folder's list must rename only those two once the
     * card is picked. It also saves two private entries and leaves one row.
     */
    @Test
    @Config(shadows = CardMounted.class)
    public void firstLockOfCardVideosFromTheirListHidesThemOnceTheCardIsPicked() throws Exception {
        FakeVolume.root = card.getRoot();
        Robolectric.setupContentProvider(FakeVolume.class, AUTHORITY);
        FakeMediaStore store = FakeMediaStore.install();
        File coast = card.newFolder("Coast");
        for (String name : new String[]{"cove.mp4", "dunes.mp4", "pier.mp4"}) {
            File video = new File(coast, name);
            assertTrue(video.createNewFile());
            store.listVideo(video, 1000);
        }
        VideoList activity = Robolectric.buildActivity(VideoList.class,
                new Intent().putExtra("FROM", "main_page").putExtra("mName", "Coast")).setup().get();
        layout(activity.mRecyclerView);
        // The long press starts selection. The loop then checks rows 0 and 1, laying out before
        // each click because a click may rebind the rows.
        activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        for (int i = 0; i < 2; i++) {
            layout(activity.mRecyclerView);
            activity.mRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ckb_row_videoList).performClick();
        }
        activity.findViewById(R.id.img_tbVideoList_hideMultiple).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        pickTheCard(activity);

        // The names are sorted so the check does not depend on listing order; pier.mp4 was not
        // checked and keeps its name.
        assertEquals(Arrays.asList(".cove.mp4", ".dunes.mp4", "pier.mp4"),
                Arrays.stream(coast.list()).sorted().collect(Collectors.toList()));
        assertEquals(2, new SessionManager(activity).getPrivateDataList().size());
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());
    }

    /**
     * Only the root of volume ABCD-1234 under AUTHORITY passes. The primary volume, a subfolder of
     * the card and another authority all fail.
     */
    @Test
    public void onlyTheRootOfARemovableVolumeIsAProperSdFolder() {
        c12UtilHelper helper = new c12UtilHelper();
        assertTrue(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "ABCD-1234:")));
        assertFalse(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:")));
        assertFalse(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "ABCD-1234:Movies")));
        assertFalse(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri("com.example.documents", "ABCD-1234:")));
    }

    /** Answers the hint dialog and the document tree picker with the card's root. */
    private static void pickTheCard(Activity activity) {
        // The hint's yes button leads to the tree picker. Peeking leaves the intent in place for
        // receiveResult to match.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sdcard_hint_yes).performClick();
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answers with the card's root tree, the only form that isProperSdFolder accepts in the
        // test above.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "ABCD-1234:")));
        idle(0);
    }

    /**
     * Two card folders are deleted with one confirm and one hint. map.jpg beside cove.mp4 and a
     * cove.mp4 at the card root are not in the store, and both must survive.
     */
    @Test
    @Config(shadows = CardMounted.class)
    public void deletingTwoCardFoldersAsksOnceAndDeletesOnlyTheirVideos() throws Exception {
        FakeVolume.root = card.getRoot();
        Robolectric.setupContentProvider(FakeVolume.class, AUTHORITY);
        FakeMediaStore store = FakeMediaStore.install();
        File cove = new File(card.newFolder("Coast"), "cove.mp4");
        File peak = new File(card.newFolder("Hills"), "peak.mp4");
        File map = new File(cove.getParentFile(), "map.jpg");
        // This file has the same name as the folder's video but sits in the root, which shows that
        // deletion follows the listed paths rather than names.
        File sameName = card.newFile("cove.mp4");
        for (File file : new File[]{cove, peak, map}) {
            assertTrue(file.createNewFile());
        }
        store.listVideo(cove, 1000);
        store.listVideo(peak, 1000);
        c12Hd activity = Robolectric.buildActivity(c12Hd.class).setup().get();
        layout(activity.mRecyclerView);
        activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        for (int i = 0; i < 2; i++) {
            layout(activity.mRecyclerView);
            activity.mRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ckb_row_main).performClick();
        }
        // Counts the dialogs shown so far, so the check after confirming can require exactly two
        // more: the confirm dialog and a single hint.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.img_tbMain_actionDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
        pickTheCard(activity);

        assertFalse(cove.exists() || peak.exists());
        assertTrue(map.exists() && sameName.exists());
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }

    /**
     * A hidden .clip.mp4 directly in the card root must be renamed to clip.mp4 there through the
     * picked tree, which empties the private list.
     */
    @Test
    @Config(shadows = CardMounted.class)
    public void unlockOfAVideoInTheCardRootGivesItsNameBack() throws Exception {
        FakeVolume.root = card.getRoot();
        Robolectric.setupContentProvider(FakeVolume.class, AUTHORITY);
        FakeMediaStore.install();
        File hidden = card.newFile(".clip.mp4");
        c12DatabseModel model = new c12DatabseModel();
        model.setVideo_path(hidden.getPath());
        model.setName(hidden.getName());
        ArrayList<c12DatabseModel> locked = new ArrayList<>();
        locked.add(model);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setPrivateDataList(locked);
        c12PrivateList list = Robolectric.buildActivity(c12PrivateList.class).setup().get();
        layout(list.mRecyclerView);
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_row_more_videoList).performClick();
        list.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("bottom_view_video_list")).getView()
                .findViewById(R.id.lv_unLockPrivate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        pickTheCard(list);

        assertTrue(new File(card.getRoot(), "clip.mp4").exists());
        assertFalse(hidden.exists());
        assertTrue(session.getPrivateDataList().isEmpty());
    }

    /**
     * A tree on the primary volume is not a card root, so this result must reopen the tree picker.
     */
    @Test
    public void aPickedTreeThatIsNoCardRootOpensThePickerAgain() {
        FakeMediaStore.install();
        c12Hd activity = Robolectric.buildActivity(c12Hd.class).setup().get();
        activity.onActivityResult(99, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:")));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
