package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's login state: whether registration is complete and which login was used.
 */
public class UsaerLoginPreferenceUtil {

    /**
     * This file is separate from GeneralHelper's preferences, so clearing one leaves the other
     * untouched.
     */
    private static final String PREFERENCES_NAME = "user_login_preferences";
    private static final String REGISTER_COMPLETE = "register_complete";
    private static final String CUSTOM_LOGIN = "custom_login";
    private static final String FACEBOOK_LOGIN = "facebook_login";
    private static final String TWITTER_LOGIN = "twitter_login";
    private static final String LINKEDIN_LOGIN = "linkedin_login";

    private SharedPreferences sharedPreferences;

    public UsaerLoginPreferenceUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isRegisterCompleately() {
        // False until saveRegisterCompleately(true) has been called.
        return sharedPreferences.getBoolean(REGISTER_COMPLETE, false);
    }

    public void saveRegisterCompleately(boolean complete) {
        save(REGISTER_COMPLETE, complete);
    }

    /**
     * The login flags are independent: setting one never clears the others.
     */
    public void setCustomLogin(boolean login) {
        save(CUSTOM_LOGIN, login);
    }

    public void setFaceBookLogin(boolean login) {
        save(FACEBOOK_LOGIN, login);
    }

    public void setTwitterLogin(boolean login) {
        save(TWITTER_LOGIN, login);
    }

    public void setLinkedInLogin(boolean login) {
        save(LINKEDIN_LOGIN, login);
    }

    private void save(String key, boolean value) {
        // commit writes synchronously, so the flag has been stored before the next screen reads
        // it.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }
}
