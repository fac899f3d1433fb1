/*
 * Attaches a SmartRefreshLayout to a fragment. The subclass gives the layout's id through
 * getRefreshLayoutId, and initRefreshLayout finds it in the root view during initEvents. Each pull
 * is passed to onPullDownRefresh only when the host activity exists and the network is available.
 * autoRefresh and finishRefresh open or close the header animation, and both do nothing when the
 * layout was not found.
 */
package com.zallato.partner.pub.ext.ui;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calvitia.mobile.lib.network.util.NetworkUtil;
import com.zallato.partner.R;
import com.zallato.partner.pub.BaseFragment;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.ext.action.RefreshActions;
import com.zallato.partner.pub.ext.listener.RefreshListener;
import com.zallato.partner.pub.widget.CustomRefreshHeader;

public abstract class BaseRefreshFragment<ViewType extends BaseView, PresenterType extends BasePresenter> extends BaseFragment<ViewType, PresenterType> implements RefreshActions, RefreshListener {
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void initEvents(View rootView) {
        super.initEvents(rootView);
        initRefreshLayout(rootView);
    }

    protected void initRefreshLayout(View rootView) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(getRefreshLayoutId());
        // Setup is skipped when the fragment has no host activity, since both the header and the
        // network check need its context.
        if (refreshLayout != null && getActivity() != null) {
            refreshLayout.setEnableRefresh(isRefreshEnabled());
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setRefreshHeader(createRefreshHeader());
            refreshLayout.setHeaderHeight(60f);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull that arrives after the fragment has lost its activity only closes the
                    // header. This avoids getString and the network check on a detached fragment.
                    if (getActivity() == null) {
                        BaseRefreshFragment.this.finishRefresh();
                        return;
                    }
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        BaseRefreshFragment.this.onPullDownRefresh();
                    } else {
                        // Without network, the user gets a toast and the header is closed so it
                        // does not keep spinning.
                        showToast(getString(R.string.common_tip_network_no));
                        BaseRefreshFragment.this.finishRefresh();
                    }
                }
            });

        }
    }

    @Override
    public void autoRefresh() {
        if (refreshLayout != null) {
            // post defers the call to the view's message queue, so it runs on the UI thread after
            // the current work finishes.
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

    protected RefreshHeader createRefreshHeader() {
        // The header is built with the host activity as its context.
        return new CustomRefreshHeader(getActivity());
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected abstract int getRefreshLayoutId();
}
