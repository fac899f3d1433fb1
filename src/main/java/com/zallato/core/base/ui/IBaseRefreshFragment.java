/*
 * Adds SmartRefreshLayout pull-to-refresh to IBaseFragment. initRefreshLayout is called from
 * onInflated during IBaseFragment.onCreateView, so the layout is set up before initViews runs. The
 * layout is found by the id from getRefreshLayoutId. A pull checks that the fragment is still
 * attached and that a network is available, and only then calls onViewStateChanged, which
 * subclasses implement. onLoadStart and onRefreshFinish post to the layout and do nothing when it
 * was not found.
 */
package com.zallato.core.base.ui;

import android.support.annotation.NonNull;
import android.view.View;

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
public abstract class IBaseRefreshFragment<ViewType extends LoadView, PresenterType extends BasePresenter> extends IBaseFragment<ViewType, PresenterType> implements ReloadCallback, LoadAction {

    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void onInflated(View inflate) {
        super.onInflated(inflate);
        // This runs inside IBaseFragment.onCreateView, before initViews, so subclasses can use
        // refreshLayout there.
        initRefreshLayout(inflate);
    }

    protected void initRefreshLayout(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(getRefreshLayoutId());
        // When the activity is null, the found layout is still stored in refreshLayout but gets no
        // listener or settings.
        if (refreshLayout == null || getActivity() == null) {
            return;
        }
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setHeaderHeight(60f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The listener can fire after detach. In that case only onRefreshFinish runs and no
                // reload is requested.
                if (getActivity() == null) {
                    onRefreshFinish();
                } else {
                    // Without a network no reload is started. A toast is shown and onRefreshFinish
                    // is called instead.
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        onViewStateChanged();
                    } else {
                        showToast(getString(R.string.common_tip_network_no));
                        onRefreshFinish();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadStart() {
        if (refreshLayout != null) {
            // Posting defers autoRefresh to the layout's UI queue, after the current call returns.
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
                    // The refresh is always closed with the success flag, even after a failed
                    // load.
                    refreshLayout.finishRefresh(true);
                }
            });
        }
    }

    protected RefreshHeader createRefreshHeader() {
        // The header is built with the host activity as its context, so this needs the fragment to
        // be attached.
        return new CustomRefreshHeader(this.getActivity());
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The id is looked up in the inflated view; an id not found there disables pull-to-refresh
     * silently.
     */
    protected abstract int getRefreshLayoutId();
}
