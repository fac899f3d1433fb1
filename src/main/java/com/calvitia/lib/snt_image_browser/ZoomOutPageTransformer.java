/*
 * Scales and fades each pager page by its distance from the centre, hiding pages more than one
 * page width away.
 */
package com.calvitia.lib.snt_image_browser;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager transition: pages shrink and fade as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page, -1 one page to the left and 1 one page to the right.
        if (position < -1 || position > 1) {
            // Off screen on either side.
            page.setAlpha(0f);
            return;
        }
        int width = page.getWidth();
        int height = page.getHeight();
        // Example: position 0.1 gives scale 0.9, while any position of size 0.15 or more is held
        // at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = height * (1 - scale) / 2;
        float horzMargin = width * (1 - scale) / 2;
        // Pulls the shrunken page back toward the centre so the gap between pages stays small.
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85..1 to alpha 0.5..1; for example, scale 0.9 gives 0.5 + (0.05 / 0.15) *
        // 0.5 ≈ 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
