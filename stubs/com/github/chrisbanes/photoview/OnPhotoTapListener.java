// Stand-in for the PhotoView library (com.github.chrisbanes.photoview, not served by any
// registry): told when the user taps on the photo itself.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * @param x where the tap fell across the photo's width, 0 (left edge) to 1 (right edge)
     * @param y where the tap fell down the photo's height, 0 (top) to 1 (bottom)
     */
    void onPhotoTap(ImageView view, float x, float y);
}
