/*
 * Thin static wrappers over Glide's load chain: each builds a request from a context and a URL or
 * resource id, applies options from placeholder and sometimes a RoundedCorners transform, and
 * binds the result to an ImageView. Several overloads only forward to another one, so they always
 * behave as that one does.
 */
package com.zallato.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide: bitmaps, rounded corners, placeholders, a video's first frame. A
 * placeholder id of 0 means none.
 */
public class ImageLoader2 {

    private static RequestOptions placeholder(int placeholderId) {
        RequestOptions options = new RequestOptions();
        if (placeholderId != 0) {
            // The same drawable serves as both loading and error image; with id 0 the options stay
            // empty.
            options = options.placeholder(placeholderId).error(placeholderId);
        }
        return options;
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        // No options: nothing is shown while loading or when the load fails.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId) {
        Glide.with(context).load(url).apply(placeholder(placeholderId)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int radius, int placeholderId) {
        // Forwards to the rounded bitmap loader with radius before placeholder.
        loadBitmapRoundedWithPlaceholder(context, url, imageView, radius, placeholderId);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        loadImage(context, url, imageView, placeholderId);
    }

    public static void loadBitmapWithPlaceholder(Context context, String url, ImageView imageView, int placeholderId) {
        // asBitmap decodes a still bitmap, so an animated GIF shows its first frame only.
        Glide.with(context).asBitmap().load(url).apply(placeholder(placeholderId)).into(imageView);
    }

    public static void loadBitmapRounded(Context context, int resId, ImageView imageView, int radius) {
        // The radius is raised to at least 1, because RoundedCorners rejects a radius of 0 or
        // less.
        Glide.with(context).asBitmap().load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadBitmapRoundedWithPlaceholder(Context context, String url, ImageView imageView, int radius, int placeholderId) {
        Glide.with(context).asBitmap().load(url)
                .apply(placeholder(placeholderId).transform(new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadVideoFrame(Context context, String videoUrl, ImageView imageView, int placeholderId) {
        // frame(0) asks Glide's video decoder for the frame at time 0, the first one.
        Glide.with(context).asBitmap().load(videoUrl)
                .apply(placeholder(placeholderId).frame(0))
                .into(imageView);
    }
}
