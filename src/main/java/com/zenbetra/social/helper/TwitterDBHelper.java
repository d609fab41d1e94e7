package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The Twitter login's local store; logout only creates it.
 */
public class TwitterDBHelper {

    /**
     * The context is not kept, so creating this has no lasting effect.
     */
    public TwitterDBHelper(Context context) {
    }
}
