// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry):
// makes the ImageView a BigImageView shows its image in.
package com.github.piasy.biv.view;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewFactory {

    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
