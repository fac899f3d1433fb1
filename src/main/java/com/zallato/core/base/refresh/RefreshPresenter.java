/*
 * Response callback that turns one list request's success or failure into ListView calls, chosen
 * by the direction and page the subclass reports. On success it first delivers the items through
 * onDataLoaded and then signals completion. On failure it only signals completion. Every step is
 * skipped when getListView returns null.
 */
package com.zallato.core.base.refresh;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.common.RefreshDirection;
import com.zallato.core.base.view.ListView;

import java.util.List;

public abstract class RefreshPresenter<T> extends ResponseCallback<T> {
    /**
     * 获取对应的列表视图，为null时不做处理
     * @return
     */
    protected abstract ListView getListView();

    protected abstract List<?> getItems(T result);

    /**
     *
     * {@link com.zallato.core.base.common.RefreshDirection#DOWN}刷新
     * {@link com.zallato.core.base.common.RefreshDirection#UP}加载更多
     * {@link com.zallato.core.base.common.RefreshDirection#DEFAULT}第一次加载
     * @return
     */
    protected abstract @RefreshDirection.DirectionDef String getDirection();

    protected abstract int getPage();

    @Override
    public void onSuccess(T data, String msg) {
        if (getListView() != null) {
            getListView().onDataLoaded(getDirection(), getItems(data), getPage());
            // DOWN closes the pull-down indicator, DEFAULT dismisses the first-load loading dialog
            // through detachView, and UP or any other value falls to default; the first argument
            // of onRequestFinished is true only for DOWN and DEFAULT.
            switch (getDirection()) {
                case RefreshDirection.DOWN:
                    getListView().onRefreshFinish();
                    getListView().onRequestFinished(true, true, "加载成功");
                    break;
                case RefreshDirection.DEFAULT:
                    getListView().detachView();
                    getListView().onRequestFinished(true, true, "加载成功");
                    break;
                default:
                    getListView().onRequestFinished(false, true, "加载成功");
                    break;
            }
        }
    }

    @Override
    public void onError(int code, boolean isNetError, String message) {
        if (getListView() != null) {
            switch (getDirection()) {
                case RefreshDirection.DOWN:
                    getListView().onRefreshFinish();
                    getListView().onRequestFinished(true, false, message);
                    break;
                case RefreshDirection.DEFAULT:
                    getListView().detachView();
                    getListView().onRequestFinished(true, false, message);
                    break;
                default:
                    getListView().onRequestFinished(false, false, message);
                    break;
            }

            // After reporting the error, a load-more failure closes the load-more footer, while
            // every other direction also calls finishRefresh.
            if (RefreshDirection.UP.equals(getDirection())) {
                getListView().finishLoadMore();
            } else {
                getListView().finishRefresh();
            }
        }
    }

}
