/*
 * Passes a click on to onDebouncedClick only when at least a second has gone by since the last
 * click it passed. onClick is final, so every subclass gets the check, and the time is kept per
 * listener instance, so views sharing one instance share the window.
 */
package com.zallato.partner.pub.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming less than a second after the last one it passed
 * on, so a double tap submits once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 1000;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means nothing has passed yet, so the first click always goes through. A click 900
        // ms after the last passed one is dropped and does not restart the window; one at 1000 ms
        // passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }

    protected abstract void onDebouncedClick(View v);
}
