package com.zallato.core.base.view;

/**
 * 定义了加载操作的接口
 *
 */

public interface LoadAction {
    /**
     * 如果加载操作控件是下拉刷新，则在刷新中调用
     */

    void onRefreshStart();

    void onLoadStart();

}
