/*
 * Lists intention products. onReady attaches a vertical RecyclerView to an IntentionSKUAdapter,
 * makes the create button open InputProductActivity for a result, and starts loading. Each load or
 * refresh first fetches industry categories, then the product list, and then replaces each item's
 * numeric industry code with the matching category's value before handing the list to the adapter.
 * When the input screen returns result 1 for request 99, the same chain runs again.
 */
package com.zallato.partner.home.mine.product.intentionsku;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.request.PartnerProductListRequest;
import com.zallato.partner.home.mine.product.adapter.IntentionSKUAdapter;
import com.zallato.partner.home.mine.product.entity.IntentionSKUItem;
import com.zallato.partner.login.InputProductActivity;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.partner.pub.entity.ProductTypeEntity;
import com.zallato.partner.pub.entity.ValueEntity;
import com.zallato.partner.pub.http.impl.GetProductTypeReq;
import com.zallato.partner.pub.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向产品列表
 */

public class IntentionSKUListActivity extends IBaseRefreshActivity
        implements IntentionSKUAdapter.IntentionItemClickListener, IntentionSKUView {

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    @Bind(R.id.btn_create_product)
    Button createProductBtn;

    /**
     * Created in onReady before any load begins, so the callbacks that reach showIntentionSKUs
     * find it set.
     */
    private IntentionSKUAdapter skuAdapter;
    // 行业类别
    private List<ValueEntity> categories;

    /**
     * 视图ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_intention_skulist;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * 处理控件逻辑
     */
    @Override
    protected void onReady() {
        setToolbarTitle("意向产品");
        // The activity is passed both as context and as the IntentionItemClickListener.
        skuAdapter = new IntentionSKUAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(skuAdapter);
        createProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳到输入产品的页面
                Intent intent = new Intent(IntentionSKUListActivity.this, InputProductActivity.class);
                // 99 is the request code onActivityResult checks, so the two must be changed
                // together or the reload after adding a product stops.
                startActivityForResult(intent, 99);

            }
        });
        onLoadStart();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    /**
     * 加载/刷新
     */
    @Override
    public void onViewStateChanged() {
        // 获取行业类别
        loadProductTypes();
    }


    /**
     * Builds a new presenter on each call; createView supplies this activity as its view.
     */
    public IntentionSKUPresenter createPresenter() {
        return new IntentionSKUPresenter();
    }

    public IntentionSKUView createView() {
        return this;
    }

    @Override
    public void onItemClick() {

    }

    /**
     * 请求行业分类信息
     */
    private void loadProductTypes() {
        // Categories are fetched first, and the SKU list is requested only from this success
        // callback. This ensures categories is filled before showIntentionSKUs reads it. On error
        // the refresh is finished, a toast is shown and the list is not requested.
        new GetProductTypeReq().send(new ResponseCallback<ProductTypeEntity>() {
            @Override
            public void onSuccess(ProductTypeEntity response, String warnMsg) {
                // Replaced on every successful fetch, so codes are matched against the categories
                // from the latest load.
                categories = response.getCategory();
                // 获取成功之后再获取意向产品列表
                loadIntentionSKUs();
            }

            @Override
            public void onError(int errorCode, boolean canceled, String errorMsg) {
                onRefreshFinish();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 请求【意向产品】列表数据
     */
    private void loadIntentionSKUs() {
        new PartnerProductListRequest().send(new ResponseCallback<List<IntentionSKUItem>>() {
            @Override
            public void onSuccess(List<IntentionSKUItem> response, String warnMsg) {
                // The refresh is ended before the list is shown, on success and on error alike.
                onRefreshFinish();
                // A null response becomes an empty list, so showIntentionSKUs and the adapter
                // never receive null.
                List<IntentionSKUItem> skuItems = response == null ? new ArrayList<IntentionSKUItem>() : response;
                showIntentionSKUs(skuItems);
            }

            @Override
            public void onError(int errorCode, boolean canceled, String errorMsg) {
                onRefreshFinish();
                showToast(errorMsg);
            }
        });
    }

    private void showIntentionSKUs(List<IntentionSKUItem> skuItems) {
        int id;
        // Example: an item with code "12" and a category with id 12 gets that category's value as
        // its code. A code with no matching id stays numeric, and a non-numeric code is logged and
        // left unchanged.
        for(int i=0;i<skuItems.size();i++){
            try {
                AppLogger.logInfo(3, "行业类别：" + skuItems.get(i).getIndustryCode());
                id = Integer.parseInt(skuItems.get(i).getIndustryCode());
                // There is no break after a match: if two categories share an id, the last one's
                // value is the one kept.
                for (int j=0;j<categories.size();j++){
                    if(id == categories.get(j).getId()){
                        skuItems.get(i).setIndustryCode(categories.get(j).getValue());
                        AppLogger.logInfo(3, "转化成功：" + categories.get(j).getValue());
                    }
                }
            } catch (NumberFormatException e) {
                // Only the parse is guarded; the item keeps its raw code and the loop goes on to
                // the next one.
                AppLogger.logError(3, "行业类别解析错误：" + skuItems.get(i).getIndustryCode());
            }
        }

        // The converted items are modified in place and then passed to the adapter, and
        // notifyDataSetChanged redraws every row.
        skuAdapter.setItems(skuItems);
        skuAdapter.notifyDataSetChanged();
    }
    // 页面回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理添加产品的
        if (requestCode == 99) {
            // Any other result code, including a cancel, leaves the list as it is.
            if (resultCode == 1) {
                // 加载接口
                loadProductTypes();
            }
        }
    }
}
