// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): the page
// animations a Banner takes.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The library's Transformer also offers others, like CubeIn.
 */
public class Transformer {
    /** Pages slide side by side. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
        }
    }
}
