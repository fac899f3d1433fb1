/*
 * Shows a product list in a pull-to-refresh fragment and opens a detail screen when a row is
 * tapped. onViewStateChanged loads page 1 through DevProductListRequest, and a successful response
 * replaces the adapter's items. EventBus supplies two inputs: a successful standard confirmation
 * triggers a reload, and a sticky KeyCount's guid waits in pendingProductGuid until a loaded row
 * matches it. That row is then opened as if it had been tapped. The registration made in initViews
 * is undone in onDestroyView.
 */
package com.zallato.partner.home.mine.product.skulist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
import com.zallato.partner.home.mine.product.SkuZRFailActivity;
import com.zallato.partner.home.mine.product.adapter.DevSKUAdapter;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.home.mine.product.request.DevProductListRequest;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.EventStandardConfirmRst;
import com.zallato.partner.pub.model.KeyCount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SKUListFragment extends IBaseRefreshFragment<SKUListView, SKUListPresenter> implements DevSKUAdapter.DevSKUClickListener, SKUListView {

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    public static SKUListFragment newInstance(){
        return new SKUListFragment();
    }

    private int page;

    private DevSKUAdapter adapter;

    @Override
    public SKUListPresenter createPresenter() {
        return null;
    }

    @Override
    public SKUListView createViewContract() {
        return null;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skulist;
    }

    @Override
    protected void initViews(View view) {
        // Registering here, before the adapter exists, means a sticky KeyCount already posted is
        // delivered now. It then finds adapter null in dispatchPendingItem and stays pending until
        // the first load succeeds.
        EventBus.getDefault().register(this);

        adapter = new DevSKUAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        onLoadStart();
    }

    private void loadData(int page){
        new DevProductListRequest(null, page).send(new ResponseCallback<List<SKUItem>>() {
            @Override
            public void onSuccess(List<SKUItem> data, String desc) {

                onRefreshFinish();
                // A null result becomes an empty list, so the old rows are cleared rather than
                // kept.
                if(data == null){
                    data = new ArrayList<>();
                }
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                // Run after the items change, so a guid that arrived before the data can now be
                // matched.
                dispatchPendingItem();
            }

            @Override
            public void onError(int code, boolean isNet, String msg) {
                onRefreshFinish();
                showToast(msg);
            }
        });
    }

    @Override
    public void onDevSKUClick(SKUItem item){
        if(getActivity() == null){
            return;
        }

        // Statuses 3 and 5 go to SkuZRFailActivity with the fields it takes; every other status
        // opens PartnerProgressActivity.
        if(item.getStatus() == 3 || item.getStatus() == 5){
            SkuZRFailActivity.launch(getActivity(),
                    item.getStatus(), item.getProductName(),
                    item.getProductGuid(), item.getScCode(), item.getExecuteStandardCode());
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), PartnerProgressActivity.class);
        intent.putExtra("productGuid", item.getProductGuid());
        intent.putExtra("productStatus", item.getStatus());
        intent.putExtra("productName", item.getProductName());
        intent.putExtra("hasNewStandard", item.getStandardLibraryConfirmStatus() == 1);
        startActivity(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventStandardConfirmRst eventStandardConfirmRst){
        // Only a successful confirmation reloads; a null or failed event is ignored.
        if(eventStandardConfirmRst != null && eventStandardConfirmRst.success){
            onViewStateChanged();
        }
    }


    /**
     * Product guid waiting to be opened; it is set from a KeyCount event and reset to an empty
     * string once its row has been opened.
     */
    private String pendingProductGuid;

    /**
     * 接收到最新的产品guid
     * @param keyCount
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProductGuidEvent(KeyCount keyCount){
        if(keyCount != null && !TextUtils.isEmpty(keyCount.key)){
            // Removing the sticky event stops it from being delivered again on a later
            // registration, so the product opens once.
            EventBus.getDefault().removeStickyEvent(keyCount);
            this.pendingProductGuid = keyCount.key;
            dispatchPendingItem();
        }
    }

    /**
     * Opens the first loaded item whose guid equals pendingProductGuid and clears the guid before
     * opening it, so a later reload does not open it again. With no items, or no match, the guid
     * stays pending.
     */
    private synchronized void dispatchPendingItem(){
        if(adapter == null || adapter.getItems() == null || adapter.getItems().size() <= 0){
            return;
        }
        for(SKUItem skuItem : adapter.getItems()){
            if(!TextUtils.isEmpty(pendingProductGuid) && pendingProductGuid.equals(skuItem.getProductGuid())){
                pendingProductGuid = "";
                onDevSKUClick(skuItem);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onViewStateChanged() {
        // Always reloads from page 1, since nothing in this class advances page.
        page = 1;
        loadData(page);
    }
}
