/*
 * Shows one rectification item and, in edit mode, lets the user fill in the measure, finish date
 * and after-rectification photos and submit them. start packs the item as JSON plus three flags
 * into the Intent. onReady unpacks them and closes at once if the item is missing. It then shows,
 * hides or locks views according to editMode, showAuditArea, the item's closeFlag and
 * examineResult. Date changes are written straight into rectifyDetail, the same object later
 * passed to SCZGIssueCommitPresenter, which reports back through showResult.
 */
package com.zallato.partner.home.mine.quality.scgl.issue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.scgl.ScglDismissEvent;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：显示一条具体的整改信息，用于查看或编辑整改
 * 注：需区分是只显示、还是可编辑整改、还是显示审核区域，需要外部传入参数区分
 */
public class SCZGIssueDetailInfoActivity extends IBaseActivity implements SCZGIssueDetailView {
    @Bind(R.id.tv_issue_content_label)
    TextView tvIssueContentLabel;
    @Bind(R.id.tv_issue_content)
    TextView tvIssueContent;
    @Bind(R.id.et_zgcs)
    EditText etZgcs;
    @Bind(R.id.tv_zg_finish_time_label)
    TextView tvZgFinishTimeLabel;
    @Bind(R.id.tv_resolve_time)
    TextView tvResolveTime;

    @Bind(R.id.iv_minus)
    ImageView ivMinus;

    @Bind(R.id.iv_plus)
    ImageView ivPlus;

    @Bind(R.id.fl_commit_time_area)
    FrameLayout llCommitTimeArea;
    @Bind(R.id.tv_audit_rst_label)
    TextView tvAuditRstLabel;
    @Bind(R.id.tv_audit_rst)
    TextView tvAuditRst;
    @Bind(R.id.tv_audit_date_label)
    TextView tvAuditDateLabel;
    @Bind(R.id.tv_audit_date)
    TextView tvAuditDate;
    @Bind(R.id.tv_audit_remark_label)
    TextView tvAuditRemarkLabel;
    @Bind(R.id.tv_audit_remark)
    TextView tvAuditRemark;
    @Bind(R.id.cl_audit_info)
    ConstraintLayout clAuditInfo;
    @Bind(R.id.tv_commit_time)
    TextView tvCommitTime;
    @Bind(R.id.upa_pic_after_zg)
    UploadPicArea upaPicAfterZg;
    @Bind(R.id.gl_v4)
    Guideline glV4;
    @Bind(R.id.gl_value)
    Guideline glValue;
    @Bind(R.id.cs_top_zg_info)
    ConstraintLayout csTopZGInfo;

    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Decoded from the Intent in onReady and changed in place by the date controls; commitIssue
     * sends this same object.
     */
    private SCZGDetailInfo.RectifyDetailsBean rectifyDetail;
    private boolean editMode; // true：可编辑；false：只显示
    private boolean showAuditArea; // true：显示审核区域；false：不显示审核区域
    /**
     * Passed in by the caller; the value 3 locks the finish-date controls in onReady.
     */
    private int examineResult;

    /**
     * Created on the first showDatePicker call and reused afterwards.
     */
    private CalendarChooser calendarChooser;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getDetailView();
    }

    /**
     * The bean travels as JSON under "issueDetail"; every key written here must match the one read
     * in onReady, or the default is used.
     */
    public static void start(Activity curActivity, SCZGDetailInfo.RectifyDetailsBean item, boolean isEditMode, boolean isShowAuditArea, int examineResult) {
        Intent i = new Intent(curActivity, SCZGIssueDetailInfoActivity.class);
        // Gson turns the bean into a string so it fits an Intent extra. onReady rebuilds a new
        // instance from it, so edits made on this screen do not touch the caller's item.
        String jsonString = new Gson().toJson(item, SCZGDetailInfo.RectifyDetailsBean.class);
        i.putExtra("issueDetail", jsonString);
        i.putExtra("isEditMode", isEditMode);
        i.putExtra("showAudiArea", isShowAuditArea);
        i.putExtra("examineResult", examineResult);
        curActivity.startActivity(i);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("详情");

        // Missing extras leave rectifyDetail null and the flags at false and 0; the null check
        // below turns that into an early exit.
        if (getIntent() != null) {
            String dataSrc = getIntent().getStringExtra("issueDetail");
            if (!TextUtils.isEmpty(dataSrc)) {
                rectifyDetail = new Gson().fromJson(dataSrc, SCZGDetailInfo.RectifyDetailsBean.class);
            }
            editMode = getIntent().getBooleanExtra("isEditMode", false);
            showAuditArea = getIntent().getBooleanExtra("showAudiArea", false);
            examineResult = getIntent().getIntExtra("examineResult", 0);
        }

        // Without an item none of the views below can be filled, so the screen shows a message and
        // closes before touching them.
        if (rectifyDetail == null) {
            showToast("缺少数据");
            finish();
            return;
        }

        tvIssueContentLabel.setText("问题" + CommonUtils.nullToEmpty(rectifyDetail.getItemNo()) + "：");
        tvIssueContent.setText(rectifyDetail.getExamineFound());

        // Read-only mode turns the measure field into plain wrapped text: a white background, no
        // left padding and a height that wraps its content. It also hides the day buttons and the
        // OK button.
        if (!editMode) { // 不可编辑
            etZgcs.setBackgroundColor(Color.WHITE);
            etZgcs.setEnabled(false);
            etZgcs.setPadding(0, etZgcs.getPaddingTop(), etZgcs.getPaddingRight(), etZgcs.getPaddingBottom());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)etZgcs.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            etZgcs.setLayoutParams(layoutParams);

            ivMinus.setVisibility(View.GONE);
            ivPlus.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        }

        // The remark is hidden by default and shown only when closeFlag is explicitly false; a
        // null flag keeps it hidden.
        tvAuditRemark.setVisibility(View.GONE);
        tvAuditRemarkLabel.setVisibility(View.GONE);
        if (rectifyDetail.getCloseFlag() != null && !rectifyDetail.getCloseFlag()) {
            tvAuditRemark.setVisibility(View.VISIBLE);
            tvAuditRemarkLabel.setVisibility(View.VISIBLE);
            tvAuditRemark.setText(rectifyDetail.getRemark());
        }

        etZgcs.setText(rectifyDetail.getMeasure());
        tvResolveTime.setText(rectifyDetail.getFinishTime());
        // The commit-time row is shown only when a receipt time exists, but its text is set either
        // way.
        if (!TextUtils.isEmpty(rectifyDetail.getApplyReceiptTime())) {
            llCommitTimeArea.setVisibility(View.VISIBLE);
        } else {
            llCommitTimeArea.setVisibility(View.GONE);
        }
        tvCommitTime.setText(rectifyDetail.getApplyReceiptTime());

        if (showAuditArea) {
            clAuditInfo.setVisibility(View.VISIBLE);
            // closeFlag sets the audit result: null gives pending, true gives passed, and false
            // keeps the default not-passed text.
            String result = "审核不通过";
            if (rectifyDetail.getCloseFlag() == null) {
                result = "待审核";
            } else if (rectifyDetail.getCloseFlag()) {
                result = "审核通过";
            }
            tvAuditRst.setText(result);
            tvAuditDate.setText(rectifyDetail.getGmtModified());
            tvAuditRemark.setText(rectifyDetail.getRemark());
        } else {
            clAuditInfo.setVisibility(View.GONE);
        }

        // parse the comma-separated receipt urls into the picture area
        ArrayList<UploadPicArea.SelectedFile> urlList = new ArrayList<>();
        // receipt holds comma-separated picture URLs, and each piece becomes a SelectedFile with
        // no local file. For example, "a,b" gives two entries, while an empty receipt gives an
        // empty list.
        if (!TextUtils.isEmpty(rectifyDetail.getReceipt())) {
            String[] temp = rectifyDetail.getReceipt().split(",");
            if (temp.length > 0) {
                for (String item : temp) {
                    urlList.add(new UploadPicArea.SelectedFile(null, item));
                }
            }
        }
        upaPicAfterZg.setUploadOptions(true, SCZGIssueDetailInfoActivity.this, !editMode, urlList);


        // An examineResult of 3 locks the date. The day buttons are hidden and the disabled date
        // text takes no clicks. An empty finish time is filled with today plus 34 days in
        // yyyy-MM-dd form.
        if (examineResult == 3) {
            ivPlus.setVisibility(View.GONE);
            ivMinus.setVisibility(View.GONE);
            tvResolveTime.setEnabled(false);

            if (TextUtils.isEmpty(rectifyDetail.getFinishTime())) {
                rectifyDetail.setFinishTime(DateUtil.formatDate(DateUtil.addDays(new Date(), 34), "yyyy-MM-dd"));
                tvResolveTime.setText(rectifyDetail.getFinishTime());
            }
        }


    }

    /**
     * The picker opens on the item's current finish date, or on today when it has none. The chosen
     * date is written into detail and shown in tvResolveTime.
     */
    private void showDatePicker(final SCZGDetailInfo.RectifyDetailsBean detail) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(detail.getFinishTime())) {
            calendar.setTime(DateUtil.parseDate(detail.getFinishTime(), "yyyy-MM-dd"));
        }
        // Because the chooser is built only once, its start date and the detail it writes to come
        // from the first call; later calls only show it again.
        if (calendarChooser == null) {
            //日历选择器初始化
            calendarChooser = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)//设置日历模式
                    .setStartDate(calendar)
                    .setMaxDate(Calendar.getInstance())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {
                            detail.setFinishTime(config.getTitle());
                            tvResolveTime.setText(detail.getFinishTime());
                        }
                    })
                    .build();
        }
        calendarChooser.show();
    }

    public SCZGIssueCommitPresenter newPresenter() {
        return new SCZGIssueCommitPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // No runtime permissions are requested for this screen.
        return new String[0];
    }

    @Override
    public void showResult(boolean success, String m) {
        // detachView runs on both outcomes, before the toast is shown.
        detachView();
        if (success) {
            showToast("成功");
            // On success the caller gets RESULT_OK, and a ScglDismissEvent is posted on the
            // default EventBus before the screen finishes.
            setResult(RESULT_OK);
            EventBus.getDefault().post(new ScglDismissEvent());
            finish();
        } else {
            showToast(m);
        }
    }

    @OnClick({R.id.btn_ok})
    public void onViewClicked() {
        // Submitting needs a measure, a finish date and at least one photo. Each missing piece
        // stops with its own message before any request is sent.
        if (TextUtils.isEmpty(etZgcs.getText())) {
            showToast("请填写计划整改措施");
            return;
        }

        if (TextUtils.isEmpty(tvResolveTime.getText())) {
            showToast("请选择整改完成时间");
            return;
        }

        if (upaPicAfterZg.getSelectedFileList() == null || upaPicAfterZg.getSelectedFileList().size() == 0) {
            showToast("请上传整改后照片");
            return;
        }

        // The loading state is shown before the request, and the photos are sent as the picture
        // area's URL string.
        showLoading("");
        ((SCZGIssueCommitPresenter) presenter).commitIssue(rectifyDetail, upaPicAfterZg.getSelectedFileUrlStringList());
    }

    @OnClick({R.id.tv_resolve_time, R.id.iv_minus, R.id.iv_plus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resolve_time:
                // The picker opens only in edit mode. The minus and plus buttons need no such
                // check because onReady hides them outside edit mode.
                if (editMode) {
                    showDatePicker(rectifyDetail);
                }
                break;

            case R.id.iv_minus:
                // Minus and plus move the finish date by one day through Calendar, which rolls
                // across month and year ends. For example, the first of a month minus one gives
                // the last day of the month before.
                Date dateBefore = DateUtil.parseDate(rectifyDetail.getFinishTime(),"yyyy-MM-dd");
                Calendar calendarBefore = Calendar.getInstance();
                calendarBefore.setTime(dateBefore);
                calendarBefore.add(Calendar.DAY_OF_MONTH, -1);
                rectifyDetail.setFinishTime(DateUtil.formatDate(calendarBefore.getTime(), "yyyy-MM-dd"));
                tvResolveTime.setText(rectifyDetail.getFinishTime());
                break;
            case R.id.iv_plus:
                Date dateAfter = DateUtil.parseDate(rectifyDetail.getFinishTime(),"yyyy-MM-dd");
                Calendar calendarAfter = Calendar.getInstance();
                calendarAfter.setTime(dateAfter);
                calendarAfter.add(Calendar.DAY_OF_MONTH, 1);
                rectifyDetail.setFinishTime(DateUtil.formatDate(calendarAfter.getTime(), "yyyy-MM-dd"));
                tvResolveTime.setText(rectifyDetail.getFinishTime());
                break;

        }
    }

    /**
     * This activity itself is the view that getPresenterView hands to the presenter.
     */
    public SCZGIssueDetailView getDetailView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // The view binder looks up its ids in this layout, so the layout must contain every bound
        // id.
        return R.layout.activity_issue_detail;
    }

    @Override
    protected int getPermissionRequestCode() {
        // Zero, matching the empty permission list.
        return 0;
    }
}
