// Stand-in for the Tencent X5 browser SDK (not served by any registry): hands everything on to the
// platform android.webkit.WebView.
package com.tencent.smtt.sdk;

/**
 * The browser's chrome callbacks (dialogs, titles, progress). Setting one gives the page the
 * platform's default chrome handling.
 */
public class WebChromeClient {
}
