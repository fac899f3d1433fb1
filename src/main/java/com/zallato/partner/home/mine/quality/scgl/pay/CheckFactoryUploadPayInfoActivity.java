/*
 * Shows one factory-audit payment record and, when it can be edited, lets the user pick a date
 * range, attach receipt, payment-proof and invoice images and submit them. Callers open it with
 * start or startWithScore and an id; onReady asks FactoryPayPresenter for the record, and the
 * presenter answers through showPayInfo, which stores payInfo and isPayParty and calls
 * refreshViews to fill in the fields and show or hide them. Clicks arrive in onViewClicked. The
 * confirm button checks the inputs, builds a map and calls uploadPayInfo, whose answer comes back
 * in showUploadResult. viewMode and scResult, read from the intent, decide whether the page is
 * read-only and whether it shows the audit result or the payment status.
 */
package com.zallato.partner.home.mine.quality.scgl.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.scpay.SCUploadExampleActivity;
import com.zallato.partner.home.mine.quality.scgl.ScglSyncEvent;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.PayInfoReceipt;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.MyPDFView;
import com.zallato.partner.pub.widget.PrintTipDialog;
import com.zallato.partner.pub.widget.SinglePicUploadArea;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：上传支付信息
 */
public class CheckFactoryUploadPayInfoActivity extends IBaseActivity implements FactoryPayView {

    /**
     * Created on first use in showDownloadDialog and reused afterwards; only its share info is
     * reset on each show.
     */
    private PrintTipDialog downloadDialog;
    @Bind(R.id.tv_review_type)
    TextView tvReviewType;
    @Bind(R.id.tv_review_status)
    TextView tvReviewStatus;
    @Bind(R.id.tv_review_status_label)
    TextView tvReviewStatusLabel;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_review_create_time)
    TextView tvReviewCreateTime;
    @Bind(R.id.tv_commit_time_label)
    TextView tvCommitTimeLabel;
    @Bind(R.id.tv_commit_time)
    TextView tvCommitTime;
    @Bind(R.id.tv_audit_date_label)
    TextView tvAuditDateLabel;
    @Bind(R.id.tv_audit_date)
    TextView tvAuditDate;
    @Bind(R.id.tv_audit_reject_reason_label)
    TextView tvAuditRejectReasonLabel;
    @Bind(R.id.tv_audit_reject_reason)
    TextView tvAuditRejectReason;
    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.pdf_upload_template)
    MyPDFView pdfUploadTemplate;
    @Bind(R.id.tvPaymentLinked)
    TextView tvPaymentLinked;
    @Bind(R.id.tvSelectStartTime)
    TextView tvSelectStartTime;
    @Bind(R.id.tvSelectEndTime)
    TextView tvSelectEndTime;
    @Bind(R.id.rl_show_example)
    RelativeLayout rlShowExample;
    @Bind(R.id.upa_hzd)
    SinglePicUploadArea upaHzd;
    @Bind(R.id.upa_pz)
    SinglePicUploadArea upaPz;
    @Bind(R.id.rlPaymentView)
    RelativeLayout rlPaymentView;
    @Bind(R.id.upa_fp)
    SinglePicUploadArea upaFp;
    @Bind(R.id.rlInvoiceView)
    RelativeLayout rlInvoiceView;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.cs_detail_area)
    ConstraintLayout csDetailArea;

    @Bind(R.id.tv_review_score_label)
    TextView tvReviewScoreLabel;
    @Bind(R.id.tv_review_score)
    TextView tvReviewScore;
    //时间选择器
    private CalendarChooser startTimeChooser, endTimeChooser;
    // payParty == 1 时无需上传付款凭证和发票
    private boolean isPayParty = false;
    /**
     * Stays 0 when the intent carries no id, and onReady treats 0 as missing data.
     */
    private long receiptId;
    /**
     * Null until showPayInfo succeeds; refreshViews, the choosers and the submit branch all read
     * it.
     */
    private PayInfoReceipt payInfo;

    /**
     * When true, the date choosers never open, the confirm button is hidden and the upload areas
     * receive true from configure; onReady forces it true whenever scResult is set.
     */
    private boolean viewMode;
    /**
     * scResult 是否展示审厂结果
     * <p>
     * true 审厂结果（只读）
     * false 审厂付款
     */
    private boolean scResult;

    /**
     * Delegates to createPresenter, so each call returns a new FactoryPayPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }


    /**
     * The extra keys must match those read in onReady. Request code 1 lets the caller receive the
     * RESULT_OK set in showUploadResult. No score is sent, so the score row stays hidden.
     */
    public static void start(Activity activity, boolean scResult, long receiptId, boolean viewMode) {
        Intent intent = new Intent(activity, CheckFactoryUploadPayInfoActivity.class);
        intent.putExtra("id", receiptId);
        intent.putExtra("isViewMode", viewMode);
        intent.putExtra("isSCResult", scResult);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Null unless the activity was opened through startWithScore; it is shown only in result mode
     * and only when it is non-empty.
     */
    private String score;

    /**
     * Same as start, but also passes the score text that refreshViews shows in result mode.
     */
    public static void startWithScore(Activity activity, boolean scResult, String score, long receiptId, boolean viewMode) {
        Intent intent = new Intent(activity, CheckFactoryUploadPayInfoActivity.class);
        intent.putExtra("id", receiptId);
        intent.putExtra("isViewMode", viewMode);
        intent.putExtra("isSCResult", scResult);
        intent.putExtra("score", score);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The title is set twice: first to the payment title as a default, then according to scResult
     * once the intent is read.
     */
    @Override
    protected void onReady() {
        setToolbarTitle("审厂付款");
        if (getIntent() != null) {
            // getLongExtra returns 0 when the extra is absent, which the check below catches.
            receiptId = getIntent().getLongExtra("id", 0);
            scResult = getIntent().getBooleanExtra("isSCResult", false);
            viewMode = getIntent().getBooleanExtra("isViewMode", false);
            score = getIntent().getStringExtra("score");
            setToolbarTitle(scResult ? "审厂结果" : "审厂付款");
        }
        // Without an id there is nothing to request, so the screen toasts and closes before any
        // loading is shown.
        if (receiptId == 0) {
            showToast("缺少数据");
            finish();
            return;
        }

        // Result mode is always read-only, whatever the isViewMode extra says.
        if (scResult) {
            viewMode = true;
        }
        // The id is sent as a string, so 42 becomes "42"; the answer arrives in showPayInfo.
        showLoading("");
        ((FactoryPayPresenter) presenter).requestPayInfo(receiptId + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_factory_pay_info2;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // No runtime permissions are requested for this screen.
        return new String[0];
    }

    public FactoryPayPresenter createPresenter() {
        return new FactoryPayPresenter();
    }

    public FactoryPayView getView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Every bound clickable view routes here, and the branch is chosen by its resource id.
     */
    @OnClick({R.id.tvSelectStartTime, R.id.tvSelectEndTime, R.id.rl_show_example, R.id.tvPaymentLinked, R.id.pdf_upload_template, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectStartTime:
                // In view mode the chooser never opens, so the date fields keep the values loaded
                // from the receipt.
                if (!viewMode) {
                    getStartTimeChooser().show();
                }
                break;
            case R.id.tvSelectEndTime:
                if (!viewMode) {
                    getEndTimeChooser().show();
                }
                break;
            // The example screen opens in every mode, read-only included.
            case R.id.rl_show_example:
                startActivity(new Intent(this, SCUploadExampleActivity.class));
                break;
            case R.id.tvPaymentLinked:
                // Shows a dialog that offers the notification URL with a fixed title and hint.
                showDownloadDialog(payInfo.getNotificationUrl());
                break;
            case R.id.pdf_upload_template:
                // The PDF viewer opens only when a notification URL exists; otherwise the user
                // gets a toast instead.
                if (payInfo != null && !TextUtils.isEmpty(payInfo.getNotificationUrl())) {
                    AntiCorruptionNewsDetailActivity.startPdfDetail(this, payInfo.getNotificationUrl());
                } else {
                    showToast("缺少数据，无法分享");
                }
                break;
            case R.id.btn_ok:
                // The checks run in this order: start, end, date parsing, date order, the receipt
                // image, and then the payment and invoice images only when isPayParty is false.
                // The first check that fails toasts and returns without uploading.
                if (TextUtils.isEmpty(tvSelectStartTime.getText())) {
                    showToast("请先选择不方便审厂开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvSelectEndTime.getText())) {
                    showToast("请先选择不方便审厂结束时间");
                    return;
                }
                // Both dates are parsed with the same yyyy-MM-dd pattern the choosers write; a
                // null from either parse stops the submit with a format-error toast.
                Date startTime = DateUtil.parseDate(tvSelectStartTime.getText().toString(), "yyyy-MM-dd");
                Date endTime = DateUtil.parseDate(tvSelectEndTime.getText().toString(), "yyyy-MM-dd");
                if (startTime == null || endTime == null) {
                    showToast("日期格式错误");
                    return;
                }
                // Only an end strictly before the start is rejected, so a start and end on the
                // same day pass, and an end one day before the start fails.
                if (endTime.compareTo(startTime) < 0) {
                    showToast("结束时间必须大于开始时间");
                    return;
                }
                if (TextUtils.isEmpty(upaHzd.getSelectedFileUrlString())) {
                    showToast("请先上传审厂回执单");
                    return;
                }
                if (!isPayParty) {
                    if (TextUtils.isEmpty(upaPz.getSelectedFileUrlString())) {
                        showToast("请先上传付款凭证");
                        return;
                    }
                    if (TextUtils.isEmpty(upaFp.getSelectedFileUrlString())) {
                        showToast("请先上传发票信息");
                        return;
                    }
                }

                String start = tvSelectStartTime.getText().toString();
                String end = tvSelectEndTime.getText().toString();
                HashMap<String, Object> map = new HashMap<>();
                // Text equal to the literal 请选择 is left out of the map instead of being sent as a
                // date.
                if (!TextUtils.isEmpty(start) && !start.equals("请选择")) {
                    map.put("nonTimeRangeStart", start);
                }
                if (!TextUtils.isEmpty(end) && !end.equals("请选择")) {
                    map.put("nonTimeRangeEnd", end);
                }
                // receiptImage is always sent, while paymentImage and invoiceImage are sent only
                // when isPayParty is false, matching the checks above.
                map.put("receiptImage", upaHzd.getSelectedFileUrlString());
                if (!isPayParty) {
                    map.put("paymentImage", upaPz.getSelectedFileUrlString());
                    map.put("invoiceImage", upaFp.getSelectedFileUrlString());
                }
                // The record id is taken from the loaded payInfo, not from receiptId.
                map.put("id", payInfo.getId());
                showLoading("");
                ((FactoryPayPresenter) presenter).uploadPayInfo(map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PDF view when the activity is destroyed; refreshViews does the same when
        // there is no URL.
        if (pdfUploadTemplate != null) {
            pdfUploadTemplate.release();
        }
    }

    /**
     * 加载PDF文件
     */
    private void loadPdf(String pdfUrl) {
        // Only a failed load is reported, by toasting the message from the view; a successful load
        // shows nothing extra.
        pdfUploadTemplate.loadPdf(pdfUrl, new MyPDFView.LoadResultListener() {
            @Override
            public void onResult(boolean result, String info) {
                if (!result) {
                    showToast(info);
                }
            }
        });
    }

    @Override
    public void showPayInfo(boolean result, String msg, PayInfoReceipt entity) {
        // detachView is called before either outcome is handled. On failure the message is toasted
        // and the screen closes, because there is nothing to show.
        detachView();
        if (result) {
            payInfo = entity;
            // isPayParty must be set before refreshViews, because refreshViews and the submit
            // checks both read it.
            isPayParty = payInfo.getPayParty() == 1;
            refreshViews();
        } else {
            showToast(msg);
            finish();
        }
    }

    private void showDownloadDialog(String url) {
        if (downloadDialog == null) {
            downloadDialog = new PrintTipDialog(this);
        }
        downloadDialog.setShareInfo(url, "审厂付款", "请下载模板，填写模板信息并盖章回执");
        downloadDialog.show();
    }


    /**
     * Resets the optional rows to hidden first and then reveals them according to the mode, so
     * each call starts from the same baseline.
     */
    private void refreshViews() {
        csDetailArea.setVisibility(View.VISIBLE);
        tvAuditRejectReasonLabel.setVisibility(View.GONE);
        tvAuditRejectReason.setVisibility(View.GONE);
        tvAuditDateLabel.setVisibility(View.GONE);
        tvAuditDate.setVisibility(View.GONE);
        tvCommitTimeLabel.setVisibility(View.GONE);
        tvCommitTime.setVisibility(View.GONE);

        // INVISIBLE hides the payment and invoice areas but keeps their space in the layout.
        rlPaymentView.setVisibility(isPayParty ? View.INVISIBLE : View.VISIBLE);
        rlInvoiceView.setVisibility(isPayParty ? View.INVISIBLE : View.VISIBLE);

        // Result mode shows every audit row and uses the reject-reason row to show the audit time.
        if (scResult) {
            tvAuditRejectReasonLabel.setVisibility(View.VISIBLE);
            tvAuditRejectReason.setVisibility(View.VISIBLE);

            tvAuditDateLabel.setVisibility(View.VISIBLE);
            tvAuditDate.setVisibility(View.VISIBLE);
            tvCommitTimeLabel.setVisibility(View.VISIBLE);
            tvCommitTime.setVisibility(View.VISIBLE);
            tvReviewStatusLabel.setText("审厂结果：");

            // The score row is shown only when a non-empty score was passed in.
            if (!TextUtils.isEmpty(score)) {
                tvReviewScoreLabel.setVisibility(View.VISIBLE);
                tvReviewScore.setVisibility(View.VISIBLE);
                tvReviewScore.setText(score);
            }

            // Results 0 to 3 each get their own colour, background and text; any other value
            // leaves the status view as the layout defines it.
            switch (payInfo.getExamineResult()) {
                case 0:
                    tvReviewStatus.setTextColor(Color.parseColor("#F85D5D"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_red);
                    tvReviewStatus.setText("审厂不通过");
                    break;
                case 1:
                    tvReviewStatus.setTextColor(Color.parseColor("#49B865"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_green);
                    tvReviewStatus.setText("审厂通过");
                    break;
                case 2:
                    tvReviewStatus.setTextColor(Color.parseColor("#FFAB2E"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                    tvReviewStatus.setText("通过且整改");
                    break;
                case 3:
                    tvReviewStatus.setTextColor(Color.parseColor("#AEAEAE"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_gray);
                    tvReviewStatus.setText("限期整改");
                    break;
            }
            // The reason row is relabelled here and filled with the audit time instead of a
            // reason.
            tvAuditRejectReasonLabel.setText("审厂时间：");
            tvAuditRejectReason.setText(payInfo.getExamineTime());
        } else {

            tvReviewStatusLabel.setText("审厂状态：");
            tvAuditRejectReasonLabel.setText("审核意见：");
            // Each higher status reveals more rows: 1 adds the commit time, 2 also adds the audit
            // date, and 3 also adds the audit opinion.
            switch (payInfo.getAppExamineStatus()) {

                case 0:
                    tvReviewStatus.setTextColor(Color.parseColor("#FFAB2E"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                    tvReviewStatus.setText("待确认");
                    break;
                case 1:
                    tvCommitTimeLabel.setVisibility(View.VISIBLE);
                    tvCommitTime.setVisibility(View.VISIBLE);

                    tvReviewStatus.setTextColor(Color.parseColor("#5DA7F8"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_blue);
                    tvReviewStatus.setText("审核中");
                    break;
                case 2:
                    tvAuditDateLabel.setVisibility(View.VISIBLE);
                    tvAuditDate.setVisibility(View.VISIBLE);
                    tvCommitTimeLabel.setVisibility(View.VISIBLE);
                    tvCommitTime.setVisibility(View.VISIBLE);

                    tvReviewStatus.setTextColor(Color.parseColor("#49B865"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_green);
                    tvReviewStatus.setText("审核通过");
                    break;
                case 3:
                    tvAuditRejectReasonLabel.setVisibility(View.VISIBLE);
                    tvAuditRejectReason.setVisibility(View.VISIBLE);
                    tvAuditDateLabel.setVisibility(View.VISIBLE);
                    tvAuditDate.setVisibility(View.VISIBLE);
                    tvCommitTimeLabel.setVisibility(View.VISIBLE);
                    tvCommitTime.setVisibility(View.VISIBLE);

                    tvReviewStatus.setTextColor(Color.parseColor("#F85D5D"));
                    tvReviewStatus.setBackgroundResource(R.drawable.bg_status_red);
                    tvReviewStatus.setText("审核不过");
                    break;
            }

            // With no receipt the opinion is empty; the same guard applies to the commit time and
            // audit date below.
            tvAuditRejectReason.setText(payInfo.getReceipt() != null ? payInfo.getReceipt().getAuditReason() : "");
        }


        tvReviewType.setText(payInfo.getTypeString());
        tvProductName.setText(payInfo.getProductName());
        tvReviewCreateTime.setText(payInfo.getGmtCreate());

        tvCommitTime.setText(payInfo.getReceipt() != null ? payInfo.getReceipt().getGmtCreate() : "");

        tvAuditDate.setText(payInfo.getReceipt() != null ? payInfo.getReceipt().getGmtModified() : "");


        // With a URL, the link text shows it and the PDF loads from it; without one, the PDF view
        // is released.
        if (!TextUtils.isEmpty(payInfo.getNotificationUrl())) {
            tvPaymentLinked.setText(payInfo.getNotificationUrl());
            //pdf
            loadPdf(payInfo.getNotificationUrl());
        } else {
            if (pdfUploadTemplate != null) {
                pdfUploadTemplate.release();
            }
        }

        //初始化
        if (payInfo != null && payInfo.getReceipt() != null) {
            // An existing receipt fills in both date fields and all three image areas from its
            // stored values.
            tvSelectStartTime.setText(payInfo.getReceipt().getNonTimeRangeStart());
            tvSelectEndTime.setText(payInfo.getReceipt().getNonTimeRangeEnd());
            //回执单
            SinglePicUploadArea.PicFile paymentPicFile = new SinglePicUploadArea.PicFile(null, payInfo.getReceipt().getReceiptImage());
            //付款凭证
            SinglePicUploadArea.PicFile payPicFile = new SinglePicUploadArea.PicFile(null, payInfo.getReceipt().getPaymentImage());
            //发票
            SinglePicUploadArea.PicFile invoicePicFile = new SinglePicUploadArea.PicFile(null, payInfo.getReceipt().getInvoiceImage());

            // Each area gets true, this activity, viewMode and its starting file.
            upaHzd.configure(true, this, viewMode, paymentPicFile);
            upaPz.configure(true, this, viewMode, payPicFile);
            upaFp.configure(true, this, viewMode, invoicePicFile);

            // hideAddButton is called on the three areas only when the page is editable and a
            // receipt already exists.
            if (!viewMode) {
                upaHzd.hideAddButton();
                upaPz.hideAddButton();
                upaFp.hideAddButton();
            }
        } else {
            //回执单
            upaHzd.configure(true, this, viewMode, new SinglePicUploadArea.PicFile(null, ""));
            //付款凭证
            upaPz.configure(true, this, viewMode, new SinglePicUploadArea.PicFile(null, ""));
            //发票
            upaFp.configure(true, this, viewMode, new SinglePicUploadArea.PicFile(null, ""));
        }


        // The confirm button is shown only when the page is editable.
        btnOk.setVisibility(viewMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Built on first use and reused after that. The starting date is the saved start date when it
     * parses, otherwise now. A selection writes config.getTitle into the start field, which the
     * submit branch parses.
     */
    private CalendarChooser getStartTimeChooser() {
        if (startTimeChooser == null) {
            Calendar currentDate = Calendar.getInstance();
            if (payInfo != null && payInfo.getReceipt() != null && !TextUtils.isEmpty(payInfo.getReceipt().getNonTimeRangeStart())) {
                Date date = DateUtil.parseDate(payInfo.getReceipt().getNonTimeRangeStart(), "yyyy-MM-dd");
                if (date != null) {
                    currentDate.setTime(date);
                }
            }

            startTimeChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(currentDate)
                    .setMaxDate(Calendar.getInstance())
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {
                            tvSelectStartTime.setText(config.getTitle());
                        }
                    }).build();
        }
        return startTimeChooser;
    }

    /**
     * Works like getStartTimeChooser, but seeds from the saved end date and writes the selection
     * into the end field.
     */
    private CalendarChooser getEndTimeChooser() {
        if (endTimeChooser == null) {
            Calendar currentDate = Calendar.getInstance();
            if (payInfo != null && payInfo.getReceipt() != null && !TextUtils.isEmpty(payInfo.getReceipt().getNonTimeRangeEnd())) {
                Date date = DateUtil.parseDate(payInfo.getReceipt().getNonTimeRangeEnd(), "yyyy-MM-dd");
                if (date != null) {
                    currentDate.setTime(date);
                }
            }
            endTimeChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(currentDate)
                    .setMaxDate(Calendar.getInstance())
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {
                            tvSelectEndTime.setText(config.getTitle());
                        }
                    }).build();
        }
        return endTimeChooser;
    }

    /**
     * On success the caller gets RESULT_OK, a ScglSyncEvent is posted on the default EventBus and
     * the screen closes. On failure the message is toasted and the screen stays open, so the user
     * can submit again.
     */
    @Override
    public void showUploadResult(boolean result, String msg) {
        detachView();
        if (result) {
            showToast("成功");
            setResult(RESULT_OK);
            EventBus.getDefault().post(new ScglSyncEvent());
            finish();
        } else {
            showToast(msg);
        }
    }
}
