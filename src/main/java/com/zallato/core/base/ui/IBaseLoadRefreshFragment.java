/*
 * Gives fragments the same paged-list behaviour as IBaseLoadRefreshActivity, tied into
 * IBaseFragment's view lifecycle. The adapter is created in onInflated, inside super.onCreateView.
 * After super.onCreateView returns, this class resets page, requires the adapter and
 * commonRecyclerView, and installs the load-more footer. The first page is then requested at once,
 * or deferred to onLazyLoad when isLazyLoad is true. "default", "down" and "up" replies are merged
 * in onDataLoaded exactly as in the activity version, with page tracking the next "up" request.
 */
package com.zallato.core.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.CommonLoadMoreView;

import java.util.Collection;
import java.util.List;

/**
 * 带下拉刷新和加载更多的列表Fragment可以继承此类
 */
public abstract class IBaseLoadRefreshFragment<ViewType extends LoadView, PresenterType extends BasePresenter, D> extends IBaseRefreshFragment<ViewType, PresenterType> implements ListView<D> {
    private int page;

    protected BaseQuickAdapter<D, ?> adapter;

    @Override
    protected void onInflated(View inflate) {
        super.onInflated(inflate);
        // Creating the adapter here, before initViews, lets subclasses attach it to views inside
        // initViews.
        adapter = createAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With lazy loading, loadIfReady inside this call can already run onLazyLoad before the
        // lines below reset page and install the footer.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        page = getStartPage();
        if (adapter == null) {
            // Both checks throw at view creation, so a subclass returning a null adapter or a
            // layout without common_recycler_view fails immediately.
            throw new RuntimeException("mAdapter不能为空");
        }
        if (commonRecyclerView == null) {
            throw new RuntimeException("mCommonRecyclerView不能为空");
        }

        adapter.setLoadMoreView(createAnimation());
        adapter.setOnLoadMoreListener(null, commonRecyclerView);

        // Lazy mode wins over auto-load. For example, isLazyLoad true and isAutoLoadOnCreate true
        // loads nothing here and waits for onLazyLoad.
        if (isAutoLoadOnCreate() && !isLazyLoad()) {
            if (shouldShowLoading()) {
                showLoading("");
            }
            loadData("default", getStartPage());
        }

        return inflate;
    }

    protected com.chad.library.adapter.base.loadmore.LoadMoreView createAnimation() {
        return new CommonLoadMoreView();
    }

    @Override
    protected void onLazyLoad() {
        // onLazyLoad is called whenever the base conditions are met, so this check keeps non-lazy
        // fragments from loading twice.
        if (isLazyLoad()) {
            if (shouldShowLoading()) {
                showLoading("");
            }
            loadData("default", getStartPage());
        }
    }

    @Override
    public void finishLoadMore() {
        // Marks the pending load-more attempt as failed in the footer.
        adapter.loadMoreFail();
    }

    @Override
    public void onViewStateChanged() {
        // A pull refresh reloads the start page as "down" unless the adapter reports a load-more
        // in progress; in that case only the refresh animation is closed.
        if (adapter == null || !adapter.isLoading()) {
            loadData("down", getStartPage());
        } else {
            onRefreshFinish();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        showLoading("");
        // Retry always shows loading, without consulting shouldShowLoading, and requests the start
        // page.
        loadData("default", getStartPage());
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // An empty list after a finished refresh shows the error placeholder until a successful
        // empty reply replaces it.
        adapter.setEmptyView(getErrorView());
    }

    @Override
    public void onDataLoaded(String loadType, List<D> data, int page) {
    /*请求数据如果是default或者down就重新设置adapter数据，如果是up(加载更多)就追加数据*/
        if ("up".equals(loadType) && this.page != page) {
            // Stale "up" replies are dropped. For example, after page has moved to 3, a late reply
            // for page 2 is ignored.
            return;
        }
        switch (loadType) {
            case "default":
            case "down":
                this.page = getStartPage();
                // Load-more is cleared first so that a short first page leaves it disabled.
                adapter.setOnLoadMoreListener(null, commonRecyclerView);

                if (data != null && data.size() > 0) {
                    addData(true, data);
                    if (data.size() >= getPageSize()) {//返回条数不少于分页大小时才需要显示加载更多
                        // With start 1 and size 10, a 10-item first page sets page to 2 and arms
                        // load-more; 9 items leave it off.
                        this.page = getStartPage() + 1;
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // The page field is read at request time, so each "up" request
                                // asks for the current next page.
                                loadData("up", IBaseLoadRefreshFragment.this.page);
                            }
                        }, commonRecyclerView);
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
                    // Short non-empty pages still advance page and keep load-more on; only an
                    // empty reply ends it.
                    this.page++;
                } else {
                    // Unlike the activity version, which calls loadMoreEnd() with no argument,
                    // this passes the subclass flag through.
                    adapter.loadMoreEnd(isAutoLoadEnabled());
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
        // A refresh replaces the data, and an append extends it. An empty refresh clears the
        // backing list in place and notifies the adapter, while an empty append does nothing.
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
     * 没有更多数据时传给adapter的标志，默认false
     */
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    /**
     * 创建adapter
     */
    protected abstract BaseQuickAdapter<D, ?> createAdapter();

    /**
     * 是否开启懒加载,默认false
     */
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * 如果懒加载为false的情况下,是否自动onCreateView加载，默认true
     */
    protected boolean isAutoLoadOnCreate() {
        return true;
    }

    /**
     * 请求数据
     */
    protected abstract void loadData(String loadType, int page);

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

}
