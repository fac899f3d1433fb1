/*
 * Lets the user answer a factory audit. It loads one audit record by id, lists the items that
 * await rectification, and has the user enter a planned measure and a finish date for each item
 * before submitting. SczgDetailPresenter.loadDetail answers through onDetailResult, which merges
 * any draft saved with the toolbar button into the record and then calls showDetail to fill the
 * header and rows. Rows edit their beans in place. The submit button checks the rows and passes
 * them to submitFeedback, and the outcome comes back through onSubmitResult. The detail and
 * calendar fields are shared by the row binder, the merge step and submission.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.entity.SCZGInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 审厂反馈
 */
public class FKZGActivity extends IBaseActivity implements SczgDetailView {
    /**
     * The number of days added to today to give the default finish time when the audit result is
     * 3. For example, opening the record today makes new rows default to today plus 30 days.
     */
    private static final int DEADLINE_DAYS = 30;

    @Bind(R.id.tv_review_result)
    TextView tvReviewResult;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.tv_review_type)
    TextView tvReviewType;
    @Bind(R.id.tv_review_status)
    TextView tvReviewStatus;
    @Bind(R.id.tv_review_product)
    TextView tvReviewProduct;
    @Bind(R.id.tv_review_create_time)
    TextView tvReviewCreateTime;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.gr_scfk_list)
    GRecyclerView grScfkList;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Set only by a successful onDetailResult. The row binder reads it without a null check, which
     * holds because rows are added only in showDetail, after it has been set.
     */
    private SCZGDetailInfo detail;
    private BaseAdapter<SCZGDetailInfo.RectifyDetailsBean> adapter;
    private int selectedPosition;
    /**
     * The default finish date for rows that have none. It starts as the current time in onReady,
     * and onDetailResult moves it to now plus DEADLINE_DAYS for a result-3 record.
     */
    private Calendar calendar;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    /**
     * caseId travels as the extra "id". onReady closes the screen if it is absent.
     */
    public static void start(Activity activity, long caseId) {
        Intent intent = new Intent(activity, FKZGActivity.class);
        intent.putExtra("id", caseId);
        activity.startActivity(intent);
    }

    /**
     * -1 stands for "no id", and getLongExtra returns that same default when the extra is missing.
     */
    private long recordId = -1;
    @Override
    protected void onReady() {
        setToolbarTitle("审厂反馈");
        setToolbarRightText("保存");
        // The save button does nothing until a detail has loaded. It stores the whole detail under
        // "pk_scfk" plus its id, which onDetailResult reads back to restore each item's measure
        // and finish time.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    PreferenceUtil.getInstance().saveObject("pk_scfk" + detail.getId(), detail);
                    showToast("信息保存成功");
                }
            }
        });

        if (getIntent() != null) {
            recordId = getIntent().getLongExtra("id", -1);
        }
        if (recordId == -1) {
            showToast("缺少数据");
            finish();
            return;
        }

        // Must be created before the load starts, because onDetailResult and the row binder both
        // read it.
        calendar = Calendar.getInstance();

        initList();

        showLoading("");
        ((SczgDetailPresenter) presenter).loadDetail(recordId);
    }

    private void initList() {
        adapter = new BaseAdapter<SCZGDetailInfo.RectifyDetailsBean>(this, R.layout.item_sczg, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, final SCZGDetailInfo.RectifyDetailsBean item, final int position) {
                holder.setText(R.id.tv_issue_content, item.getItemNo() + " " + item.getExamineFound());
                // The default date is written into the bean, not only shown, so saving or
                // submitting sends the value the user sees.
                if (TextUtils.isEmpty(item.getFinishTime())) {
                    item.setFinishTime(DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd"));
                }
                holder.setText(R.id.tv_resolve_time, item.getFinishTime());
                holder.setOnClickListener(R.id.tv_resolve_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result 3 locks the date: tapping it does nothing, and the minus and plus
                        // buttons are hidden below.
                        if (3 == detail.getExamineResult()) {
                            // 限期整改的，禁止修改时间
                            return;
                        }
                        selectedPosition = position;
                        pickFinishDate(position, item);
                    }
                });

                if (3 == detail.getExamineResult()) {
                    // 限期整改的，禁止修改时间
                    holder.setVisible(R.id.iv_minus, false);
                    holder.setVisible(R.id.iv_plus, false);
                } else {
                    holder.setVisible(R.id.iv_minus, true);
                    holder.setVisible(R.id.iv_plus, true);
                }

                holder.setOnClickListener(R.id.iv_minus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the stored yyyy-MM-dd date back by one day. Calendar handles month
                        // ends, so the first of a month becomes the last day of the month before.
                        // notifyDataSetChanged then rebinds the row so the new text shows. The
                        // finish time cannot be empty here, because convert has already filled it.
                        Date date = DateUtil.parseDate(item.getFinishTime(), "yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.add(Calendar.DAY_OF_MONTH, -1);
                        item.setFinishTime(DateUtil.formatDate(cal.getTime(), "yyyy-MM-dd"));
                        adapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.iv_plus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same step forward by one day. For example, the last day of a month
                        // becomes the first day of the next.
                        Date date = DateUtil.parseDate(item.getFinishTime(), "yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        item.setFinishTime(DateUtil.formatDate(cal.getTime(), "yyyy-MM-dd"));
                        adapter.notifyDataSetChanged();
                    }
                });

                // 清除et内容之前，先清除textWatcher
                EditText editText = (EditText) holder.getView(R.id.et_zgcs);
                // The watcher is kept in the view's tag so that a recycled row can detach the
                // watcher of the item it showed before. Without this, setText below would copy
                // this item's measure into that earlier item's bean.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                    editText.setTag(null);
                }
                // setText runs while no watcher is attached, so filling the field does not write
                // anything back into a bean.
                editText.setText(item.getMeasure());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setMeasure(s.toString());
                    }
                };
                // The new watcher copies every edit into this row's bean, and it is stored in the
                // tag so the next rebind can remove it.
                editText.addTextChangedListener(watcher);
                editText.setTag(watcher);
            }
        };
        grScfkList.setLayoutManager(new LinearLayoutManager(this));
        grScfkList.addItemDecoration(new DividerDecoration.Builder()
                .setDividerColor(Color.parseColor("#CFCFCF"))
                .setDividerHeight(1)
                .setMarginLeft(20)
                .setMarginRight(-1)
                .build());
        grScfkList.setAdapter(adapter);
    }

    /**
     * Opens a day picker that starts at the row's current finish date, or at today when the row
     * has none. The chosen day comes back through getTitle, is stored as the row's finish time,
     * and every row is rebound.
     */
    private void pickFinishDate(int pos, final SCZGDetailInfo.RectifyDetailsBean item) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(item.getFinishTime())) {
            calendar.setTime(DateUtil.parseDate(item.getFinishTime(), "yyyy-MM-dd"));
        }
        new CalendarChooser.Builder(this).setMode(ChooserMode.DAY)
                .setStartDate(calendar)
                .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(ChooserConfig2 chooserConfig) {
                        item.setFinishTime(chooserConfig.getTitle());
                        adapter.notifyDataSetChanged();
                    }
                })
                .build()
                .show();
    }

    public SczgDetailPresenter createPresenter() {
        return new SczgDetailPresenter();
    }

    public SczgDetailView asView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fkzg;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Stops at the first row with no measure and scrolls to it. Rows before that one have
        // already had any empty finish time filled, and rows after it are left as they are until
        // the next tap. The submit is sent only when every row passes.
        for (int i = 0; i < adapter.getData().size(); i++) {
            SCZGDetailInfo.RectifyDetailsBean detailsBean = (SCZGDetailInfo.RectifyDetailsBean) adapter.getData().get(i);
            if (TextUtils.isEmpty(detailsBean.getMeasure())) {
                showToast("请先填写计划整改措施");
                grScfkList.smoothScrollToPosition(i);
                return;
            }

            if (TextUtils.isEmpty(detailsBean.getFinishTime())) {
                detailsBean.setFinishTime(DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            }
        }

        showLoading("");
        ((SczgDetailPresenter) presenter).submitFeedback(detail, adapter.getData());
    }

    /**
     * Fills the header from detail and then adds the pending items to the list. Results 0 to 3 map
     * to red, green, yellow and blue. Any other value keeps the view's current colour and
     * background.
     */
    private void showDetail() {
        if (detail == null) {
            return;
        }
        tvReviewType.setText(SCFKInfo.getTypeString(detail.getExamineType()));
        tvReviewResult.setText(SCFKInfo.getTypeResult(detail.getExamineResult()));
        switch (detail.getExamineResult()) {
            case 0:
                tvReviewResult.setTextColor(Color.parseColor("#F85D5D"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_red);
                break;
            case 1:
                tvReviewResult.setTextColor(Color.parseColor("#49B865"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_green);
                break;
            case 2:
                tvReviewResult.setTextColor(Color.parseColor("#FFAB2E"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 3:
                tvReviewResult.setTextColor(Color.parseColor("#5DA7F8"));
                tvReviewResult.setBackgroundResource(R.drawable.bg_status_blue);
                break;
        }

        tvReviewStatus.setText(SCZGInfo.getStatusStr(detail.getAppStatus()));
        // The status colours use a different mapping from the result colours above: 0 is yellow, 1
        // green, 2 red and 3 blue.
        switch (detail.getAppStatus()) {
            case 0:
                tvReviewStatus.setTextColor(Color.parseColor("#FFAB2E"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_yellow);
                break;
            case 1:
                tvReviewStatus.setTextColor(Color.parseColor("#49B865"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_green);
                break;
            case 2:
                tvReviewStatus.setTextColor(Color.parseColor("#F85D5D"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_red);
                break;
            case 3:
                tvReviewStatus.setTextColor(Color.parseColor("#5DA7F8"));
                tvReviewStatus.setBackgroundResource(R.drawable.bg_status_blue);
                break;
        }

        tvReviewProduct.setText(detail.getProductName());
        tvReviewCreateTime.setText(detail.getGmtCreate());
        tvRemark.setText("请于5日内提交计划整改措施");
        // The red notice about the 30-day limit is shown only when the result is 3.
        tvMsg.setVisibility(3 == detail.getExamineResult() ? View.VISIBLE : View.GONE);
        tvMsg.setText(Html.fromHtml("<font color='#FF0000'>" + "* 审厂结果为限期整改的，需在30天内上传整改结果。" + "</font>"));

        // addAll appends, and it runs once per successful load.
        adapter.addAll(detail.getWaitRectifyDetails());
    }

    @Override
    public void onDetailResult(boolean success, String msg, SCZGDetailInfo detail) {
        // detachView runs first, so the loading state ends whether or not the load succeeded.
        detachView();
        if (success) {
            this.detail = detail;

            // 自动延后30天
            if (3 == this.detail.getExamineResult()) {
                Date date = DateUtil.addDays(new Date(), DEADLINE_DAYS);
                calendar.setTime(date);
            }

            if (this.detail != null) {
                SCZGDetailInfo localDetail = PreferenceUtil.getInstance().getObject("pk_scfk" + this.detail.getId(), SCZGDetailInfo.class);
                if (localDetail != null && localDetail.getWaitRectifyDetails() != null) {
                    if (this.detail != null && this.detail.getWaitRectifyDetails() != null) {
                        // Each server item takes the saved measure and finish time from the draft
                        // item with the same id. Items with no match in the draft keep the
                        // server's values, and draft items the server no longer lists are ignored.
                        for (SCZGDetailInfo.RectifyDetailsBean issue : this.detail.getWaitRectifyDetails()) {
                            for (SCZGDetailInfo.RectifyDetailsBean lcl : localDetail.getWaitRectifyDetails()) {
                                if (issue.getId() == lcl.getId()) {
                                    issue.setMeasure(lcl.getMeasure());
                                    issue.setFinishTime(lcl.getFinishTime());
                                }
                            }
                        }
                    }
                }
            }

            showDetail();
        } else {
            // A failed load closes the screen, because there is nothing to edit.
            showToast(msg);
            finish();
        }
    }

    @Override
    public void onSubmitResult(boolean success, String msg) {
        detachView();
        // On success the local draft is removed so that a later visit starts from server data. A
        // ScglRefreshEvent is posted, and RESULT_OK is returned to the caller. On failure the
        // screen stays open and all edits are kept.
        if (success) {
            if (detail != null) {
                PreferenceUtil.getInstance().removeKey("pk_scfk" + detail.getId());
            }
            showToast("提交成功");
            EventBus.getDefault().post(new ScglRefreshEvent());
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }
}
