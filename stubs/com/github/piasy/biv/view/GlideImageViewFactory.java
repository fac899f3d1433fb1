// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry):
// the image view factory for Glide-loaded images (stills and animated GIFs alike, which Glide
// plays in a plain ImageView), fitted and centred.
package com.github.piasy.biv.view;

import android.content.Context;
import android.widget.ImageView;

public class GlideImageViewFactory extends ImageViewFactory {

    @Override
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }
}
