/*
 * Shows settlement statistics for a chosen month and totals for a chosen day range, and lets the
 * user send an export request with a receiving email address. Three lazily built calendar choosers
 * feed the state. The month chooser stores selectedMonth and reloads month statistics, while the
 * start and end day choosers store their selection and reload range totals. Each load shows a
 * loading indicator and calls the presenter, and the results come back through the
 * SettlementExportView callbacks that fill the text views. The export dialog reads selectedMonth,
 * the two range selections and receiveEmail, which the dialog's text watcher keeps current as the
 * user types.
 */
package com.zallato.partner.home.mine.settlement;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.DayDecorator;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.entity.ExportRsp;
import com.zallato.partner.home.mine.settlement.entity.SettlementStatisticsInfoRsp;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The view fields are assigned by the generated binder; they are null before bind and after
 * unbind, so touch them only between the two.
 */
public class SettlementExportActivity extends IBaseActivity implements SettlementExportView {

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.ll_date_choice)
    LinearLayout llDateChoice;
    @Bind(R.id.tv_all_amount_1)
    TextView tvAllAmount1;
    @Bind(R.id.tv_order_num_1)
    TextView tvOrderNum1;
    @Bind(R.id.tv_all_amount_2)
    TextView tvAllAmount2;
    @Bind(R.id.tv_order_num_2)
    TextView tvOrderNum2;
    @Bind(R.id.tv_all_amount_3)
    TextView tvAllAmount3;
    @Bind(R.id.tv_order_num_3)
    TextView tvOrderNum3;
    @Bind(R.id.iv_start_time_sub)
    ImageView ivStartTimeSub;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.iv_start_time_add)
    ImageView ivStartTimeAdd;
    @Bind(R.id.iv_end_time_sub)
    ImageView ivEndTimeSub;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.iv_end_time_add)
    ImageView ivEndTimeAdd;

    @Bind(R.id.tv_total_invoice)
    TextView tvTotalInvoice;
    @Bind(R.id.tv_total_payment)
    TextView tvTotalPayment;
    /**
     * Loaded once in onReady and applied to the six amount and count labels.
     */
    Typeface typeface;
    /**
     * Built on first use by getStartPicker and getEndPicker. Go through those getters rather than
     * reading these fields, which stay null until then.
     */
    private CalendarChooser startPicker;
    private CalendarChooser endPicker;
    /**
     * Null until the user picks a day. While null, the range query and the export fall back to 30
     * days before today for the start and to today for the end.
     */
    private ChooserConfig2 selectedStartDate;
    private ChooserConfig2 selectedEndDate;

    private CalendarChooser monthPicker;
    /**
     * Set only by onMonthSelected. loadMonthStatistics and showExportDialog both read its start
     * date, so they rely on a month having been selected first.
     */
    private ChooserConfig2 selectedMonth;
    /**
     * Created on the first showExportDialog call and reused afterwards; onExportStatusResult
     * dismisses it.
     */
    private ConfirmDialog<String> exportDialog;
    /**
     * Filled from the stored user email on first onReady. After that it holds whatever was last typed
     * in the export dialog, for the life of this activity.
     */
    private String receiveEmail;

    /**
     * Creates a new presenter on each call through createPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    /**
     * Sets the toolbar title and typeface and seeds receiveEmail. It then builds and initialises
     * the month, start and end choosers, in that order.
     */
    @Override
    protected void onReady() {
        setToolbarTitle("结算统计");

        // The font is read from the app's assets; if that file is absent, createFromAsset throws
        // and the screen fails here.
        typeface = Typeface.createFromAsset(getAssets(), "NEUTRAFACE2DISPLAY-TITLING.OTF");
        tvAllAmount1.setTypeface(typeface);
        tvAllAmount2.setTypeface(typeface);
        tvAllAmount3.setTypeface(typeface);
        tvOrderNum1.setTypeface(typeface);
        tvOrderNum2.setTypeface(typeface);
        tvOrderNum3.setTypeface(typeface);
        // Keeps an address already typed in the dialog when onReady runs again. Falls back to
        // preferences only when the field is empty.
        if (TextUtils.isEmpty(receiveEmail)) {
            receiveEmail = PreferenceUtil.getInstance().getUserEmail();
        }
        // Each getter builds its chooser on first use, before init runs on it. The choosers'
        // selection callbacks are what set the selected month and days and start the loads.
        getMonthPicker().init();
        getStartPicker().init();
        getEndPicker().init();
    }

    /**
     * 创建 Presenter
     */
    public SettlementStatisticsPresenter createPresenter() {
        return new SettlementStatisticsPresenter();
    }

    /**
     * No runtime permissions are requested: the required list is empty and the request code is 0.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Month chooser capped at the current time and both shown and stored as yyyy-MM. On selection
     * it updates the header label and then loads that month's statistics. That order matters
     * because the load reads selectedMonth.
     */
    private CalendarChooser getMonthPicker() {
        if (monthPicker == null) {
            monthPicker = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.MONTH)
                    .setStartDate(Calendar.getInstance())
                    .setMaxDate(getNow())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setDialogLayout(R.layout.yz_month_date_choice_dialog)
                    .setItemLayout(R.layout.item_month_date_choice_yz)
                    .setDayDecorator(new DayDecorator() {
                        @Override
                        public void decorateDay(int number, View root, int state) {
                            // These views are looked up each time a cell is decorated, so the item
                            // layout must contain ll_content, fl_select, txt_title and txt_unit.
                            View llContent = root.findViewById(R.id.ll_content);
                            View flSelect = root.findViewById(R.id.fl_select);
                            TextView txtTitle = (TextView) root.findViewById(R.id.txt_title);
                            TextView txtUnit = (TextView) root.findViewById(R.id.txt_unit);
                            // Java checks every case label before default, so case 1 still matches
                            // even though it is written after default. Every other state gets the
                            // normal text colour on a clear background.
                            switch (state) {
                                // disabled
                                case 5: {
                                    txtTitle.setTextColor(ContextCompat.getColor(SettlementExportActivity.this, R.color.dateTxtDisableColor));
                                    txtUnit.setTextColor(ContextCompat.getColor(SettlementExportActivity.this, R.color.dateTxtDisableColor));
                                    llContent.setBackgroundColor(Color.TRANSPARENT);
                                    flSelect.setBackgroundColor(Color.TRANSPARENT);

                                    break;
                                }

                                default: {
                                    txtTitle.setTextColor(ContextCompat.getColor(SettlementExportActivity.this, R.color.dateTxtColor));
                                    txtUnit.setTextColor(ContextCompat.getColor(SettlementExportActivity.this, R.color.dateTxtColor));
                                    llContent.setBackgroundColor(Color.TRANSPARENT);
                                    flSelect.setBackgroundColor(Color.TRANSPARENT);

                                    break;
                                }
                                // selected
                                case 1: {
                                    txtTitle.setTextColor(Color.WHITE);
                                    txtUnit.setTextColor(Color.WHITE);
                                    llContent.setBackgroundColor(Color.TRANSPARENT);
                                    flSelect.setBackgroundResource(R.drawable.bg_date_item_select);

                                    break;
                                }
                            }
                        }
                    })
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config2) {
                            onMonthSelected(config2);
                            loadMonthStatistics();
                        }
                    })
                    .build();
        }
        return monthPicker;
    }

    private CalendarChooser getStartPicker() {
        if (startPicker == null) {
            // The start chooser opens at 30 days before today, which matches the begin date the
            // range query uses while nothing has been picked.
            Calendar instance = Calendar.getInstance();
            instance.setTime(DateUtil.addDays(new Date(), -30));

            startPicker = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(instance)
                    .setMaxDate(getNow())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config2) {
                            // Label first, then the stored selection, then the reload.
                            // loadRangeStatistics reads selectedStartDate, so the assignment must
                            // come before the call.
                            tvStartTime.setText(config2.getResetText());
                            selectedStartDate = config2;
                            loadRangeStatistics();
                        }
                    })
                    .build();
        }
        return startPicker;
    }

    private CalendarChooser getEndPicker() {
        if (endPicker == null) {
            // The end chooser opens at today; both day choosers cap at the current time, so future
            // days cannot be picked.
            endPicker = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(Calendar.getInstance())
                    .setMaxDate(getNow())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config2) {
                            // As with the start chooser, selectedEndDate is stored before
                            // loadRangeStatistics reads it.
                            tvEndTime.setText(config2.getResetText());
                            selectedEndDate = config2;
                            loadRangeStatistics();
                        }
                    })
                    .build();
        }
        return endPicker;
    }

    /**
     * Sends the selected month as yyyy-MM, so any start date inside a month yields that month's
     * string.
     */
    private void loadMonthStatistics() {
        showLoading("");
        String month = DateUtil.formatDate(selectedMonth.getStartDate().getTime(), "yyyy-MM");
        ((SettlementStatisticsPresenter) presenter).loadStatistics(month);
    }

    private void loadRangeStatistics() {
        // Each bound uses the picked day's title or, when nothing was picked, the default. The
        // suffixes then widen the bounds to whole days: begin at 00:00:00 and end at 23:59:59, so
        // picking the same day for both still covers that full day.
        String beginDate = this.selectedStartDate == null ? DateUtil.formatDate(DateUtil.addDays(new Date(), -30), "yyyy-MM-dd") : this.selectedStartDate.getTitle();
        String endDate = this.selectedEndDate == null ? DateUtil.formatDate(new Date(), "yyyy-MM-dd") : this.selectedEndDate.getTitle();

        showLoading("");
        ((SettlementStatisticsPresenter) presenter).loadSettlementInfo(beginDate + " 00:00:00", endDate + " 23:59:59");
    }

    private void onMonthSelected(ChooserConfig2 config2) {
        tvDate.setText(config2.getResetText());
        selectedMonth = config2;
    }

    public Calendar getNow() {
        return Calendar.getInstance();
    }

    /**
     * On success, each of the three sections is written only when present, so a missing section
     * keeps whatever its labels showed before. On failure the message is shown and the screen
     * closes.
     */
    @Override
    public void onStatisticsLoaded(boolean isSuccess, String msg, SettlementStatisticsInfoRsp rsp) {
        this.detachView();
        if (isSuccess) {
            if (rsp != null) {
                if (rsp.getUnSettlement() != null) {
                    // Amounts follow a currency sign with no space, and counts become text by
                    // appending an empty string.
                    tvAllAmount1.setText("￥" + rsp.getUnSettlement().getTotalAmount());
                    tvOrderNum1.setText(rsp.getUnSettlement().getOrderCount() + "");
                }

                if (rsp.getSettlementing() != null) {
                    tvAllAmount2.setText("￥" + rsp.getSettlementing().getTotalAmount());
                    tvOrderNum2.setText(rsp.getSettlementing().getOrderCount() + "");
                }

                if (rsp.getSettlemented() != null) {
                    tvAllAmount3.setText("￥" + rsp.getSettlemented().getTotalAmount());
                    tvOrderNum3.setText(rsp.getSettlemented().getOrderCount() + "");
                }
            }
        } else {
            showToast(msg);
            this.finish();
        }
    }

    /**
     * Fills the invoice and payment totals with a space after the currency sign. Unlike
     * onStatisticsLoaded, a failure only shows the message and the screen stays open.
     */
    @Override
    public void onExportResult(boolean isSuccess, ExportRsp exportRsp, String errorMsg) {
        this.detachView();

        if (isSuccess) {
            if (exportRsp != null) {
                tvTotalInvoice.setText("￥ " + exportRsp.getTotalInvoiceAmount());
                tvTotalPayment.setText("￥ " + exportRsp.getTotalPaidAmount());
            }
        } else {
            showToast(errorMsg);
        }
    }

    /**
     * Success shows a toast and closes the export dialog. A failure leaves the dialog open with
     * the typed address so the user can send again.
     */
    @Override
    public void onExportStatusResult(boolean isProcessing, String month, String errorMsg) {
        this.detachView();

        if (isProcessing) {
            showToast("导出成功");
            exportDialog.dismiss();
        } else {
            showToast(errorMsg);
        }
    }

    /**
     * Builds the dialog once, then on every call refreshes its data, button mode, title and OK
     * listener before showing it.
     */
    private void showExportDialog() {
        if (exportDialog == null) {
            exportDialog = new ConfirmDialog<>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w2), R.layout.dialog_content_confirm_export);
            exportDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder configViewHolder) {
                    // The dialog data holds the month string set below, shown in the time label
                    // each time the dialog opens.
                    String tack_time = exportDialog.getData();
                    configViewHolder.setTextOf(R.id.tv_rk_time, tack_time);

                    EditText etReceiveEmail = configViewHolder.findView(R.id.et_receive_email);
                    // The watcher from the previous showing is kept in the view's tag. Removing it
                    // first stops watchers from piling up, one more per showing, all writing
                    // receiveEmail.
                    if (etReceiveEmail.getTag() instanceof TextWatcher) { // 若 TAG本身就是 TextWatcher, 需要remove
                        etReceiveEmail.removeTextChangedListener((TextWatcher) etReceiveEmail.getTag());
                    }

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            receiveEmail = s.toString();
                        }
                    };

                    // The text is set before the new watcher is attached, so filling in the stored
                    // address does not pass through a watcher.
                    etReceiveEmail.setText(CommonUtils.nullToEmpty(receiveEmail));
                    etReceiveEmail.addTextChangedListener(textWatcher);
                    etReceiveEmail.setTag(textWatcher);
                }
            });
        }
        // The month is captured on each call, and the OK listener is replaced on each call, so the
        // click exports the month selected when the dialog was opened.
        final String month = DateUtil.formatDate(selectedMonth.getStartDate().getTime(), "yyyy-MM");
        exportDialog.setData(month);
        exportDialog.setButtonMode(0);
        exportDialog.setTitleText("导出明细");
        exportDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only three checks apply: the address must be non-empty, contain "@" and not end
                // with it. So "ab" and "a@" are rejected while "a@b" passes.
                if (TextUtils.isEmpty(receiveEmail)) {
                    showToast("请先输入收件邮箱");
                    return;
                }

                if (!receiveEmail.contains("@") || receiveEmail.endsWith("@")) {
                    showToast("请输入正确的邮箱地址");
                    return;
                }


                // Same defaults and whole-day bounds as loadRangeStatistics, so the export uses
                // the same range as the totals on screen.
                String beginDate = selectedStartDate == null ? DateUtil.formatDate(DateUtil.addDays(new Date(), -30), "yyyy-MM-dd") : selectedStartDate.getTitle();
                String endDate = selectedEndDate == null ? DateUtil.formatDate(new Date(), "yyyy-MM-dd") : selectedEndDate.getTitle();
                showLoading("");
                ((SettlementStatisticsPresenter) presenter).exportStatistics(month, receiveEmail, beginDate + " 00:00:00", endDate + " 23:59:59");
            }
        });

        exportDialog.show();
    }

    /**
     * Every clickable id on the screen arrives here. The labels open a chooser, the side buttons
     * step a chooser back or forward, and btn_ok opens the export dialog. A new clickable id needs
     * both a case here and a binding in the binder.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.ll_date_choice, R.id.iv_start_time_sub, R.id.iv_start_time_add, R.id.iv_end_time_sub, R.id.iv_end_time_add, R.id.iv_date_last, R.id.iv_date_next, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                getStartPicker().show();

                break;
            case R.id.tv_end_time:
                getEndPicker().show();

                break;
            case R.id.ll_date_choice:
                getMonthPicker().show();

                break;

            case R.id.iv_start_time_sub:
                getStartPicker().previous();
                break;
            case R.id.iv_start_time_add:
                getStartPicker().next();
                break;
            case R.id.iv_end_time_sub:
                getEndPicker().previous();
                break;
            case R.id.iv_end_time_add:
                getEndPicker().next();
                break;
            case R.id.iv_date_last:
                getMonthPicker().previous();
                break;
            case R.id.iv_date_next:
                getMonthPicker().next();
                break;
            case R.id.btn_ok:
                showExportDialog();
                break;
        }
    }

    /**
     * Returns this activity as the presenter's view; getPresenterView hands out this same object.
     */
    public SettlementExportView asView() {
        return this;
    }

    /**
     * This layout must contain every id the binder looks up, or binding fails when the screen
     * opens.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_export;
    }
}
