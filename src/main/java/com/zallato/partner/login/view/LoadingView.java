/*
 * Adds success, error-message and completion callbacks to LoadView.
 */
package com.zallato.partner.login.view;

import com.zallato.core.base.view.LoadView;

public interface LoadingView extends LoadView {
    void showSuccess();
    void showError(String msg);
    void showComplete();
}
