package com.zallato.core.base.view;

import java.util.List;

/**
 * 定义了通用的列表视图构造，包含了普通视图的加载框关闭，刷新的关闭，加载更多的关闭
 *
 */

public interface ListView<D> extends LoadView, LoadMoreView, LoadAction {

    /**
     * 数据加载回来后的回调，此回调并不能表示加载结束，如果需要根据该回调关闭加载框等操作，
     * 请调用
     * @see ListView#onRequestFinished(boolean, boolean, String)
     *
     * @param direction 刷新方向
     * @see com.zallato.core.base.common.RefreshDirection
     * @param data 影响页面项的数据列表
     * @param page 当前页码
     */
    void onDataLoaded(String direction, List<D> data, int page);

    /**
     * 请求结束的回调
     * @param isRefresh 是否为首次加载或下拉刷新
     * @param result 请求结果
     * @param msg 请求返回的提示信息
     */
    void onRequestFinished(boolean isRefresh, boolean result, String msg);

}
