package syveto.androidex.extensionhdVideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import syveto.androidex.extensionhdVideoplayer.c125Ac.c12Hd;
import syveto.androidex.extensionhdVideoplayer.c12au.c12UtilHelper;

/**
 * The SD-card branch: files on a removable volume are changed through the document tree the user
 * picks. The volume here is a documents provider over a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardTest {
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    @Rule
    public TemporaryFolder card = new TemporaryFolder();

    /** Serves the documents of one volume, "ABCD-1234", from a folder. */
    public static class FakeVolume extends FakeMediaStore {
        static File root;

        private static File fileOf(String documentId) {
            return new File(root, documentId.substring(documentId.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String documentId = DocumentsContract.getDocumentId(uri);
            File[] files = uri.getPath().endsWith("/children") ? fileOf(documentId).listFiles() : new File[]{fileOf(documentId)};
            for (File file : files) {
                String id = "ABCD-1234:" + root.toURI().relativize(file.toURI()).getPath().replaceAll("/$", "");
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(DocumentsContract.Document.COLUMN_DOCUMENT_ID) ? id : file.getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            File file = fileOf(DocumentsContract.getDocumentId((Uri) extras.getParcelable("uri")));
            if (method.equals("android:deleteDocument") && !file.delete()) {
                throw new IllegalStateException("not deleted");
            }
            return new Bundle();
        }
    }

    @Test
    public void onlyTheRootOfARemovableVolumeIsAProperSdFolder() {
        c12UtilHelper helper = new c12UtilHelper();
        assertTrue(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "ABCD-1234:")));
        assertFalse(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:")));
        assertFalse(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "ABCD-1234:Movies")));
        assertFalse(helper.isProperSdFolder(DocumentsContract.buildTreeDocumentUri("com.example.documents", "ABCD-1234:")));
    }

    @Test
    public void deleteWalksTheTreeFromTheVolumeRootToTheFile() throws Exception {
        FakeVolume.root = card.getRoot();
        Robolectric.setupContentProvider(FakeVolume.class, AUTHORITY);
        File video = new File(card.newFolder("Movies"), "trip.mp4");
        assertTrue(video.createNewFile());
        File other = card.newFile("trip.mp4");
        FakeMediaStore.install().addVideo("Movies", "party.mp4", 1000, 10);
        c12Hd activity = Robolectric.buildActivity(c12Hd.class).setup().get();

        activity.deleteFileFromSd(activity, DocumentsContract.buildTreeDocumentUri(AUTHORITY, "ABCD-1234:"),
                "/storage/ABCD-1234/Movies/trip.mp4");
        assertFalse(video.exists());
        assertTrue(other.exists());
    }

    @Test
    public void aPickedTreeThatIsNoCardRootOpensThePickerAgain() {
        FakeMediaStore.install();
        c12Hd activity = Robolectric.buildActivity(c12Hd.class).setup().get();
        activity.onActivityResult(99, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:")));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
