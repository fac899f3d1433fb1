/*
 * Converts dp to pixels with the display density, rounding to nearest by adding 0.5 before
 * truncating.
 */
package com.zallato.core.util;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
