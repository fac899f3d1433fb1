// Stand-in for the Tencent X5 browser SDK (not served by any registry): hands everything on to the
// platform android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

/**
 * An SSL error of a page.
 */
public interface SslError {

    /** The most severe error, one of android.net.http.SslError's SSL_ constants. */
    int getPrimaryError();
}
