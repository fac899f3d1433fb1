// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): the
// indicator styles and positions a Banner takes.
package com.youth.banner;

public class BannerConfig {
    /** Banner styles. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator position: at the right. */
    public static final int RIGHT = 7;
}
