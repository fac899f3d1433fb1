// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Small helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Small helpers of the chart library.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The SDK level of the platform the app runs on.
     */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Converts density-independent pixels to pixels for the system's display metrics.
     */
    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init here; the library returns dp unconverted before init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
