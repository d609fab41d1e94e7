package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The LinkedIn login's local store; logout only creates it.
 */
public class LinkedInDBHelper {

    /**
     * The context is not kept, so creating this has no lasting effect.
     */
    public LinkedInDBHelper(Context context) {
    }
}
