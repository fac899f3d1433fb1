// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry):
// holds the image loader that every BigImageView uses.
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public final class BigImageViewer {

    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * The loader given to initialize; BigImageView fails to show images before that.
     */
    public static ImageLoader imageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("BigImageViewer.initialize(...) has not been called");
        }
        return imageLoader;
    }
}
