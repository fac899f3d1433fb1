/*
 * Shows one quality report for a product, either read-only or as a form to create or resubmit it.
 * start packs the report and the product as Gson JSON, plus an edit flag, into the intent. onReady
 * unpacks them, and fillViews sets colours, visibility and attached pictures from the audit status
 * and the edit flag. In edit mode the date row opens a lazily built calendar chooser, and btnOk
 * validates input before asking ReportDetailPresenter to create or update. The presenter answers
 * through onAddResult or onUpdateResult, which on success set RESULT_OK and finish so the caller
 * can reload.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.zallato.partner.pub.entity.CCJCReportInfo;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CCJCReportDetailActivity extends IBaseActivity implements ReportDetailView {

    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_bar_code)
    TextView tvSkuBarCode;
    @Bind(R.id.tv_product_date)
    TextView tvProductDate;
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
    @Bind(R.id.tv_product_date_edit)
    TextView tvProductDateEdit;
    @Bind(R.id.rl_production_date)
    RelativeLayout rlProductionDate;
    @Bind(R.id.tv_product_date_label)
    TextView tvProductDateLabel;
    @Bind(R.id.tv_review_advice_label)
    TextView tvReviewAdviceLabel;
    @Bind(R.id.tv_upload_pic_label)
    TextView tvUploadPicLabel;

    /**
     * Built on first use by getDateChooser and kept for the life of the screen.
     */
    private CalendarChooser dateChooser;
    /**
     * Holds the production date. It starts as the current time, is overwritten from the report in
     * fillViews and by each chooser selection, and seeds the chooser's start date when the chooser
     * is first built.
     */
    private Calendar productCalendar = Calendar.getInstance();
    /**
     * Null means a new report: fillViews hides the status and advice groups, and btnOk calls
     * createReport instead of updateReport.
     */
    private CCJCReportInfo reportInfo;
    private SkuInCooperation skuInfo;

    /**
     * Read from the isEdit extra and forced to true for audit status 2. It decides which date view
     * shows, whether btnOk is visible and whether clicks do anything.
     */
    private boolean editable = false;

    /**
     * Request code 1 is what CCJCReportListActivity.onActivityResult checks before reloading. A
     * null reportInfo serializes to the JSON text null, which Gson parses back to null in onReady,
     * so the add path arrives with no report.
     */
    public static void start(Activity mActivity, CCJCReportInfo reportInfo, SkuInCooperation skuInCooperation,
                             boolean editable) {
        Intent intent = new Intent(mActivity, CCJCReportDetailActivity.class);
        intent.putExtra("reportInfo", new Gson().toJson(reportInfo));
        intent.putExtra("skuInfo", new Gson().toJson(skuInCooperation));
        intent.putExtra("isEdit", editable);
        mActivity.startActivityForResult(intent, 1);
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
        // skuInfo is required and reportInfo is optional. Each extra is parsed only when
        // non-empty, and a missing product ends the screen with a toast before any view is filled.
        if (getIntent() != null) {
            String reportInfoJson = getIntent().getStringExtra("reportInfo");
            String skuInfoJson = getIntent().getStringExtra("skuInfo");
            // Defaults to false, so a screen started without the extra is read-only unless audit
            // status 2 later turns editing on.
            editable = getIntent().getBooleanExtra("isEdit", false);
            if (!TextUtils.isEmpty(reportInfoJson)) {
                reportInfo = new Gson().fromJson(reportInfoJson, CCJCReportInfo.class);
            }
            if (!TextUtils.isEmpty(skuInfoJson)) {
                skuInfo = new Gson().fromJson(skuInfoJson, SkuInCooperation.class);
            }
        }

        if (skuInfo == null) {
            showToast("缺少数据");
            finish();
            return;
        }

        fillViews();
    }

    private void fillViews() {
        tvSkuName.setText(skuInfo.getProductName());
        tvSkuBarCode.setText(skuInfo.getProductBarCode());
        // The advice group starts hidden and the status group shown, and the audit status then
        // adjusts both.
        groupShyj.setVisibility(View.GONE);
        groupStatus.setVisibility(View.VISIBLE);
        ArrayList<UploadPicArea.SelectedFile> selectedFiles = new ArrayList<>();
        if (reportInfo != null) {
            // The stored date is read as yyyy-MM-dd HH:mm:ss. The parsed value becomes the
            // chooser's start date only if the chooser has not been built yet.
            Date productDate = DateUtil.parseDate(reportInfo.getProductDate(), "yyyy-MM-dd HH:mm:ss");
            productCalendar.setTime(productDate);
            // Status 0 only restyles the badge. Status 1 also hides the status group. Status 2
            // shows the review advice and enables editing. Any other value keeps the badge's
            // default styling but still gets its text on the next line.
            switch (reportInfo.getAuditStatus()) {
                case 0:
                    tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
                    tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
                    break;
                case 1:
                    tvStatus.setTextColor(Color.parseColor("#49B865"));
                    tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                    groupStatus.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setTextColor(Color.parseColor("#AEAEAE"));
                    tvStatus.setBackgroundResource(R.drawable.bg_status_gray);
                    groupShyj.setVisibility(View.VISIBLE);
                    editable = true; // 状态2时允许重新提交
                    break;
            }
            tvStatus.setText(reportInfo.getAuditStatusString());

            tvProductDate.setText(reportInfo.getProductDate());
            tvProductDateEdit.setText(reportInfo.getProductDate());

            tvReviewAdvice.setText(reportInfo.getAuditReason());
            // Attachments are a comma-separated string, and each piece becomes a SelectedFile with
            // only its URL set. For "a.jpg,b.jpg" that gives two entries, while "," splits to an
            // empty array because trailing empty strings are dropped.
            if (!TextUtils.isEmpty(reportInfo.getReportAccessories())) {
                String[] reportAccessories = reportInfo.getReportAccessories().split(",");
                if (reportAccessories.length > 0) {
                    for (String url : reportAccessories) {
                        selectedFiles.add(new UploadPicArea.SelectedFile(null, url));
                    }
                }
            }
        } else {
            // With no report there is no status or advice to show, so both groups are hidden.
            groupShyj.setVisibility(View.GONE);
            groupStatus.setVisibility(View.GONE);
        }

        // Edit mode swaps the read-only date text and its label for the tappable date row and
        // reveals the submit button. Read-only mode does the opposite.
        if (editable) {
            rlProductionDate.setVisibility(View.VISIBLE);
            tvProductDate.setVisibility(View.GONE);
            tvProductDateLabel.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
        } else {
            rlProductionDate.setVisibility(View.GONE);
            tvProductDate.setVisibility(View.VISIBLE);
            tvProductDateLabel.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);
        }

        // The third argument is the inverse of editable, so the picture area's behaviour flips
        // with edit mode. The existing attachments are passed in as its starting content.
        upaUploadArea.setUploadOptions(true, this, !editable, selectedFiles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ccjc_item_detail_info;
    }

    /**
     * providePresenter, getPresenterView, createPresenter and getView pair this screen with a new
     * ReportDetailPresenter and expose the activity itself as its view. onViewClicked casts
     * presenter to that type.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    public ReportDetailPresenter createPresenter() {
        return new ReportDetailPresenter();
    }

    public ReportDetailView getView() {
        return this;
    }

    /**
     * The chooser is built once, on the first tap of the date row. Its start date is
     * productCalendar as it stood then, and its latest allowed date is the day of that first
     * build. Both formats are yyyy-MM-dd, shorter than the yyyy-MM-dd HH:mm:ss read from the
     * report.
     */
    private CalendarChooser getDateChooser() {
        if (dateChooser == null) {
            CalendarChooser.Builder builder = new CalendarChooser.Builder(this).setMode(ChooserMode.DAY)
                    .setStartDate(productCalendar)
                    .setMaxDate(Calendar.getInstance())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 chooser) {
                            CCJCReportDetailActivity.this.onDateSelected(chooser);
                        }
                    });
            dateChooser = builder.build();
        }
        return dateChooser;
    }

    /**
     * The chosen text goes to both date views so whichever one is visible shows it.
     * tvProductDateEdit is the one btnOk reads.
     */
    private void onDateSelected(ChooserConfig2 chooser) {
        tvProductDateEdit.setText(chooser.getResetText());
        tvProductDate.setText(chooser.getResetText());
        productCalendar = chooser.getStartDate();
    }

    @OnClick({R.id.btn_ok, R.id.rl_production_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Clicks do nothing unless the screen is editable. Checks run in order: first a
                // chosen date, then at least one picture, and only then is loading shown and a
                // request sent.
                if (editable) {
                    if (TextUtils.isEmpty(tvProductDateEdit.getText())) {
                        showToast("请选择生产日期");
                        return;
                    }
                    if (upaUploadArea.getSelectedFileList() == null || upaUploadArea.getSelectedFileList()
                            .size() == 0) {
                        showToast("请先上传报告");
                        return;
                    }
                    // reportInfo decides the request. Null creates a report for the product;
                    // otherwise the report's id is sent to update it. Both pass the date text and
                    // getSelectedFileUrlStringList.
                    if (reportInfo == null) {
                        // 添加
                        showLoading("");
                        ((ReportDetailPresenter) presenter).createReport(skuInfo.getProductGuid(), skuInfo.getProductName(), tvProductDateEdit.getText()
                                .toString(), upaUploadArea.getSelectedFileUrlStringList());
                    } else {
                        // 编辑
                        showLoading("");
                        ((ReportDetailPresenter) presenter).updateReport(reportInfo.getId(), skuInfo.getProductGuid(), skuInfo.getProductName(),
                                tvProductDateEdit.getText()
                                        .toString(), upaUploadArea.getSelectedFileUrlStringList());
                    }
                }
                break;
            case R.id.rl_production_date:
                if (editable) {
                    getDateChooser().show();
                }
                break;
        }
    }

    @Override
    public void onAddResult(boolean success, String msg) {
        // detachView runs before the outcome is handled on both paths. On failure the screen stays
        // open and shows the message from the presenter's error callback, so the user can submit
        // again.
        detachView();
        if (success) {
            showToast("新增成功");
            // RESULT_OK tells the list screen, which started this one with request code 1, to
            // fetch its list again.
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUpdateResult(boolean success, String msg) {
        // Follows the same steps as onAddResult, with an update-specific success toast.
        detachView();
        if (success) {
            showToast("更新成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }
}
