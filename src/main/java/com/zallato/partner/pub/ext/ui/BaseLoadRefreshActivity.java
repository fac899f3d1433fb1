/*
 * Drives a paged list inside a pull-to-refresh activity. The subclass supplies the adapter and
 * implements loadData(via, page), then reports back through onDataLoaded or onLoadFailed. The via
 * tag routes each result: "default" (first load or empty-view retry) and "down" (pull-down)
 * replace the list and restart paging, while "up" (load-more) appends to it. The private page
 * counter is shared between onDataLoaded and the load-more lambda, which reads it at call time.
 * onAfterCreate calls super first so the refresh layout exists before the first load is requested.
 */
package com.zallato.partner.pub.ext.ui;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.ext.listener.LoadListener;
import com.zallato.partner.pub.ext.widget.CustomLoadMoreView;

import java.util.Collection;
import java.util.List;

public abstract class BaseLoadRefreshActivity<ViewType extends BaseView, PresenterType extends BasePresenter, D> extends BaseRefreshActivity<ViewType, PresenterType> implements LoadListener<D> {

    protected BaseQuickAdapter<D, ?> adapter;

    /**
     * Next page the load-more listener will request. An "up" result is accepted only when its
     * index equals this value.
     */
    private int page;

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // Calling super first lets the parent set up the pull-to-refresh layout before anything
        // here can trigger a load.
        super.onAfterCreate(savedInstanceState);

        page = getStartPage();

        adapter = createAdapter();
        // A missing adapter or list view is a setup error, so creation fails at once with a
        // RuntimeException instead of failing later on a null.
        if (adapter == null) {
            throw new RuntimeException("mAdapter不能为空");
        }

        if (recyclerView == null) {
            throw new RuntimeException("mCommonRecyclerView不能为空");
        }

        // 设置缺省的加载更多占位图
        adapter.setLoadMoreView(createLoadMoreView());
        // Load-more starts with a null listener. A real one is bound in onDataLoaded only once a
        // full first page has arrived.
        adapter.setOnLoadMoreListener(null, recyclerView);

        if (isAutoLoad()) {
            if (shouldShowLoading()) {
                showLoading("");
            }
            loadData("default", getStartPage());
        }
    }

    @Override
    protected void onEmptyViewClick() {
        super.onEmptyViewClick();
        if (shouldShowLoading()) {
            showLoading("");
        }
        loadData("default", getStartPage());
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        adapter.setEmptyView(createErrorView());
    }

    protected int getPageSize() {
        return 10;
    }

    protected LoadMoreView createLoadMoreView() {
        return new CustomLoadMoreView();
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
                // Every refresh resets paging and unbinds load-more first, so a short or empty
                // result leaves no earlier load-more listener behind.
                this.page = getStartPage();
                adapter.setOnLoadMoreListener(null, recyclerView);
                // 下拉刷新 或 第一次加载
                if (data != null && data.size() > 0) {
                    applyData(true, data);

                    // Example with start page 1 and page size 10: 10 items set page to 2 and bind
                    // load-more to request page 2, while 7 items leave load-more unbound, so the
                    // list ends there.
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
                    // Page advances only on a non-empty result, so the lambda always asks for the
                    // next unseen page. An empty page calls loadMoreEnd and leaves page unchanged.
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
        // Load-more failures show no toast. They are reported through onLoadMoreFail instead,
        // which puts the adapter's footer into its failed state.
        if (!isLoadMoreError) {
            showToast(msg);
        }
    }

    protected abstract void loadData(String via, int page);

    /**
     * 根据不同情况对 adapter 进行数据设置
     *
     * @param refresh 刷新 or 加载更多
     * @param data    数据集
     */
    protected void applyData(boolean refresh, List<D> data) {
        // With null or empty data, a refresh clears the current list and redraws it, while a
        // load-more changes nothing.
        if (data != null && data.size() > 0) {
            if (refresh) {
                adapter.setNewData(data);
            } else {
                adapter.addData((Collection<? extends D>) data);
            }
        } else {
            if (refresh) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected abstract BaseQuickAdapter<D, ?> createAdapter();

    protected int getStartPage() {
        return 1;
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onPullDownRefresh() {
        // While adapter.isLoading() is true, a pull ends without loading.
        if (adapter != null && adapter.isLoading()) {
            finishRefresh();
        } else {
            loadData("down", getStartPage());
        }
    }

    protected boolean isAutoLoad() {
        return true;
    }
}
