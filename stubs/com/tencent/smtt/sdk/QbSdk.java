// Stand-in for the Tencent X5 browser SDK (not served by any registry): hands everything on to the
// platform android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Start-up of the browser core. The platform WebView needs none, so the callbacks come at once and
 * report that the X5 core is not in use.
 */
public class QbSdk {

    /**
     * Told when the browser core is ready.
     */
    public interface PreInitCallback {

        void onCoreInitFinished();

        /**
         * @param isX5Core true when the X5 core is used; always false with the platform WebView
         */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
