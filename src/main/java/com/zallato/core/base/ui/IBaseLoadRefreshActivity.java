/*
 * A paged-list activity that adds pull-to-refresh from IBaseRefreshActivity and load-more from the
 * adapter. The subclass implements loadData(loadType, page) and reports each result to
 * onDataLoaded. A loadType of "default" means a first load or retry, "down" means a pull refresh,
 * and "up" means load more. The private page field holds the next page that an "up" request will
 * ask for. A full first page turns load-more on, and each non-empty "up" result moves page forward
 * by one.
 */
package com.zallato.core.base.ui;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.CommonLoadMoreView;

import java.util.Collection;
import java.util.List;

/**
 * 带下拉刷新和加载更多的列表Activity可以继承此类
 */
public abstract class IBaseLoadRefreshActivity<ViewType extends LoadView, PresenterType extends BasePresenter, D> extends IBaseRefreshActivity<ViewType, PresenterType> implements ListView<D> {
    private int page;

    protected BaseQuickAdapter<D, ?> adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Page is reset before the checks, and createAdapter runs only after super.initData has
        // set up the refresh layout.
        page = getStartPage();
        adapter = createAdapter();
        if (adapter == null) {
            throw new RuntimeException("mAdapter不能为空");
        }
        if (recyclerView == null) {
            throw new RuntimeException("mCommonRecyclerView不能为空");
        }
        adapter.setLoadMoreView(createAnimation());
        // Load-more starts off and is only enabled in onDataLoaded once a full first page arrives.
        adapter.setOnLoadMoreListener(null, recyclerView);

        if (isLoadMoreEnabled()) {
            if (shouldShowLoading()) {
                showLoading("");
            }
            loadData("default", getStartPage());
        }
    }

    protected com.chad.library.adapter.base.loadmore.LoadMoreView createAnimation() {
        return new CommonLoadMoreView();
    }

    @Override
    public void finishLoadMore() {
        // Marks the current load-more attempt as failed so that the footer shows its failure
        // state.
        adapter.loadMoreFail();
    }

    @Override
    public void onViewStateChanged() {
        // When the adapter is null or this check is false, a pull refresh reloads the start page
        // as "down". Otherwise it only calls onRefreshFinish.
        if (adapter == null || !adapter.isLoading()) {
            loadData("down", getStartPage());
        } else {
            onRefreshFinish();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (shouldShowLoading()) {
            showLoading("");
        }
        loadData("default", getStartPage());
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // After a refresh finishes, an empty list shows the error placeholder until a successful
        // empty result sets the empty view instead.
        adapter.setEmptyView(getErrorView());
    }

    @Override
    public void onDataLoaded(String loadType, List<D> data, int page) {
    /*请求数据如果是default或者down就重新设置adapter数据，如果是up(加载更多)就追加数据*/
        if ("up".equals(loadType) && this.page != page) {
            // Stale "up" replies are dropped. For example, once page has advanced to 3, a
            // duplicate reply for page 2 is ignored.
            return;
        }
        switch (loadType) {
            case "default":
            case "down":
                this.page = getStartPage();
                // Load-more is switched off first, so a short first page leaves it off.
                adapter.setOnLoadMoreListener(null, recyclerView);
                if (data != null && data.size() > 0) {
                    addData(true, data);
                    if (data.size() >= getPageSize()) {//返回条数不少于分页大小时才需要显示加载更多
                        // With the defaults (start 1, size 10), a 10-item first page sets page to
                        // 2 and enables load-more, while a 7-item page leaves page at 1 with no
                        // load-more.
                        this.page = getStartPage() + 1;
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // The current page value is read when load-more fires, not when
                                // the listener is created.
                                loadData("up", IBaseLoadRefreshActivity.this.page);
                            }
                        }, recyclerView);
                    }
                } else {
                    // A null or empty first page shows the empty view and clears the list.
                    adapter.setEmptyView(getEmptyView());
                    addData(true, data);
                }
                break;
            case "up":
                if (data != null && data.size() > 0) {
                    adapter.loadMoreComplete();
                    addData(false, data);
                    // Non-empty "up" replies do not check the page size, so a short page keeps
                    // load-more on; the next empty reply ends it.
                    this.page++;
                } else {
                    adapter.loadMoreEnd();
                    addData(false, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(boolean isRefresh, boolean success, String msg) {
        if (!success) {
            showToast(msg);
        }
    }

    protected void addData(boolean isRefresh, List<D> data) {
        // A refresh replaces the list, and an append adds to it. An empty refresh clears the
        // adapter's backing list in place and notifies it, while an empty append changes nothing.
        if (data != null && data.size() > 0) {
            if (isRefresh) {
                adapter.setNewData(data);
            } else {
                adapter.addData((Collection) data);
            }
        } else {
            if (isRefresh) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 开始页
     */
    protected int getStartPage() {
        return 1;
    }

    /**
     * 分页大小
     */
    protected int getPageSize() {
        return 10;
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    /**
     * 创建adapter
     */
    protected abstract BaseQuickAdapter<D, ?> createAdapter();

    /**
     * 是否在initData时自动加载第一页，默认true
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 请求数据
     */
    protected abstract void loadData(String loadType, int page);
}
