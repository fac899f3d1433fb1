// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry):
// loads an image from a Uri into an ImageView and reports how it went.
package com.github.piasy.biv.loader;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {

    interface Callback {
        void onStart();

        void onSuccess();

        void onFail(Exception error);
    }

    /**
     * Unlike the library, fills an ImageView directly.
     */
    void loadImage(ImageView target, Uri uri, Callback callback);
}
