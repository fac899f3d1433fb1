// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Easing curves used by the chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for the chart animations.
 */
public class Easing {

    /**
     * A curve mapping the elapsed fraction (0..1) of an animation to its progress (0..1).
     */
    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Accelerates during the first half and decelerates during the second half.
     */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    };
}
