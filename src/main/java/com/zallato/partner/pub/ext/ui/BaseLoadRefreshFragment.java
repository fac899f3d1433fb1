/*
 * Runs paged loading for a list inside a pull-to-refresh fragment. The subclass builds the adapter
 * and implements loadData(via, page), and results come back through onDataLoaded or onLoadFailed.
 * Results tagged "default" or "down" replace the list and restart paging at getStartPage().
 * Results tagged "up" append and advance the private page counter, which the load-more lambda
 * reads. The adapter is created in initEvents and checked in onCreateView, so initEvents has to
 * run during super.onCreateView. The first load is sent from onCreateView unless isLazyLoad is
 * true, in which case the no-argument loadData hook sends it.
 */
package com.zallato.partner.pub.ext.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.ext.listener.LoadListener;
import com.zallato.partner.pub.ext.widget.CustomLoadMoreView;

import java.util.Collection;
import java.util.List;

public abstract class BaseLoadRefreshFragment<ViewType extends BaseView, PresenterType extends BasePresenter, D> extends BaseRefreshFragment<ViewType, PresenterType> implements LoadListener<D> {
    protected BaseQuickAdapter<D, ?> adapter;

    private int page;

    @Override
    protected void initEvents(View rootView) {
        super.initEvents(rootView);
        // super.initEvents runs first, so the refresh layout is set up before the adapter is
        // created.
        adapter = createAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        page = getStartPage();

        // A null adapter here means initEvents did not run inside super.onCreateView. That is
        // treated as a setup error and throws.
        if (adapter == null) {
            throw new RuntimeException("mAdapter不能为空");
        }

        if (recyclerView == null) {
            throw new RuntimeException("mCommonRecyclerView不能为空");
        }

        // 设置缺省的加载更多占位图
        adapter.setLoadMoreView(createLoadMoreView());
        adapter.setOnLoadMoreListener(null, recyclerView);

        // Eager and lazy loading exclude each other. With isLazyLoad true, the first request comes
        // from loadData() instead, so it is not sent twice.
        if (isAutoLoadOnCreate() && !isLazyLoad()) {
            if (shouldShowLoading()) {
                showLoading("");
            }
            loadData("default", getStartPage());
        }

        return rootView;
    }

    @Override
    protected void onEmptyViewClick() {
        super.onEmptyViewClick();
        showLoading("");
        // Always shows loading, ignoring shouldShowLoading, and requests the start page.
        loadData("default", getStartPage());
    }

    @Override
    protected void loadData() {
        // Does nothing for non-lazy fragments, whose first load was already sent from
        // onCreateView.
        if (isLazyLoad()) {
            if (shouldShowLoading()) {
                showLoading("");
            }
            loadData("default", getStartPage());
        }
    }

    @Override
    public void onNoData() {
        super.onNoData();
        // The error view becomes the adapter's empty view, so it shows whenever the list holds no
        // items.
        adapter.setEmptyView(createErrorView());
    }

    protected LoadMoreView createLoadMoreView() {
        return new CustomLoadMoreView();
    }

    protected int getPageSize() {
        return 10;
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    @Override
    public void onDataLoaded(final String via, List<D> data, int index) {
        // 若是加载更多且页码不匹配，则忽略此次数据
        if ("up".equals(via) && page != index) {
            return;
        }

        // 收到数据
        switch (via) {
            case "default":
            case "down":
                // Because every refresh resets page and unbinds load-more, a pull-down after
                // several load-more pages starts again from the start page. Load-more is bound
                // again only if the new first page is full.
                this.page = getStartPage();
                adapter.setOnLoadMoreListener(null, recyclerView);
                // 下拉刷新 或 第一次加载
                if (data != null && data.size() > 0) {
                    applyData(true, data);

                    // Example with start page 1 and page size 10: 10 items bind load-more with
                    // page 2, while 9 items leave it unbound, so the list is treated as complete.
                    if (data.size() >= getPageSize()) {
                        page = getStartPage() + 1;
                        adapter.setOnLoadMoreListener(() -> loadData("up", page), recyclerView);
                    }
                } else {
                    // 没有数据: 设置显示 空布局
                    adapter.setEmptyView(createEmptyView());
                    applyData(true, data);
                }
                break;
            case "up":
                // 加载更多数据
                if (data != null && data.size() > 0) {
                    adapter.loadMoreComplete();
                    applyData(false, data);
                    // An empty "up" page ends load-more and keeps page as it is, so nothing more
                    // is requested until a refresh binds the listener again.
                    page++;
                } else {
                    adapter.loadMoreEnd();
                    applyData(false, data);
                }
                break;
        }
    }

    @Override
    public void onLoadFailed(boolean isLoadMoreError, String msg) {
        // Load-more errors are not shown as a toast. onLoadMoreFail marks the footer as failed
        // instead.
        if (!isLoadMoreError) {
            showToast(msg);
        }
    }

    protected boolean isAutoLoadOnCreate() {
        return true;
    }

    protected abstract void loadData(String via, int page);

    protected int getStartPage() {
        return 1;
    }

    /**
     * 根据不同情况对 adapter 进行数据设置
     *
     * @param refresh 刷新 or 加载更多
     * @param data    数据集
     */
    protected void applyData(boolean refresh, List<D> data) {
        if (data != null && data.size() > 0) {
            if (refresh) {
                adapter.setNewData(data);
            } else {
                adapter.addData((Collection<? extends D>) data);
            }
        } else {
            // Null or empty data clears the list only on refresh. On load-more it changes nothing.
            if (refresh) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected abstract BaseQuickAdapter<D, ?> createAdapter();

    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onPullDownRefresh() {
        // A pull-down while the adapter reports loading closes the refresh header without sending
        // a request, so two loads never run at the same time.
        if (adapter != null && adapter.isLoading()) {
            finishRefresh();
        } else {
            loadData("down", getStartPage());
        }
    }
}
