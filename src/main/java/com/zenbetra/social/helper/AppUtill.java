package com.zenbetra.social.helper;

import android.util.Log;

/**
 * Logging helper.
 */
public class AppUtill {

    private static final String TAG = "EventApp";

    public static void showLog(Object message) {
        // Throwables go to the error log with their stack trace; anything else is logged as text.
        if (message instanceof Throwable) {
            Log.e(TAG, "error", (Throwable) message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
