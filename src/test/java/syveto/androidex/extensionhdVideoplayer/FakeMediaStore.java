/*
 * A content provider that stands in for the media store under MediaStore.AUTHORITY, backed by an
 * in-memory list of video rows, plus static helpers used by the player tests. install grants
 * storage permissions and registers the provider. addVideo writes a real file and listVideo
 * appends its row, and query then serves those rows in whatever column order the caller asks for.
 * The rows live on the provider instance, so videos must be added to the instance that install
 * returned.
 */
package syveto.androidex.extensionhdVideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part in the tests: a media store under the "media" authority listing video files
 * the test really writes, and small helpers to drive the screens.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each row holds path, title, folder name and duration text, in the same order as the column
     * list in query.
     */
    private final List<String[]> videos = new ArrayList<>();

    public static FakeMediaStore install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers this class for the media authority, so the app's queries on media URIs reach
        // query below.
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes size bytes to folder/name on external storage and lists it with the given length. */
    public File addVideo(String folder, String name, long durationMs, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is filled with size zero bytes; only its presence, size and place on disk
            // matter.
            out.write(new byte[size]);
        }
        listVideo(file, durationMs);
        return file;
    }

    public void listVideo(File file, long durationMs) {
        int dot = file.getName().lastIndexOf('.');
        // The title drops everything from the last dot on: party.mkv gives party, a name without a
        // dot stays whole, and .secret gives an empty title.
        videos.add(new String[]{file.getAbsolutePath(), dot < 0 ? file.getName() : file.getName().substring(0, dot),
                file.getParentFile().getName(), String.valueOf(durationMs)});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> columns = java.util.Arrays.asList(MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] video : videos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A requested column outside the four known ones gets null in every row.
                int column = columns.indexOf(projection[i]);
                row[i] = column < 0 ? null : video[column];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by millis and runs what falls due, so posted delays
        // pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first view of the given type in the tree, as a dialog's own EditText. */
    public static <T extends View> T firstOf(View root, Class<T> type) {
        // Depth first, with each parent before its children, so the first match in that order
        // wins; null if there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out on a phone-sized area so that its rows exist. */
    public static void layout(View view) {
        // RecyclerView creates rows only after measure and layout with a real size; an exact 1080
        // by 1920 gives room for the rows the tests tap.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
