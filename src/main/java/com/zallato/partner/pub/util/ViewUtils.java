/*
 * Static view helpers: one reads the platform's status bar height, the other shows or hides a view
 * and ignores null.
 */
package com.zallato.partner.pub.util;

import android.content.Context;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Height of the system status bar in pixels (0 when the system defines none).
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, which makes the height
        // 0 here.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public static void setViewVisible(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
