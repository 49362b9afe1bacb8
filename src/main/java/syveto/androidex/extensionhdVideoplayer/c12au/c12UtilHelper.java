package syveto.androidex.extensionhdVideoplayer.c12au;

import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * File helpers for the SD-card document tree.
 */
public class c12UtilHelper {
    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    /**
     * True when the picked tree is the root of a removable volume, such as the tree document
     * "ABCD-1234:"; the primary volume ("primary:") and sub-folders ("ABCD-1234:Movies") are not.
     */
    public boolean isProperSdFolder(Uri treeUri) {
        if (!EXTERNAL_STORAGE_AUTHORITY.equals(treeUri.getAuthority())) {
            return false;
        }
        String[] volumeAndPath = DocumentsContract.getTreeDocumentId(treeUri).split(":", -1);
        return volumeAndPath.length == 2 && !"primary".equalsIgnoreCase(volumeAndPath[0])
                && volumeAndPath[1].isEmpty();
    }

    /**
     * "clip.v1.mp4" gives "clip.v1"; a name without a dot is returned whole.
     */
    public static String stripExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }
}
