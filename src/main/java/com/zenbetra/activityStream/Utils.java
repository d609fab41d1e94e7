package com.zenbetra.activityStream;

import android.content.Context;

/**
 * Small helpers shared by the activity stream screens.
 */
public class Utils {

    public static String TYPEFACE = "fonts/Roboto-Regular.ttf";

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
