// Stand-in for the Tencent X5 browser SDK (not served by any registry): hands everything on to the
// platform android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

/**
 * Decides how a page with an SSL error goes on.
 */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
