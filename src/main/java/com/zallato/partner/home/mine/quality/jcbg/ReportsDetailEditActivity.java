/*
 * Lets the user add or update one quality report of a product, acting as the ReportEditView for a
 * ReportEditPresenter. startWithId passes a report id, so onReady fetches the report and
 * onReportLoaded fills the screen through fillFromReport. startWithReport passes the product as
 * JSON with a report type, and fillForm picks the matching existing report, if any, locally. Both
 * paths set report and the two calendars that seed the date choosers. On submit, onViewClicked
 * validates the inputs, builds a ReportEditForm and calls create or update, and a successful
 * result closes the screen with RESULT_OK.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 新增报告/编辑报告
 */

public class ReportsDetailEditActivity extends IBaseActivity implements ReportEditView {

    @Bind(R.id.tv_report_name)
    TextView tvReportName;
    @Bind(R.id.et_ypmc)
    EditText etYpmc;
    @Bind(R.id.tv_check_date)
    TextView tvCheckDate;
    @Bind(R.id.et_check_company)
    EditText etCheckCompany;
    @Bind(R.id.tv_create_date)
    TextView tvCreateDate;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_review_advice)
    TextView tvReviewAdvice;
    @Bind(R.id.upa_upload_area)
    UploadPicArea upaUploadArea;
    @Bind(R.id.btn_update_zz)
    Button btnUpdateZz;
    @Bind(R.id.ll_review_advice_area)
    LinearLayout llReviewAdviceArea;
    @Bind(R.id.ll_status_area)
    LinearLayout llStatusArea;
    @Bind(R.id.v_h_line_below_status)
    View vHLineBelowStatus;

    /**
     * Set to true only in fillForm when no report of the type exists; it stays false on the id
     * path, so a submit there always takes the branch that sends the report id.
     */
    private boolean isNewReport;//新建报告，还是修改报告

    /**
     * Zero means the screen was not opened by id, and onReady then takes the extras path.
     */
    private long reportId;
    /**
     * It is -1 when the extra is absent, which onReady rejects on the extras path; fillForm maps
     * types 1, 2 and 3 to slots 0, 1 and 2 of the grouped reports.
     */
    private int reportType;//报告类型
    /**
     * The existing report being edited, or null for a new one; fillForm sets it from the product,
     * and onReportLoaded sets it from the server.
     */
    private SkuReportInfo.QualityInspectionReport report;
    /**
     * The product parsed from the launch extras, present only on the startWithReport path; new
     * reports take their product GUID from it.
     */
    private SkuReportInfo skuReportInfo;
    /**
     * Read when the check-date chooser is first built, so its value at the first click decides
     * where that chooser starts.
     */
    private Calendar checkDateCalendar = Calendar.getInstance();
    private CalendarChooser checkDateChooser;
    /**
     * Same role for the issue-date chooser, set from the report's issuance time.
     */
    private Calendar createDateCalendar = Calendar.getInstance();
    private CalendarChooser createDateChooser;

    /**
     * Delegates to createEditPresenter; onReady and onViewClicked cast presenter back to
     * ReportEditPresenter, so the two must stay the same type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createEditPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getEditView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail_info_edit;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * This screen asks for no runtime permissions: the list is empty and the request code is 0.
     */
    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Request code 1 is what the caller's onActivityResult receives, with RESULT_OK after a
     * successful create or update.
     */
    public static void startWithId(Activity activity, long id) {
        Intent intent = new Intent(activity, ReportsDetailEditActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1);
    }


    /**
     * Opens the editor for one report type of one product. The product travels as a Gson JSON
     * string and is parsed back in onReady.
     */
    public static void startWithReport(Activity activity, SkuReportInfo skuReportInfo, int reportType) {
        // Serialised with the declared SkuReportInfo type, so fromJson in onReady reads the same
        // shape back.
        String str = new Gson().toJson(skuReportInfo, SkuReportInfo.class);
        Intent intent = new Intent(activity, ReportsDetailEditActivity.class);
        intent.putExtra("skuReportInfo", str);
        intent.putExtra("reportType", reportType);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    protected void onReady() {
        // Every extra is read whichever entry point was used; absent ones fall back to 0, null and
        // -1 respectively.
        if (getIntent() != null) {
            reportId = getIntent().getLongExtra("id", 0);

            String skuReportInfoStr = getIntent().getStringExtra("skuReportInfo");
            if (!TextUtils.isEmpty(skuReportInfoStr)) {
                skuReportInfo = new Gson().fromJson(skuReportInfoStr, SkuReportInfo.class);
            }
            reportType = getIntent().getIntExtra("reportType", -1);
        }

        if (reportId == 0) {

            // Without product data or a type the form cannot be filled, so the screen shows a
            // toast and closes.
            if (skuReportInfo == null || reportType == -1) {
                showToast("缺少数据");
                finish();
                return;
            }
            // fillForm replaces the empty name for types 1 to 3; any other type leaves the title
            // empty.
            fillForm("");
        } else {
            // The id path shows a loading state and fills nothing until onReportLoaded arrives.
            setToolbarTitle("更新");
            showLoading("");
            ((ReportEditPresenter) presenter).loadReport(reportId);
        }
    }

    private void fillForm(String reportName) {
        // Slots 0 to 2 are read for types 1 to 3, and the code treats a null slot as no report of
        // that type, which makes this a new report.
        SkuReportInfo.QualityInspectionReport[] report_arr = JCBGProductListActivity.groupReportsByType(skuReportInfo.getQualityInspectionReportManageList());

        // For example, reportType 2 takes report_arr[1] and the second title; a type outside 1 to
        // 3 leaves report null.
        if (reportType == 1) {//型式检验
            this.report = report_arr[0];
            reportName = "型式检验报告";
        } else if (reportType == 2) {//营养成分
            this.report = report_arr[1];
            reportName = "营养成分报告";
        } else if (reportType == 3) {//三方抽检
            this.report = report_arr[2];
            reportName = "三方抽检报告";
        }


        setToolbarTitle(report == null ? "新增" : "更新");

        if (this.report == null) {
            isNewReport = true;
        } else {
            // Each date defaults to now when the report has no time, so its chooser opens on
            // today.
            Date checkDate = new Date(), createDate = new Date();
            if (!TextUtils.isEmpty(this.report.getInspectionTime())) {
                checkDate = DateUtil.parseDate(this.report.getInspectionTime(), "yyyy-MM-dd HH:mm:ss");
            }
            checkDateCalendar.setTime(checkDate);
            if (!TextUtils.isEmpty(this.report.getIssuanceTime())) {
                createDate = DateUtil.parseDate(this.report.getIssuanceTime(), "yyyy-MM-dd HH:mm:ss");
            }
            createDateCalendar.setTime(createDate);
        }


        // Both branches hide the status row, the review advice row and the divider; only
        // fillFromReport makes them visible.
        if (isNewReport) {//新建报告不显示 审核意见和状态
            llReviewAdviceArea.setVisibility(View.GONE);
            llStatusArea.setVisibility(View.GONE);
            vHLineBelowStatus.setVisibility(View.GONE);
        } else {
            llReviewAdviceArea.setVisibility(View.GONE);
            llStatusArea.setVisibility(View.GONE);
            vHLineBelowStatus.setVisibility(View.GONE);
        }

        // The product's name is the default sample name, and for an existing report it is replaced
        // below by the report's own product name.
        etYpmc.setText(skuReportInfo.getProductName());
        etYpmc.setSelection(etYpmc.getText().length());
        tvReportName.setText(reportName);

        if (this.report != null) {

            etYpmc.setText(this.report.getProductName());
            JCBGProductListActivity.setReportStatus(this.report, tvStatus);
            // Times are parsed above as yyyy-MM-dd HH:mm:ss and are displayed here as yyyy-MM-dd
            // only.
            tvCheckDate.setText(DateUtil.convertDateFormat(this.report.getInspectionTime(), "yyyy-MM-dd"));
            etCheckCompany.setText(this.report.getInspectionCompany());
            tvCreateDate.setText(DateUtil.convertDateFormat(this.report.getIssuanceTime(), "yyyy-MM-dd"));
            tvReviewAdvice.setText(this.report.getAuditReason());

            ArrayList<UploadPicArea.SelectedFile> selectedFileArrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(this.report.getReportAccessories())) {
                // Attachments are one comma-separated string, and each part becomes a SelectedFile
                // whose first argument is null, e.g. "a,b" gives two entries.
                String[] reportAccessories = this.report.getReportAccessories().split(",");
                if (reportAccessories.length > 0) {
                    for (String ra : reportAccessories) {
                        selectedFileArrayList.add(new UploadPicArea.SelectedFile(null, ra));
                    }
                }
            }


            // The upload area is set up on both branches; a new report starts with a null file
            // list.
            upaUploadArea.setUploadOptions(true, this, false, selectedFileArrayList);
        }else{
            upaUploadArea.setUploadOptions(true, this, false, null);
        }

    }

    /**
     * 根据接口返回的信息为页面上的数据赋值
     */
    private void fillFromReport() {
        // Runs only after a successful load on the id path, so report is non-null here.
        Date checkDate = new Date(), createDate = new Date();

        if (!TextUtils.isEmpty(report.getInspectionTime())) {
            checkDate = DateUtil.parseDate(report.getInspectionTime(), "yyyy-MM-dd HH:mm:ss");
        }
        checkDateCalendar.setTime(checkDate);
        if (!TextUtils.isEmpty(report.getIssuanceTime())) {
            createDate = DateUtil.parseDate(report.getIssuanceTime(), "yyyy-MM-dd HH:mm:ss");
        }
        createDateCalendar.setTime(createDate);

        // Unlike fillForm, this path shows the status row, the review advice row and the divider.
        llReviewAdviceArea.setVisibility(View.VISIBLE);
        llStatusArea.setVisibility(View.VISIBLE);
        vHLineBelowStatus.setVisibility(View.VISIBLE);

        etYpmc.setText(report.getProductName());
        etYpmc.setSelection(etYpmc.getText().length());

        String reportName = "";
        // The title comes from the report's getReportName() code, not from reportType, which stays
        // -1 on this path; codes other than 1 to 3 leave the title empty.
        if (report.getReportName() == 1) {
            reportName = "型式检验报告";
        } else if (report.getReportName() == 2) {
            reportName = "营养成分报告";
        } else if (report.getReportName() == 3) {
            reportName = "三方抽检报告";
        }
        tvReportName.setText(reportName);

        JCBGProductListActivity.setReportStatus(report, tvStatus);
        tvCheckDate.setText(DateUtil.convertDateFormat(report.getInspectionTime(), "yyyy-MM-dd"));
        etCheckCompany.setText(report.getInspectionCompany());
        tvCreateDate.setText(DateUtil.convertDateFormat(report.getIssuanceTime(), "yyyy-MM-dd"));
        tvReviewAdvice.setText(report.getAuditReason());

        ArrayList<UploadPicArea.SelectedFile> selectedFileArrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(report.getReportAccessories())) {
            String[] reportAccessories = report.getReportAccessories().split(",");
            if (reportAccessories.length > 0) {
                for (String ra : reportAccessories) {
                    selectedFileArrayList.add(new UploadPicArea.SelectedFile(null, ra));
                }
            }
        }
        upaUploadArea.setUploadOptions(true, this, false, selectedFileArrayList);


    }


    /**
     * The chooser is built once, on first use; setStartDate reads createDateCalendar at that
     * moment, and later picks only change the text view.
     */
    private CalendarChooser getCreateDateChooser() {
        if (createDateChooser == null) {
            createDateChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(createDateCalendar)
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {

                            // Only the text view keeps the picked date, and submit reads it from
                            // there.
                            tvCreateDate.setText(config.getResetText());
                        }
                    })
                    .build();
        }
        return createDateChooser;
    }

    /**
     * Same lazy setup as getCreateDateChooser, for the check date and checkDateCalendar.
     */
    private CalendarChooser getCheckDateChooser() {
        if (checkDateChooser == null) {
            checkDateChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(checkDateCalendar)
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {

                            tvCheckDate.setText(config.getResetText());
                        }
                    })
                    .build();
        }

        return checkDateChooser;
    }

    public ReportEditPresenter createEditPresenter() {
        return new ReportEditPresenter();
    }

    public ReportEditView getEditView() {
        return this;
    }

    @OnClick({R.id.rl_check_date, R.id.rl_create_date, R.id.btn_update_zz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_check_date://检验日期
                getCheckDateChooser().show();
                break;
            case R.id.rl_create_date://签发日期
                getCreateDateChooser().show();
                break;
            case R.id.btn_update_zz:

                // The checks run in screen order and stop at the first empty input with its
                // prompt; e.g. with a name and check date but no check company, only the company
                // prompt appears.
                if (TextUtils.isEmpty(etYpmc.getText())) {
                    showToast("请填写样品名称");
                    return;
                }
                if (TextUtils.isEmpty(tvCheckDate.getText())) {
                    showToast("请选择检验日期");
                    return;
                }
                if (TextUtils.isEmpty(etCheckCompany.getText())) {
                    showToast("请填写检验单位");
                    return;
                }
                if (TextUtils.isEmpty(tvCreateDate.getText())) {
                    showToast("请选择签发日期");
                    return;
                }
                // At least one file is required, which also keeps the join below from running on
                // an empty list.
                if (upaUploadArea.getSelectedFileList() == null || upaUploadArea.getSelectedFileList().size() == 0) {
                    showToast("请先上传报告");
                    return;
                }


                // Each URL is prefixed with a comma, and substring(1) drops the leading one: files
                // a and b give ",a,b" and then "a,b".
                StringBuilder sb = new StringBuilder();
                for (UploadPicArea.SelectedFile selectedFile : upaUploadArea.getSelectedFileList()) {
                    sb.append(",");
                    sb.append(selectedFile.url);
                }
                String attachment = sb.toString().substring(1);
                // A new report takes the launch type and the product GUID from the extras; no id
                // is set, so the form's reportId stays 0.
                if (isNewReport) {

                    showLoading("");
                    ReportEditForm reportEditForm = new ReportEditForm();

                    reportEditForm.setReportType(reportType);
                    reportEditForm.setAttachments(attachment);
                    reportEditForm.setCheckDate(tvCheckDate.getText().toString());
                    reportEditForm.setCheckCompany(etCheckCompany.getText().toString());
                    reportEditForm.setCreateDate(tvCreateDate.getText().toString());
                    reportEditForm.setProductGuid(skuReportInfo.getProductGuid());
                    reportEditForm.setProductName(etYpmc.getText().toString());
                    ((ReportEditPresenter) presenter).createReport(reportEditForm);
                } else {
                    showLoading("");
                    ReportEditForm reportEditForm = new ReportEditForm();

                    // An edit takes the type, product GUID and id from the loaded report, not from
                    // the launch extras.
                    reportEditForm.setReportType(report.getReportName());
                    reportEditForm.setAttachments(attachment);
                    reportEditForm.setCheckDate(tvCheckDate.getText().toString());
                    reportEditForm.setCheckCompany(etCheckCompany.getText().toString());
                    reportEditForm.setCreateDate(tvCreateDate.getText().toString());
                    reportEditForm.setProductGuid(report.getProductGuid());
                    reportEditForm.setProductName(etYpmc.getText().toString());
                    reportEditForm.setReportId(report.getId());


                    // 状态为2时走更新接口，其余状态走提交接口
                    if (report.getStatus() == 2) {
                        ((ReportEditPresenter) presenter).updateReport(reportEditForm);
                    } else {
                        ((ReportEditPresenter) presenter).createReport(reportEditForm);
                    }

                }
                break;
            default:
        }
    }

    /**
     * detachView() runs first on every result; success returns RESULT_OK and closes the screen,
     * while failure keeps the screen open and shows the server message.
     */
    @Override
    public void onCreateResult(boolean success, String msg) {
        detachView();
        if (success) {
            showToast("成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUpdateResult(boolean success, String msg) {
        detachView();
        if (success) {
            showToast("更新报告成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onReportLoaded(boolean success, String msg, SkuReportInfo.QualityInspectionReport report) {
        detachView();
        if (success) {
            this.report = report;
            fillFromReport();
        } else {
            showToast(msg);
            finish();
        }

    }
}
