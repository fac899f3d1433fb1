/*
 * Factory-audit feedback screen. It loads the feedback items for the current partner, lets the
 * user type a corrective measure for each item and choose a date, then submits both through
 * CheckFactoryFeedbackPresenter. The presenter calls back showFeedbackInfo, which fills the list
 * and attaches the submit button's listener. It also calls onSubmitResult, which on success opens
 * CheckFactoryRectifyActivity for the same product and closes this screen. The chosen date lives
 * in calendar and is mirrored as yyyy-MM-dd text in tv_date, and that text is what gets submitted.
 */
package com.zallato.partner.home.mine.product.screport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarDialog;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.util.DebouncedClickListener;
import com.zallato.partner.pub.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 审厂反馈
 */

public class CheckFactoryFeedbackActivity extends IBaseActivity implements CheckFactoryFeedbackView {

    @Bind(R.id.rvFeedbackResults)
    GRecyclerView mRecyclerView;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.btnCompleteFirstCheck)
    Button btnCompleteFirstCheck;


    /**
     * Holds the loaded DetailsBean items. Each row's watcher edits an item's measure in place, and
     * the list is sent as-is on submit.
     */
    private BaseAdapter<CFFeedbackInfoBean.DetailsBean> adapter;

    private String productGuid;//产品id

    private boolean viewMode;

    private String partnerId;

    /**
     * Set from the last loaded entity and stays null until one arrives. The submit button sends
     * the value it holds at click time.
     */
    private String feedbackId;

    private SimpleDateFormat dateFormat;

    /**
     * Starts at today in initDate and is updated only by the minus and plus steps.
     */
    private Date date;

    /**
     * Holds the selected day. Minus, plus and a successfully parsed pick all move it.
     */
    private Calendar calendar;


    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂反馈");
        // The partner id comes from the application singleton, not the intent, so both load paths
        // use the currently selected partner.
        partnerId = PartnerApplication.instance().getCurPartnerId();

        if (getIntent() != null) {
            productGuid = getIntent().getStringExtra("productGuid");
            viewMode = getIntent().getBooleanExtra("isViewMode", false);
        }
        // With no GUID the feedback is looked up by partner alone. With a GUID it is looked up by
        // partner and product.
        if (TextUtils.isEmpty(productGuid)) {
            ((CheckFactoryFeedbackPresenter) presenter).loadFeedbackInfo(partnerId);
        } else {
            ((CheckFactoryFeedbackPresenter) presenter).requestFeedbackInfo(partnerId, productGuid );
        }
        // The load starts before the adapter exists. showFeedbackInfo uses the adapter, so this
        // relies on the result arriving after onReady returns.
        initDate();
        setupAdapter();
    }

    // 构造Adapter
    private void setupAdapter() {
        adapter = new BaseAdapter<CFFeedbackInfoBean.DetailsBean>(this, R.layout.item_feedback, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, final CFFeedbackInfoBean.DetailsBean item, int position) {
                // With serial number 2 the title reads "问题2：" followed by the audit finding.
                holder.setText(R.id.tvTitle, "问题" + item.getSerialNo() + "：" + item.getExamineFound());


                EditText etPlanContent = (EditText) holder.getView(R.id.etPlanContent);
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text stores null rather than an empty string, so a rebound row
                        // shows the hint again.
                        if (s.length() > 0) {
                            item.setMeasure(s.toString());
                        } else {
                            item.setMeasure(null);
                        }
                    }
                };
                // 复用的输入框先移除旧的监听
                if (etPlanContent.getTag() instanceof TextWatcher) {
                    etPlanContent.removeTextChangedListener((TextWatcher) etPlanContent.getTag());
                }
                etPlanContent.addTextChangedListener(textWatcher);
                // The watcher is kept in the tag so that the next bind of this recycled row can
                // find it and remove it.
                etPlanContent.setTag(textWatcher);

                // The new watcher is already attached here, so setText fires afterTextChanged. It
                // writes the same measure back, or null for empty text, and the item ends up
                // unchanged.
                if (TextUtils.isEmpty(item.getMeasure())) {
                    etPlanContent.setHint("计划整改措施");
                    etPlanContent.setText("");
                } else {
                    etPlanContent.setText(item.getMeasure());
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
    @SuppressLint("SimpleDateFormat")
    private void initDate() {
        // The same pattern formats tv_date and parses picked dates, so the submitted text is
        // always in yyyy-MM-dd form when it comes from here.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        String str = dateFormat.format(date);
        tv_date.setText(str);
    }

    @Override
    public void showFeedbackInfo(CFFeedbackInfoBean entity) {
        // A null entity leaves feedbackId at its previous value and leaves the list empty.
        if (entity != null) {
            feedbackId = entity.getId();
        }
        adapter.clear();
        if (entity != null && entity.getDetails() != null) {
            adapter.addAll(entity.getDetails());
        }

        // The listener is attached only here, so the button does nothing until a load result
        // arrives. Each later result replaces the listener.
        btnCompleteFirstCheck.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitFeedback(feedbackId);
            }
        });
    }

    @Override
    public void onSubmitResult(boolean success, String msg, CFFeedbackSubmitBean entity) {
        if (success) {
            Intent i = new Intent(this,CheckFactoryRectifyActivity.class);
            // productGuid may be null when this screen was opened without one, and it is passed on
            // unchanged.
            i.putExtra("productGuid",productGuid);
            startActivity(i);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public CheckFactoryFeedbackPresenter createPresenter() {
        return new CheckFactoryFeedbackPresenter();
    }

    public CheckFactoryFeedbackView createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_factory_feedback;
    }

    @OnClick({R.id.rl_Minus, R.id.tv_date, R.id.rl_Add})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_Minus:
                // Calendar.add rolls across month and year ends. Stepping back from the first of a
                // month lands on the last day of the previous month. These steps do not compare
                // against today.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date = calendar.getTime();
                String mstr = dateFormat.format(date);
                tv_date.setText(mstr);
                break;
            case R.id.rl_Add:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date = calendar.getTime();
                String pstr = dateFormat.format(date);
                tv_date.setText(pstr);
                break;
            case R.id.tv_date:
                // A date picked in the dialog updates both the text and calendar. A later minus
                // or plus steps from the picked date.
                DialogUtil.showDatePicker(this, new DialogUtil.DateSelectListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSelected(String date, CalendarDialog dialog) {
                        // Today is formatted in the same pattern before comparing. A picked day
                        // earlier than today shows a toast and returns before dismiss, so the
                        // dialog stays open.
                        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        if (!DateUtil.isDateNotEarlier(date, now)) {
                            showToast("所选日期请晚于当前日期");
                            return;
                        }
                        // If the normalized string does not parse as yyyy-MM-dd, tv_date still
                        // shows it while calendar stays on the old day. A later minus or plus
                        // would then start from that old day.
                        String picked = IBaseActivity.formatDate(date);
                        try {
                            calendar.setTime(dateFormat.parse(picked));
                        } catch (ParseException e) {
                            // calendar keeps its previous date
                        }
                        tv_date.setText(picked);
                        tv_date.setTextColor(ContextCompat.getColor(CheckFactoryFeedbackActivity.this, R.color.black_3));
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
    private void submitFeedback(String feedbackId) {
        // The date sent is the displayed text, not calendar. The items carry whatever measures
        // were typed, with null for rows left empty.
        String feedbackDate = tv_date.getText().toString();
        ((CheckFactoryFeedbackPresenter) presenter).submitFeedback(feedbackId,feedbackDate, adapter.getData());
    }

}
