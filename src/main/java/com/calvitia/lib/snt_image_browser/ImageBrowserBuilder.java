/*
 * Fluent builder that collects image sources and launches one of two viewer screens. If an array
 * of URLs was set, start opens the paged viewer at the given index; otherwise it opens the
 * single-image viewer with the one URL. When a transition view is given on API 21 or higher, the
 * launch uses a shared-element animation.
 */
package com.calvitia.lib.snt_image_browser;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public class ImageBrowserBuilder {
    private Activity activity;
    private String url;
    private String[] urls;
    /**
     * Defaults to 0, so the paged viewer opens at the first image unless setIndex is called.
     */
    private int index;
    private View transitionView;
    private Drawable placeholder;

    public ImageBrowserBuilder(Activity activity){
        this.activity = activity;
    }

    public static ImageBrowserBuilder from(Activity activity){
        return new ImageBrowserBuilder(activity);
    }

    public ImageBrowserBuilder setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageBrowserBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageBrowserBuilder setUrls(String[] urls) {
        this.urls = urls;
        return this;
    }

    public ImageBrowserBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImageBrowserBuilder setTransitionView(View view){
        this.transitionView = view;
        return this;
    }

    /**
     * Call this only after the setters; it reads the fields at that moment and starts the activity
     * from the stored Activity.
     */
    public void start(){
        ActivityOptions activityOptions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (transitionView != null){
                // The shared element is named "image", and the receiving layout needs a view with
                // that transition name for the animation to pair the two.
                activityOptions = ActivityOptions
                        .makeSceneTransitionAnimation(activity,
                                transitionView,
                                "image"); // shared element transition name
            }
        }

        // urls takes precedence, so when both urls and url are set, url is ignored.
        if (urls != null){
            Intent intent = new Intent(activity, ImagesBrowserActivity.class);
            intent.putExtra("urls", urls);
            intent.putExtra("index", index);
            intent.putExtra("fromBuilder", true);
            if (activityOptions != null) {
                activity.startActivity(intent, activityOptions.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }else {
            Intent intent = new Intent(activity, ImageBrowserActivity.class);
            // An empty or null url is left out, so the single viewer receives no extra and loads
            // nothing.
            if (!TextUtils.isEmpty(url)){
                intent.putExtra("url", url);
            }
            intent.putExtra("fromBuilder", true);
            if (activityOptions != null) {
                activity.startActivity(intent, activityOptions.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
