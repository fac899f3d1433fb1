/*
 * Shows one quality inspection report from a product's report info and lets the user open it for
 * editing. start puts the info into the Intent as JSON with a report type. onReady parses it,
 * picks one report by type 1 to 3, and fills the text fields, the attached pictures, the button
 * and the tip from that report. The button opens ReportsDetailEditActivity, and a successful
 * result from it is passed back to this screen's caller before the screen closes. The presenter
 * hooks give a ReportEditPresenter and this activity as its view, and the three result callbacks
 * do nothing.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

/**
 * 检测报告详情
 *
 */

public class ReportsDetailActivity extends IBaseActivity implements ReportEditView {

    @Bind(R.id.tv_report_name)
    TextView tvReportName;
    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_check_date)
    TextView tvCheckDate;
    @Bind(R.id.tv_check_company)
    TextView tvCheckCompany;
    @Bind(R.id.tv_create_date)
    TextView tvCreateDate;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.group_status)
    Group groupStatus;
    @Bind(R.id.tv_review_advice)
    TextView tvReviewAdvice;
    @Bind(R.id.group_shyj)
    Group groupShyj;
    @Bind(R.id.upa_upload_area)
    UploadPicArea upaUploadArea;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.tv_update_tip)
    TextView tvUpdateTip;


    /**
     * Stays null when the Intent or its JSON extra is missing or empty, which makes onReady close
     * the screen.
     */
    private SkuReportInfo reportInfo;
    /**
     * Values 1, 2 and 3 choose a report. -1 means the extra was absent, and any other value leaves
     * currentReport null.
     */
    private int reportType;
    private SkuReportInfo.QualityInspectionReport currentReport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail_info;
    }

    @Override
    protected int getPermissionRequestCode() {
        // No permission is requested here, since getRequiredPermissions returns an empty array.
        return 0;
    }

    /**
     * Serializes the report info to JSON so it fits in an Intent extra; onReady() parses it back.
     * The caller gets a result under request code 1.
     */
    public static void start(Activity context, SkuReportInfo reportInfo, int reportType) {
        String json = new Gson().toJson(reportInfo, SkuReportInfo.class);
        Intent intent = new Intent(context, ReportsDetailActivity.class);
        intent.putExtra("skuReportInfo", json);
        intent.putExtra("reportType", reportType);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("报告详情");
        if (getIntent()!=null){
            String json = getIntent().getStringExtra("skuReportInfo");
            if (!TextUtils.isEmpty(json)){
                reportInfo = new Gson().fromJson(json, SkuReportInfo.class);
            }
            // Defaults to -1 when the extra is missing, and the check below treats that as missing
            // data.
            reportType = getIntent().getIntExtra("reportType", -1);
        }

        // Returns right after finish() so that no view is filled from absent data.
        if (reportInfo == null||reportType == -1){
            showToast("缺少数据");
            finish();
            return;
        }
        String reportName = "";
        // Type n reads slot n-1, for example type 3 reads reports[2]. The array therefore needs
        // three entries, and any slot may be null.
        SkuReportInfo.QualityInspectionReport[] reports = JCBGProductListActivity.groupReportsByType
                (reportInfo.getQualityInspectionReportManageList());
        if (reportType==1){
            currentReport = reports[0];
            reportName = "型式检验报告";
        }else if (reportType==2){
            currentReport = reports[1];
            reportName ="营养成分报告";
        }else if (reportType==3){
            currentReport = reports[2];
            reportName = "三方抽检报告";
        }

        // Null when the chosen slot is empty or the type is outside 1 to 3.
        if (currentReport == null){
            showToast("数据不正确");
            finish();
            return;
        }
        // The status text comes from the same JCBGProductListActivity helper, given this report
        // and tvStatus.
        JCBGProductListActivity.setReportStatus(currentReport, tvStatus);

        tvSkuName.setText(currentReport.getProductName());
        tvReportName.setText(reportName);
        tvCheckDate.setText(DateUtil.convertDateFormat(currentReport.getInspectionTime(), "yyyy-MM-dd"));
        tvCheckCompany.setText(currentReport.getInspectionCompany());
        tvCreateDate.setText(DateUtil.convertDateFormat(currentReport.getIssuanceTime(), "yyyy-MM-dd"));
        tvValidDate.setText(DateUtil.convertDateFormat(currentReport.getOverdueTime(), "yyyy-MM-dd"));
        tvReviewAdvice.setText(currentReport.getAuditReason());

        // Accessories hold comma-separated URLs, so "a.jpg,b.jpg" gives two entries, each with a
        // null first argument and one URL. Null or empty accessories give an empty list.
        ArrayList<UploadPicArea.SelectedFile> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(currentReport.getReportAccessories())) {
            String[] urls = currentReport.getReportAccessories().split(",");
            if (urls.length > 0) {
                for (String url : urls) {
                    pics.add(new UploadPicArea.SelectedFile(null, url));
                }
            }
        }
        upaUploadArea.setUploadOptions(true, this, true, pics);

        // Only status 0 hides the edit button, and every other status shows it.
        if (currentReport.getStatus()==0){
            btnOk.setVisibility(View.GONE);
        }else {
            btnOk.setVisibility(View.VISIBLE);
        }

        // The tip shows only for status 4 with report name code 1 or 2. Status 4 with code 3 hides
        // it.
        if (currentReport.getStatus()==4 && (currentReport.getReportName()==1||currentReport.getReportName()==2)){
            tvUpdateTip.setVisibility(View.VISIBLE);
        }else {
            tvUpdateTip.setVisibility(View.GONE);
        }

    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Each call builds a new presenter through createPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    public ReportEditPresenter createPresenter() {
        return new ReportEditPresenter();
    }

    public ReportEditView createView() {
        return this;
    }

    @Override
    public void onCreateResult(boolean success, String errorMsg) {

    }

    @Override
    public void onUpdateResult(boolean success, String errorMsg) {

    }

    @Override
    public void onReportLoaded(boolean success, String errorMsg, SkuReportInfo.QualityInspectionReport report) {

    }

    /**
     * Passes the whole report info and the type instead of currentReport, so the editor picks the
     * report by type itself.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        ReportsDetailEditActivity.startWithReport(this, reportInfo, reportType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK under request code 1 is passed to this screen's caller, which also used code
        // 1, and then the screen closes. Any other result leaves the screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
