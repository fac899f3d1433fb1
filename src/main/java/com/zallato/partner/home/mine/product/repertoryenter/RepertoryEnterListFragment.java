/*
 * Lists stock items in a pull-to-refresh RecyclerView and opens the detail screen for the item
 * tapped. loadSkuList fetches the items and hands them to the SKUAdapter. The fragment stays
 * registered on EventBus between initViews and onDestroyView, so the detail screen's success event
 * triggers a reload through onLoadStart.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.request.DevProductListRequest;
import com.zallato.partner.home.mine.product.adapter.SKUAdapter;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.core.base.ui.IBaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepertoryEnterListFragment extends IBaseRefreshFragment
        implements SKUAdapter.SKUClickListener, RepertoryEnterListView {

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    private SKUAdapter adapter;

    public static RepertoryEnterListFragment newInstance() {
        return new RepertoryEnterListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repertory_enter_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected void initViews(View rootView) {
        // This registration is paired with the unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        adapter = new SKUAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        onLoadStart();
    }

    private void loadSkuList() {
        DevProductListRequest devProductListRequest = new DevProductListRequest("6", 1);
        devProductListRequest.send(new ResponseCallback<List<SKUItem>>() {
            @Override
            public void onSuccess(List<SKUItem> data, String msg) {
                RepertoryEnterListFragment.this.onRefreshFinish();
                // A null list is replaced with an empty one, so the adapter is cleared rather than
                // given null. The refresh is finished first on both outcomes.
                if (data == null) {
                    data = new ArrayList<>();
                }
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                RepertoryEnterListFragment.this.onRefreshFinish();
                RepertoryEnterListFragment.this.showToast(msg);
            }
        });
    }

    @Override
    public void onSKUClick(SKUItem skuItem) {
        Intent intent = new Intent(getActivity(), RepertoryEnterDetailActivity.class);
        // Every item opened from this list is set to type 1 before being serialized, so the detail
        // screen shows only the outer-only entry area for it.
        skuItem.setType(1);
        intent.putExtra("data", new Gson().toJson(skuItem));
        startActivity(intent);
    }

    @Override
    public RepertoryEnterListPresenter createPresenter() {
        return null;
    }

    @Override
    public RepertoryEnterListView createViewContract() {
        return null;
    }

    @Override
    public void onViewStateChanged() {
        // This hook is where the list request is issued.
        loadSkuList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepertoryEnterSuccess(String event) {
        // Receives every String posted on EventBus, on the main thread; only the detail screen's
        // success string triggers a reload.
        if ("EVENT_REPERTORY_ENTER_SUCCESS".equals(event)) {
            onLoadStart();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
