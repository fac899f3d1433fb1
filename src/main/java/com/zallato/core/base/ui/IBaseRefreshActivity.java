/*
 * Adds SmartRefreshLayout pull-to-refresh to IBaseActivity. initRefreshLayout runs after
 * super.initData and configures the layout found under common_layout_swipe_refresh. A pull leads
 * to onViewStateChanged, which a subclass implements to reload, such as IBaseLoadRefreshActivity.
 * The layout's own load-more is disabled, so paging is left to the subclass adapter. onLoadStart
 * and onRefreshFinish post their work to the layout and run only when a layout was found.
 */
package com.zallato.core.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calvitia.mobile.lib.network.util.NetworkUtil;
import com.zallato.core.R;
import com.zallato.core.base.listener.ReloadCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.CustomRefreshHeader;

/**
 * 如果有下拉刷新功能，可以继承此类
 */
public abstract class IBaseRefreshActivity<ViewType extends LoadView, PresenterType extends BasePresenter> extends IBaseActivity<ViewType, PresenterType> implements ReloadCallback, LoadAction {

    /**
     * Null when the layout lacks common_refresh id, which the null checks in onLoadStart and
     * onRefreshFinish allow for.
     */
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view lookup needs the content view, so this runs after super.initData.
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.common_layout_swipe_refresh);
        // Layouts without common_layout_swipe_refresh skip the setup. onLoadStart and
        // onRefreshFinish then do nothing.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        // Only pull-down is handled by this layout; load-more comes from the list adapter instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setHeaderHeight(60f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Without a network no reload is started. A toast is shown and onRefreshFinish is
                // called instead.
                if (NetworkUtil.isNetworkAvailable(IBaseRefreshActivity.this)) {
                    onViewStateChanged();
                } else {
                    showToast(getString(R.string.common_tip_network_no));
                    onRefreshFinish();
                }
            }
        });
    }

    @Override
    public void onLoadStart() {
        if (refreshLayout != null) {
            // The call is posted so it runs later on the layout's UI thread rather than in the
            // middle of the caller's work.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void onRefreshFinish() {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The refresh always finishes with the success flag true, whatever the outcome
                    // of the load.
                    refreshLayout.finishRefresh(true);
                }
            });
        }
    }

    /**
     * Subclasses return false to keep the layout but block pull-down.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected RefreshHeader createRefreshHeader() {
        return new CustomRefreshHeader(this);
    }
}
