// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): makes the
// view of one Banner page and shows one image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
