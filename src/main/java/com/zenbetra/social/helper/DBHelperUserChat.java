package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local history of the user's chats.
 */
public class DBHelperUserChat extends SQLiteOpenHelper {

    public static final String TABLE_USER_CHAT_HISTORY = "user_chat_history";

    public DBHelperUserChat(Context context) {
        // Raising the version from 1 runs onUpgrade, which throws away the whole chat history.
        super(context, "user_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER_CHAT_HISTORY
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, message TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades do not migrate rows; the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CHAT_HISTORY);
        onCreate(db);
    }

    /**
     * Empties the table but keeps it. AUTOINCREMENT ids go on counting from the last one used.
     */
    public void deleteAllUserChatHistoryTableRecord() {
        getWritableDatabase().delete(TABLE_USER_CHAT_HISTORY, null, null);
    }
}
