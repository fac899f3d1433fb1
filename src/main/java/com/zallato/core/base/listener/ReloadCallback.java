/*
 * Callback a listener receives when a view's state changes.
 */
package com.zallato.core.base.listener;

public interface ReloadCallback {
    void onViewStateChanged();
}
