/*
 * Hooks a list screen gets at load start and when pull-down refresh ends.
 */
package com.zallato.core.base.view;

/**
 * 定义了加载操作的接口
 *
 */

public interface LoadAction {
    /**
     * 如果加载操作控件是下拉刷新，则在加载结束时调用，收起刷新
     */

    void onRefreshFinish();

    void onLoadStart();

}
