// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Ready-made colour palettes.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour palettes for data sets. Each palette holds five colours of one mood.
 */
public final class ColorTemplate {

    private ColorTemplate() {
    }

    /** Soft blues and greens. */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 232, 240), Color.rgb(150, 200, 220), Color.rgb(120, 175, 200),
            Color.rgb(90, 140, 170), Color.rgb(60, 105, 140)
    };

    /** Warm, bright colours. */
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 90, 120), Color.rgb(250, 150, 90), Color.rgb(250, 210, 110),
            Color.rgb(110, 200, 140), Color.rgb(60, 160, 200)
    };

    /** Pale colours. */
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 120, 160), Color.rgb(150, 180, 100), Color.rgb(220, 180, 110),
            Color.rgb(200, 120, 130), Color.rgb(160, 130, 190)
    };

    /** Strong colours. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 60), Color.rgb(240, 150, 20), Color.rgb(250, 220, 40),
            Color.rgb(100, 170, 60), Color.rgb(50, 110, 180)
    };

    /** Light, fresh colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 150), Color.rgb(250, 250, 150), Color.rgb(250, 210, 150),
            Color.rgb(150, 220, 250), Color.rgb(250, 150, 160)
    };

    /**
     * The blue of the Holo theme.
     */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
