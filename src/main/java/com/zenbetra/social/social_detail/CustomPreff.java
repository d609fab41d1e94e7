package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own settings file, emptied on logout.
 */
public class CustomPreff {

    private SharedPreferences sharedPreferences;

    public CustomPreff(Context context) {
        sharedPreferences = context.getSharedPreferences("custom_preff", Context.MODE_PRIVATE);
    }

    public void clearAllCustomPreffefence() {
        // Removes every key in "custom_preff" only; other preference files keep their values.
        sharedPreferences.edit().clear().commit();
    }
}
