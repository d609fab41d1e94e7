package com.calsato.social;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs.
 */
public class ActivityIndicator extends ProgressDialog {

    /**
     * The generic wait message stays until a caller replaces it with setMessageOnProgress.
     */
    public ActivityIndicator(Context context) {
        super(context);
        setMessage("Please wait...");
    }

    public void setMessageOnProgress(String message) {
        setMessage(message);
    }
}
