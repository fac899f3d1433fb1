/*
 * Lets the user search the products in cooperation and pick one to see its history reports. The
 * base refresh activity drives loading: loadData reads the search box and asks
 * HistoryReportSkuPresenter for a page of results. The adapter from createAdapter shows each
 * item's name and bar code. Tapping an item opens HistoryReportActivity with that product's name,
 * bar code and guid as extras.
 */
package com.zallato.partner.home.deliver.history;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.base.view.ListView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseLoadRefreshActivity;
import com.zallato.partner.pub.entity.SkuInCooperation;

/**
 * 【历史报告】选择商品
 */
public class HistoryReportSKUActivity extends IBaseLoadRefreshActivity<ListView<SkuInCooperation>, HistoryReportSkuPresenter, SkuInCooperation> implements ListView<SkuInCooperation> {

    public static void start (Activity context) {
        // The caller must be an Activity, so a plain intent is enough to start this screen.
        context.startActivity(new Intent(context, HistoryReportSKUActivity.class));
    }

    @Override
    public HistoryReportSkuPresenter createPresenter() {
        return new HistoryReportSkuPresenter();
    }

    @Override
    public ListView<SkuInCooperation> getPresenterView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_report_sku;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Bind(R.id.et_search_content)
    EditText searchContentET;
    @Bind(R.id.tv_search)
    TextView searchTV;

    @Override
    protected void loadData(String isHeaderRefresh, int page) {
        // The keyword is read again at every load, so refreshes and later pages use whatever is in
        // the box at that moment.
        searchKeyword = searchContentET.getText().toString();
        ((HistoryReportSkuPresenter) presenter).loadSkuList(isHeaderRefresh, getPageSize(), page, searchKeyword);
    }

    private String searchKeyword;

    @Override
    protected BaseQuickAdapter<SkuInCooperation, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<SkuInCooperation, BaseViewHolder>(R.layout.item_history_sku) {
            @Override
            protected void convert(BaseViewHolder helper, SkuInCooperation item) {
                helper.setText(R.id.tv_sku_name, item.getProductName());
                helper.setText(R.id.tv_sku_code, item.getProductBarCode());
            }
        };
    }

    @Override
    protected void onReady() {
        setToolbarTitle("历史报告");

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps whose position is at or past the current data size are ignored.
                if (HistoryReportSKUActivity.this.adapter.getData().size() > position) {
                    SkuInCooperation item = (SkuInCooperation) HistoryReportSKUActivity.this.adapter.getData().get(position);

                    Intent gotoReport = new Intent(HistoryReportSKUActivity.this, HistoryReportActivity.class);
                    // These extra keys must match the ones HistoryReportActivity reads in onReady.
                    gotoReport.putExtra("skuName", item.getProductName());
                    gotoReport.putExtra("skuCode", item.getProductBarCode());
                    gotoReport.putExtra("productGuid", item.getProductGuid());
                    startActivity(gotoReport);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button starts loading through the base class, and loadData then picks
                // up the typed keyword.
                onLoadStart();
            }
        });
    }
}
