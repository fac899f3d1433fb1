/*
 * Implements the viewer's Loader with Glide, making one request per page that loads the uri into
 * that page's ImageView.
 */
package com.zallato.core.widget.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the viewer's pictures with Glide (remote URLs and local files alike).
 */
public class DefaultImageLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView target, int errorImageRes) {
        RequestOptions options = new RequestOptions();
        // Zero means no error picture, so the default options are kept and no error drawable is
        // set.
        if (errorImageRes != 0) {
            options = options.error(errorImageRes);
        }
        Glide.with(context).load(uri).apply(options).into(target);
    }
}
