// Stand-in for the StatusBarUtil library (com.jaeger.library, not served by any registry): only
// the call the app makes, colouring the activity's status bar.
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Paints the status bar in the colour (Android 5.0 and later; older systems keep theirs).
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The colour is applied unchanged, whereas the real StatusBarUtil.setColor first
            // darkens it with a default alpha of 112.
            window.setStatusBarColor(color);
        }
    }
}
