/*
 * Sets the status bar background and picks dark or light icons for it. Both public methods end in
 * setLightStatusBar, which toggles the light-status-bar flag on the decor view and does nothing
 * below Android M.
 */
package com.zallato.partner.pub.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of a screen.
 */
public class StatusBarUtils {

    /**
     * Colours the status bar with the given colour resource; its icons are drawn dark on a light
     * colour and light on a dark one.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        int color = ContextCompat.getColor(activity, colorResId);
        Window window = activity.getWindow();
        // Translucency has to be off, and the window has to draw system bar backgrounds, for
        // setStatusBarColor to show the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Weighted brightness from 0 to 255. White gives 255 and so dark icons. 0xFF2196F3 gives
        // (33·299 + 150·587 + 243·114)/1000 = 125, which is not above 160, so its icons stay
        // light.
        boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
        setLightStatusBar(activity, light);
    }

    /**
     * Type 3: a transparent status bar over the screen's coloured header, with light icons. Any
     * other type keeps the bar and draws its icons dark.
     */
    public static void setStatusBarIconMode(Activity activity, int type) {
        if (type == 3) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status with a transparent colour lets the screen content draw under the
            // bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            setLightStatusBar(activity, false);
        } else {
            setLightStatusBar(activity, true);
        }
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so other system UI
        // flags set elsewhere survive.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
