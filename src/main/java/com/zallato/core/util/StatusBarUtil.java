/*
 * Looks up the platform's status_bar_height dimension by name and applies it to a placeholder
 * view, so content under a translucent status bar can be pushed below it.
 */
package com.zallato.core.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar measures for screens drawn under a translucent status bar.
 */
public class StatusBarUtil {

    /**
     * Height of the system status bar in pixels (0 when the system defines none).
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 for an unknown name, which the check below turns into a height
        // of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * A spacer view standing in for the status bar: shown with the status bar's height, or
     * removed from the layout (GONE).
     */
    public static void applyStatusBarHeight(boolean apply, View fitView) {
        if (fitView == null) {
            return;
        }
        if (apply) {
            ViewGroup.LayoutParams lp = fitView.getLayoutParams();
            // Without layout params the height is left as it is, but the view is still made
            // visible.
            if (lp != null) {
                lp.height = getStatusBarHeight(fitView.getContext());
                fitView.setLayoutParams(lp);
            }
            fitView.setVisibility(View.VISIBLE);
        } else {
            fitView.setVisibility(View.GONE);
        }
    }
}
