/*
 * Stand-in for the legacy Google Cloud Messaging client (gcm.jar), which no registry serves:
 * it holds the device's registration id in the app's preferences, and unregister clears it.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";

    private GCMRegistrar() {
    }

    /**
     * Unlike the GCM library, which sends an unregister request to the service, this only removes
     * the stored id.
     */
    public static void unregister(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .remove(REGISTRATION_ID).commit();
    }
}
