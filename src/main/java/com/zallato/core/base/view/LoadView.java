/*
 * Minimal feedback surface a presenter talks to: toast, loading, dismissal and refresh end.
 */
package com.zallato.core.base.view;

/**
 *  加载视图接口，包含提示、加载框及刷新结束
 *
 */

public interface LoadView {
    void showToast(String msg);

    void showLoading(String msg);

    void detachView();

    void finishRefresh();
}
