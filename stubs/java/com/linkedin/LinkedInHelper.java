/*
 * Stand-in for the LinkedIn sign-in helper: it holds the OAuth tokens of a LinkedIn login in
 * its own preferences file, and clearTokens forgets them.
 */
package com.linkedin;

import android.content.Context;
import android.content.SharedPreferences;

public class LinkedInHelper {

    private final SharedPreferences tokens;

    public LinkedInHelper(Context context) {
        tokens = context.getSharedPreferences("linkedin_tokens", Context.MODE_PRIVATE);
    }

    public void clearTokens() {
        tokens.edit().clear().commit();
    }
}
