/*
 * Lists products with their quality-inspection reports and lets the user filter them by a search
 * string. onReady builds an adapter that shows each product's name, barcode and three status
 * badges. A tap on a row opens JCBGReportsActivity, and onReady then asks the presenter for the
 * list. The search button, and an OK result coming back from the report screen under request code
 * 1, both reload the list with the current search text. The presenter answers through
 * onListLoaded, which replaces the adapter's rows. groupReportsByType and setReportStatus are
 * static so the report screen can reuse them.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.entity.SkuReportInfo.QualityInspectionReport;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测报告 - 商品列表
 */
public class JCBGProductListActivity extends IBaseActivity
        implements ReportListView {

    @Bind(R.id.gr_jc_sku)
    GRecyclerView grJCSku;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;

    /**
     * Created in onReady and filled by onListLoaded, so onReady must run before any list result
     * arrives.
     */
    private BaseAdapter<SkuReportInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jcbg_product;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("检测报告");
        adapter = new BaseAdapter<SkuReportInfo>(this, R.layout.item_jcbg_sku, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, SkuReportInfo skuReportInfo, int i) {
                holder.setText(R.id.tv_sku_name, skuReportInfo.getProductName());
                holder.setText(R.id.tv_69_code, skuReportInfo.getProductBarCode());

                // Slots 0, 1 and 2 hold the reports whose reportName is 1, 2 and 3; a product
                // lacking one of them gets a null slot, which renders as a blank white label.
                QualityInspectionReport[] reports = groupReportsByType(skuReportInfo.getQualityInspectionReportManageList());

                final TextView xxjyView = (TextView) holder.getView(R.id.tv_xxjy_report_status);
                final TextView yycfView = (TextView) holder.getView(R.id.tv_yycf_report_status);
                final TextView sfcjView = (TextView) holder.getView(R.id.tv_sfcj_report_status);
                setReportStatus(reports[0], xxjyView);
                setReportStatus(reports[1], yycfView);
                setReportStatus(reports[2], sfcjView);
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuReportInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SkuReportInfo data, int position) {
                // start opens the report screen for a result under request code 1, which
                // onActivityResult below checks before reloading.
                JCBGReportsActivity.start(JCBGProductListActivity.this, data);
            }
        });
        grJCSku.setLayoutManager(new LinearLayoutManager(this));
        grJCSku.addItemDecoration(new DividerDecoration(10));
        grJCSku.setAdapter(adapter);
        grJCSku.setEmptyView(emptyView);

        // The first load passes an empty string, the same request a search with a blank box would
        // send; the loading indicator stays until onListLoaded runs.
        showLoading("");
        ((ReportListPresenter) presenter).loadSkuList("");
    }

    /**
     * Maps a report's numeric status to a text colour and badge background: 0 is blue, 1 green, 2
     * and 5 red, 3 yellow, 4 gray. For any other value only the text is changed.
     */
    public static void setReportStatus(QualityInspectionReport report, TextView view) {
        if (report == null) {
            view.setText("");
            view.setBackgroundColor(Color.WHITE);
            return;
        }

        switch (report.getStatus()) {
            case 0:
                view.setTextColor(Color.parseColor("#5DA7F8"));
                view.setBackgroundResource(R.drawable.bg_status_blue);
                break;
            case 1:
                view.setTextColor(Color.parseColor("#49B865"));
                view.setBackgroundResource(R.drawable.bg_status_green);
                break;
            case 2:
            case 5:
                view.setTextColor(Color.parseColor("#F85D5D"));
                view.setBackgroundResource(R.drawable.bg_status_red);
                break;
            case 3:
                view.setTextColor(Color.parseColor("#FFAB2E"));
                view.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 4:
                view.setTextColor(Color.parseColor("#AEAEAE"));
                view.setBackgroundResource(R.drawable.bg_status_gray);
                break;
        }
        // The label comes from the report's own status string, so the wording and the colour are
        // driven by separate fields.
        view.setText(report.getStatusStr());
    }

    /**
     * 按 reportName 把报告分组
     * 0 - reportName 1
     * 1 - reportName 2
     * 2 - reportName 3
     */
    public static QualityInspectionReport[] groupReportsByType(List<QualityInspectionReport> reports) {
        // Always returns three slots. A null or empty list gives three nulls, and reportName
        // values outside 1–3 are ignored. If two reports share a name, the later one wins: with
        // names [2, 1, 2] the second report of name 2 ends up in slot 1.
        QualityInspectionReport[] qIrs = new QualityInspectionReport[3];
        if (reports != null && reports.size() > 0) {
            for (QualityInspectionReport report : reports) {
                if (report.getReportName() == 1) {
                    qIrs[0] = report;
                } else if (report.getReportName() == 2) {
                    qIrs[1] = report;
                } else if (report.getReportName() == 3) {
                    qIrs[2] = report;
                }
            }
        }


        return qIrs;
    }

    /**
     * Builds a new presenter on each call; the casts to ReportListPresenter in this class depend
     * on this being its type.
     */
    public ReportListPresenter createPresenter() {
        return new ReportListPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public BasePresenter obtainPresenter() {
        return createPresenter();
    }

    public ReportListView getView() {
        return this;
    }

    /**
     * The activity itself is the view the presenter reports back to.
     */
    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Searches with whatever is in the box at click time; an empty box sends an empty string.
        showLoading("");
        ((ReportListPresenter) presenter).loadSkuList(etSearchContent.getText().toString());
    }

    @Override
    public void onListLoaded(boolean success, String msg, ArrayList<SkuReportInfo> list) {
        // detachView runs on both success and failure, before the list or the toast is updated.
        detachView();
        if (success) {
            // Clearing first makes a search replace the rows rather than append to them; a
            // successful but null list leaves the list empty.
            adapter.clear();
            if (list != null) {
                adapter.addAll(list);
            }

        } else {
            // On failure the rows from the previous load stay on screen and only a message is
            // shown.
            showToast(msg);
        }
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one JCBGReportsActivity.start uses. That screen returns OK when
        // one of its own child screens did, and the reload keeps the current search filter.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showLoading("");
            ((ReportListPresenter) presenter).loadSkuList(etSearchContent.getText().toString());
        }
    }
}
