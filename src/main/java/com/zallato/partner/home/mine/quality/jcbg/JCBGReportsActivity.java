/*
 * Shows one product's three inspection reports and routes each one to an edit or a read-only
 * screen. start serialises the product to JSON in an intent extra and opens this screen for a
 * result under request code 1. onReady parses the extra and closes the screen if nothing usable
 * arrived. Otherwise fillReports writes the name, barcode, status badges and expiry dates, using
 * the list screen's static helpers. onDetailLoaded re-renders with fresh data when the presenter
 * delivers it. An OK result from a child screen is passed back to the list, which then reloads.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.entity.SkuReportInfo.QualityInspectionReport;
import com.zallato.partner.pub.util.DateUtil;

/**
 * 检测报告 - 具体商品的报告
 */
public class JCBGReportsActivity extends IBaseActivity
        implements ReportDetailView {

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;
    @Bind(R.id.tv_xsjy_valid_date)
    TextView tvXsjyValidDate;
    @Bind(R.id.cs_xsjy_report)
    ConstraintLayout csXsjyReport;
    @Bind(R.id.tv_yycf_valid_date)
    TextView tvYycfValidDate;
    @Bind(R.id.cs_yycf_report)
    ConstraintLayout csYycfReport;
    @Bind(R.id.tv_3fcj_valid_date)
    TextView tv3fcjValidDate;
    @Bind(R.id.cs_sfcj_report)
    ConstraintLayout csSfcjReport;
    @Bind(R.id.tv_xsjy)
    TextView tvXsjy;
    @Bind(R.id.tv_xxjy_status)
    TextView tvXxjyStatus;
    @Bind(R.id.tv_yycf)
    TextView tvYycf;
    @Bind(R.id.tv_yycf_status)
    TextView tvYycfStatus;
    @Bind(R.id.tv_3fcj)
    TextView tv3fcj;
    @Bind(R.id.tv_3fcj_status)
    TextView tv3fcjStatus;

    /**
     * Set from the intent extra in onReady or replaced in onDetailLoaded; it must be non-null
     * before fillReports runs.
     */
    private SkuReportInfo skuInfo;
    /**
     * Three slots filled by fillReports; onViewClicked reads them to choose between the edit and
     * read-only screens.
     */
    private QualityInspectionReport[] reports;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jcbg_list;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("检测报告");
        if (getIntent() != null) {
            String json = getIntent().getStringExtra("skuReportInfo");
            // A missing or empty extra leaves skuInfo null, which leads to the close path below.
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                skuInfo = gson.fromJson(json, SkuReportInfo.class);
            }
        }

        if (skuInfo == null) {
            showToast("缺少数据");
            finish();
            // The return stops fillReports from running on a null product after finish has been
            // requested.
            return;
        }

        fillReports();
    }

    private void fillReports() {
        tvSkuName.setText(skuInfo.getProductName());
        tvSkuBarCode.setText(skuInfo.getProductBarCode());
        // Grouping is redone on every fill, so the slots always match the current skuInfo.
        reports = JCBGProductListActivity.groupReportsByType(skuInfo.getQualityInspectionReportManageList());
        JCBGProductListActivity.setReportStatus(reports[0], tvXxjyStatus);
        JCBGProductListActivity.setReportStatus(reports[1], tvYycfStatus);
        JCBGProductListActivity.setReportStatus(reports[2], tv3fcjStatus);

        // An expiry date is written only for reports that exist; the label of an absent slot is
        // left as it was.
        if (reports[0] != null) {
            final String str = DateUtil.convertDateFormat(reports[0].getOverdueTime(), "yyyy-MM-dd");
            tvXsjyValidDate.setText(str);
        }

        if (reports[1] != null) {
            final String str = DateUtil.convertDateFormat(reports[1].getOverdueTime(), "yyyy-MM-dd");
            tvYycfValidDate.setText(str);
        }

        if (reports[2] != null) {
            final String str = DateUtil.convertDateFormat(reports[2].getOverdueTime(), "yyyy-MM-dd");
            tv3fcjValidDate.setText(str);
        }

    }


    /**
     * Builds a new presenter on each call; it is of the detail presenter type this screen reports
     * back through.
     */
    public ReportDetailPresenter createPresenter() {
        return new ReportDetailPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    public BasePresenter obtainPresenter() {
        return createPresenter();
    }

    public ReportDetailView getView() {
        return this;
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    /**
     * The whole product, including its report list, travels as a JSON string, and onReady parses
     * it back into a SkuReportInfo.
     */
    public static void start(Activity activity, SkuReportInfo skuInfo) {
        final Gson gson = new Gson();
        final String json = gson.toJson(skuInfo, SkuReportInfo.class);
        Intent intent = new Intent(activity, JCBGReportsActivity.class);
        intent.putExtra("skuReportInfo", json);
        // Request code 1 is matched in JCBGProductListActivity.onActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    @OnClick({R.id.cs_xsjy_report, R.id.cs_yycf_report, R.id.cs_sfcj_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cs_xsjy_report:
                // Slot 0 corresponds to report type 1, which is passed on to the next screen. A
                // missing report or status 2 opens the edit screen; any other status, including 5
                // (shown red like 2), opens the read-only screen.
                if (reports[0] == null || reports[0].getStatus() == 2) {
                    ReportsDetailEditActivity.startWithReport(this, skuInfo, 1);
                } else {
                    ReportsDetailActivity.start(this, skuInfo, 1);
                }
                break;
            case R.id.cs_yycf_report:
                // Same rule for slot 1, passing report type 2.
                if (reports[1] == null || reports[1].getStatus() == 2) {
                    ReportsDetailEditActivity.startWithReport(this, skuInfo, 2);
                } else {
                    ReportsDetailActivity.start(this, skuInfo, 2);
                }
                break;
            case R.id.cs_sfcj_report:
                // Same rule for slot 2, passing report type 3.
                if (reports[2] == null || reports[2].getStatus() == 2) {
                    ReportsDetailEditActivity.startWithReport(this, skuInfo, 3);
                } else {
                    ReportsDetailActivity.start(this, skuInfo, 3);
                }
                break;
        }
    }

    @Override
    public void onDetailLoaded(boolean success, String msg, SkuReportInfo skuInfo) {
        // On success the new product replaces skuInfo and the whole screen is redrawn; on failure
        // the old data stays and only a message is shown.
        detachView();
        if (success) {
            this.skuInfo = skuInfo;
            fillReports();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result under code 1 is not refreshed here; the screen hands OK to the list and
        // closes, so the list reloads instead.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
