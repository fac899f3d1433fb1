/*
 * Callback invoked when the user asks to retry, e.g. by tapping PlaceholderViewImpl's error view.
 */
package com.zallato.core.base.listener;

public interface RetryCallback {
    void onRetry();
}
