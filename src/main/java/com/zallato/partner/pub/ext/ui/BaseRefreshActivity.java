/*
 * Wires a SmartRefreshLayout into an activity. initRefreshLayout finds the layout by a shared id,
 * installs the header and a pull listener, and passes each pull to onPullDownRefresh only when the
 * network is available. autoRefresh and finishRefresh let subclasses open or close the refresh
 * animation. If no view with that id exists, every method here does nothing.
 */
package com.zallato.partner.pub.ext.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calvitia.mobile.lib.network.util.NetworkUtil;
import com.zallato.partner.R;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.ext.action.RefreshActions;
import com.zallato.partner.pub.ext.listener.RefreshListener;
import com.zallato.partner.pub.widget.CustomRefreshHeader;

public abstract class BaseRefreshActivity<ViewType extends BaseView, PresenterType extends BasePresenter> extends BaseActivity<ViewType, PresenterType> implements RefreshActions, RefreshListener {

    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Runs after the base activity's own creation step, so the content view is expected to be
        // in place for findViewById.
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.common_layout_swipe_refresh);
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(isRefreshEnabled());
            // The layout's own load-more is turned off because paging is left to the list adapter.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setRefreshHeader(createRefreshHeader());
            refreshLayout.setHeaderHeight(60f);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // 判断是否存在网络
                    if (NetworkUtil.isNetworkAvailable(BaseRefreshActivity.this)) {
                        BaseRefreshActivity.this.onPullDownRefresh();
                    } else {
                        showToast(getString(R.string.common_tip_network_no));
                        BaseRefreshActivity.this.finishRefresh();
                    }
                }
            });

        }
    }

    /**
     * 设置是否可以下拉刷新
     *
     * @return 是否支持刷新
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void autoRefresh() {
        if (refreshLayout != null) {
            // Both this call and finishRefresh are queued with post, so they run later on the UI
            // thread instead of inside the caller's stack.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh(true);
                }
            });
        }
    }

    /**
     * 创建刷新Header
     */
    protected RefreshHeader createRefreshHeader() {
        return new CustomRefreshHeader(this);
    }

}
