/*
 * Single hook that closes the load-more indicator after a load-more request.
 */
package com.zallato.core.base.view;

/**
 * 加载更多操作接口
 */

public interface LoadMoreView {

    void finishLoadMore();
}
