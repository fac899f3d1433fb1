/*
 * Static helpers that read the context's theme and display metrics: a theme colour, and dp values
 * or screen-width fractions turned into whole pixels.
 */
package com.zallato.core.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen and theme helpers of the library screens.
 */
public class CommonUtils2 {

    /**
     * The colorPrimary of the context's theme (the app's theme colour).
     */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        // The true flag resolves references, so value.data holds the final colour rather than a
        // resource id.
        context.getTheme().resolveAttribute(com.zallato.core.R.attr.colorPrimary, value, true);
        return value.data;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The given part of the screen width in pixels (0.85f gives 85 %).
     */
    public static int widthPercentToPx(Context context, float percent) {
        // The cast truncates: a screen 1080 px wide at 0.85f gives 918 px.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * percent);
    }
}
