// Stand-in for the Tencent X5 browser SDK (not served by any registry): hands everything on to the
// platform android.webkit.WebView.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * Page loading callbacks of a WebView.
 */
public class WebViewClient {

    /**
     * @return true when the app handles the url itself; false lets the WebView load it
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    /**
     * By default a page with an SSL error is not loaded.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
