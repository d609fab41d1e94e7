package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local copies of the server's answers: the event detail, the schedule and the user's schedule,
 * each kept as one JSON object under its name.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "event_app.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_JSON = "json_cache";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_JSON = "json";

    private static final String EVENT_DETAIL = "event_detail";
    private static final String SCHEDULE = "schedule";
    private static final String MY_SCHEDULE = "my_schedule";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name is the primary key, so each name holds at most one JSON row.
        db.execSQL("CREATE TABLE " + TABLE_JSON + " (" + COLUMN_NAME + " TEXT PRIMARY KEY, "
                + COLUMN_JSON + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored copy; the next server answers must refill the table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JSON);
        onCreate(db);
    }

    public void insertEventDetailJson(JSONObject json) {
        putJson(EVENT_DETAIL, json);
    }

    public JSONObject getEventDetailJSON() {
        return getJson(EVENT_DETAIL);
    }

    public void insertScheduleJson(JSONObject json) {
        putJson(SCHEDULE, json);
    }

    public JSONObject getScheduleJSON() {
        return getJson(SCHEDULE);
    }

    public void insertMyScheduleJson(JSONObject json) {
        putJson(MY_SCHEDULE, json);
    }

    public JSONObject getMyScheduleJSON() {
        return getJson(MY_SCHEDULE);
    }

    /**
     * json must not be null, because toString on it would throw a NullPointerException.
     */
    private void putJson(String name, JSONObject json) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_JSON, json.toString());
        // CONFLICT_REPLACE overwrites the earlier copy under the same name instead of failing on
        // the key.
        getWritableDatabase().insertWithOnConflict(TABLE_JSON, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // Closes the database after every write. The next call reopens it, so no connection stays
        // open between calls.
        close();
    }

    /**
     * The stored object, or null when nothing was stored under that name.
     */
    private JSONObject getJson(String name) {
        // A parameter binds the name, so it is matched exactly and never read as SQL.
        Cursor cursor = getReadableDatabase().query(TABLE_JSON, new String[]{COLUMN_JSON},
                COLUMN_NAME + " = ?", new String[]{name}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Unparsable stored text is logged and treated like a missing row, so null is
                // returned.
                return new JSONObject(cursor.getString(0));
            }
        } catch (JSONException e) {
            AppUtill.showLog(e);
        } finally {
            // The cursor must close before the helper closes its database.
            cursor.close();
            close();
        }
        return null;
    }
}
