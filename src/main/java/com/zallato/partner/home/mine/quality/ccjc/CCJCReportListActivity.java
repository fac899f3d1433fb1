/*
 * Lists the quality reports filed for one product and opens the detail screen to view or add them.
 * start passes the product as Gson JSON. onReady parses it, fills the header, sets up the adapter
 * and recycler, then asks ReportListPresenter for the reports by product GUID. Results arrive in
 * onReportListResult. onActivityResult reloads the list whenever the detail screen finishes with
 * RESULT_OK under request code 1.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.CCJCReportInfo;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

public class CCJCReportListActivity extends IBaseActivity implements ReportListView {

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;
    @Bind(R.id.gr_zz)
    GRecyclerView grZz;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Created in onReady with an empty list, and its contents are replaced by onReportListResult.
     */
    private BaseAdapter<CCJCReportInfo> adapter;

    private SkuInCooperation skuInfo;

    /**
     * The SKU is passed as a Gson JSON string, matching what onReady parses.
     */
    public static void start(Context context, SkuInCooperation skuInfo){
        Intent intent = new Intent(context, CCJCReportListActivity.class);
        intent.putExtra("skuInfo", new Gson().toJson(skuInfo));
        context.startActivity(intent);
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("详情");
        setToolbarRightText("新增");
        // The listener reads skuInfo at click time, so registering it before skuInfo is parsed
        // still sends the parsed product. A new report opens with no report and editing on.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转新增页面
                CCJCReportDetailActivity.start(CCJCReportListActivity.this, null, skuInfo, true);
            }
        });
        if (getIntent() != null) {
            String skuInfoJson = getIntent().getStringExtra("skuInfo");
            if (!TextUtils.isEmpty(skuInfoJson)) {
                skuInfo = new Gson().fromJson(skuInfoJson, SkuInCooperation.class);
            }
        }
        // A missing or empty extra leaves skuInfo null and ends the screen before the adapter or
        // the request is set up.
        if (skuInfo == null) {
            showToast("缺少数据");
            finish();
            return;
        }
        tvSkuName.setText(skuInfo.getProductName());
        tvSkuBarCode.setText(skuInfo.getProductBarCode());

        adapter = new BaseAdapter<CCJCReportInfo>(this, R.layout.item_ccjc_report, new ArrayList<CCJCReportInfo>()) {
            @Override
            public void convert(ViewHolder holder, CCJCReportInfo info, int position) {
                // Each row shows the production date reformatted to yyyy-MM-dd and a status badge
                // styled for status 0, 1 or 2. Other values keep the layout's default styling but
                // still get their text.
                holder.setText(R.id.tv_product_date, DateUtil.convertDateFormat(info.getProductDate(), "yyyy-MM-dd"));
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                switch (info.getAuditStatus()) {
                    case 0:
                        tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
                        break;
                    case 1:
                        tvStatus.setTextColor(Color.parseColor("#49B865"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                        break;
                    case 2:
                        tvStatus.setTextColor(Color.parseColor("#AEAEAE"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_gray);
                        break;
                }
                tvStatus.setText(info.getAuditStatusString());
            }
        };
        // Tapped rows open read-only; the detail screen itself turns editing on for status 2.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CCJCReportInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CCJCReportInfo item, int position) {
                // 跳转详情页面
                CCJCReportDetailActivity.start(CCJCReportListActivity.this, item, skuInfo, false);
            }
        });
        grZz.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by one-dp #CFCFCF lines, and the last item gets list_bottom_space of
        // extra height.
        DividerDecoration decoration = new DividerDecoration.Builder().setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.dp_1))
                .setDividerColor(Color.parseColor("#CFCFCF"))
                .setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space))
                .setLastDividerColor(-1)
                .build();
        grZz.addItemDecoration(decoration);
        grZz.setAdapter(adapter);
        grZz.setEmptyView(emptyView);

        showLoading("");
        ((ReportListPresenter) presenter).fetchReportList(skuInfo.getProductGuid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ccjc_list_info;
    }

    /**
     * Pairs the screen with a new ReportListPresenter and exposes this activity as its view.
     * onReady and onActivityResult cast presenter to that type.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    public ReportListPresenter createPresenter() {
        return new ReportListPresenter();
    }

    public ReportListView getView() {
        return this;
    }

    @Override
    public void onReportListResult(boolean success, String msg, ArrayList<CCJCReportInfo> list) {
        // On success the list is cleared before adding, so a reload after returning from the
        // detail screen does not duplicate rows, and a null list leaves it empty. On failure the
        // previous rows stay and only the message is shown.
        detachView();
        if (success) {
            adapter.clear();
            if (list != null) {
                adapter.addAll(list);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one CCJCReportDetailActivity.start uses, so a successful add or
        // update triggers a fresh fetch for the same product.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showLoading("");
            ((ReportListPresenter) presenter).fetchReportList(skuInfo.getProductGuid());
        }
    }
}
