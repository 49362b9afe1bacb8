/*
 * SQLite store of play positions, one row per video, in a single table with an auto-assigned id,
 * the name, a position in ms and a percentage. Each public method opens the database, does one
 * query or write, then closes it, so calls hold no connection between them. Rows from
 * getAllDurationFiles carry their ids, and updateNote and deleteNote find rows only by that id, so
 * callers first read the rows to find the one they want. Only name, duration and percentage are
 * stored; the model's other fields are not saved.
 */
package syveto.androidex.extensionhdVideoplayer.c12db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the last play position of each video: one row per video path (name), with the position in
 * ms (duration) and the percentage played.
 */
public class c12Helperdatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "video_duration.db";
    /**
     * Raising this number runs onUpgrade, which drops the table, so every saved position is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "durations";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_DURATION = "duration";
    private static final String COLUMN_PERCENTAGE = "percentage";

    public c12Helperdatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No unique constraint on name, so inserting the same path twice makes two rows.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, " + COLUMN_DURATION + " INTEGER, " + COLUMN_PERCENTAGE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<c12DatabseModel> getAllDurationFiles() {
        ArrayList<c12DatabseModel> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Null columns selects all of them; ordering by id returns rows in insertion order.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID);
        while (cursor.moveToNext()) {
            c12DatabseModel model = new c12DatabseModel();
            model.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
            model.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
            model.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DURATION)));
            model.setPercentage(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PERCENTAGE)));
            list.add(model);
        }
        cursor.close();
        // Closing here means the returned models are plain copies, with nothing still tied to the
        // database.
        db.close();
        return list;
    }

    public void insertNote(c12DatabseModel model) {
        SQLiteDatabase db = getWritableDatabase();
        // The id is not in the values, so SQLite assigns the next one; with AUTOINCREMENT ids
        // start at 1 and are never reused.
        db.insert(TABLE_NAME, null, toValues(model));
        db.close();
    }

    public void updateNote(c12DatabseModel model) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on id alone; a model built fresh, with id still 0, matches no row and nothing
        // changes.
        db.update(TABLE_NAME, toValues(model), COLUMN_ID + " = ?", new String[]{String.valueOf(model.getId())});
        db.close();
    }

    public void deleteNote(c12DatabseModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_ID + " = ?", new String[]{String.valueOf(model.getId())});
        db.close();
    }

    /**
     * Leaves out id, so an update never changes a row's key.
     */
    private ContentValues toValues(c12DatabseModel model) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, model.getName());
        values.put(COLUMN_DURATION, model.getDuration());
        values.put(COLUMN_PERCENTAGE, model.getPercentage());
        return values;
    }
}
