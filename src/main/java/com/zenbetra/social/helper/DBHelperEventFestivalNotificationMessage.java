package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notifications the user has received.
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {

    public static final String TABLE_NOTIFICATION_DETAIL = "notification_detail";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        // Raising the version from 1 runs onUpgrade, which throws away every stored notification.
        super(context, "notification_message.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_DETAIL
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, message TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades do not migrate rows; the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_DETAIL);
        onCreate(db);
    }

    /**
     * Empties the table but keeps it. AUTOINCREMENT ids go on counting from the last one used.
     */
    public void deleteAllRecordFromTheNotificationDetail() {
        getWritableDatabase().delete(TABLE_NOTIFICATION_DETAIL, null, null);
    }
}
