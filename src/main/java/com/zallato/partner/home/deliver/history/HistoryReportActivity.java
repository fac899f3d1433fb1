/*
 * Shows the monthly history reports for one product and opens a report when a row is tapped.
 * onReady reads the product's name, code and guid from the launching intent, fills the header and
 * attaches the list, while setListeners sets up a month-only CalendarChooser that getChooser
 * creates lazily. A date picked in the dialog reaches onDateChosen, which stores the
 * ChooserConfig2 in selectedDate and calls loadHistory. loadHistory sends the selection's title
 * with productGuid, and the reply replaces the adapter's items. loadHistory reads selectedDate, so
 * a date must be chosen before any load.
 */
package com.zallato.partner.home.deliver.history;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.DayDecorator;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.deliver.history.adapter.HistoryReportAdapter;
import com.zallato.partner.home.deliver.history.request.HistoryReportRequest;
import com.zallato.partner.home.deliver.reservation.entity.SubscribeItem;
import com.zallato.partner.home.deliver.reservation.reportbill.ReportBillActivity;
import com.zallato.core.base.ui.IBaseRefreshActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 【历史报告】
 */
public class HistoryReportActivity extends IBaseRefreshActivity implements RadioGroup.OnCheckedChangeListener, HistoryReportAdapter.ReportItemListener, HistoryReportView {

    @Override
    public HistoryReportPresenter createPresenter() {
        return null;
    }

    @Override
    public HistoryReportView getPresenterView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // The ids in this layout must match the @Bind annotations below and the binder.
        return R.layout.activity_history_report;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * These fields are set by the binder after the layout is inflated and are null before that and
     * after unbind; they stay package-private so the binder can write them.
     */
    @Bind(R.id.rg_query_type)
    RadioGroup queryTypeRG;
    @Bind(R.id.txt_type_choice_result)
    TextView typeChoiceResultTV;
    @Bind(R.id.rb_day)
    RadioButton dayRB;
    @Bind(R.id.rb_month)
    RadioButton monthRB;
    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    @Bind(R.id.iv_date_last)
    ImageView dateLastIV;
    @Bind(R.id.iv_date_next)
    ImageView dateNextIV;
    @Bind(R.id.tv_sku_name)
    TextView skuNameTv;
    @Bind(R.id.tv_sku_code)
    TextView skuCodeTv;

    /**
     * These come from the extras skuName, skuCode and productGuid that HistoryReportSKUActivity
     * puts on its intent; productGuid goes with every history request.
     */
    private String skuName;
    private String skuCode;
    private String productGuid;

    @Override
    protected void onReady() {
        setToolbarTitle("历史报告");

        if (getIntent() != null) {
            skuName = getIntent().getStringExtra("skuName");
            skuCode = getIntent().getStringExtra("skuCode");
            productGuid = getIntent().getStringExtra("productGuid");
        }
        skuNameTv.setText(skuName);
        skuCodeTv.setText(skuCode);

        setListeners();
        // The activity is both the context and the ReportItemListener, so row taps come back to
        // onItemClick and onItemAction.
        adapter = new HistoryReportAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadHistory(){
        //现在只支持月视图的数据，月份格式为yyyy-MM
        HistoryReportRequest request = new HistoryReportRequest(selectedDate.getTitle(),productGuid);

        request.send(new ResponseCallback<List<SubscribeItem>>() {
            @Override
            public void onSuccess(List<SubscribeItem> successValue, String msg) {
                // The refresh indicator is stopped on both outcomes.
                onRefreshFinish();
                // A null list is turned into an empty one so the adapter is cleared and does not
                // keep the previous month's rows.
                if (successValue == null) {
                    successValue = new ArrayList<>();
                }
                adapter.setItems(successValue);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, boolean hasReLogined, String msg) {
                onRefreshFinish();
                // On error the old rows stay in the list and only the server message is shown.
                showToast(msg);
            }
        });
    }

    /**
     * Every successful load replaces the whole item list of this adapter.
     */
    private HistoryReportAdapter adapter;

    /**
     * 查看报告
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, SubscribeItem item) {
        // The row tap and the row action both open the same report screen.
        openReport(item);
    }

    @Override
    public void onItemAction(RecyclerView.Adapter adapter, SubscribeItem item) {
        openReport(item);
    }

    private void openReport(SubscribeItem item){
        // The item is passed as JSON under "data" together with showReport set to true, so the
        // receiving screen must parse it back as a SubscribeItem.
        Intent detailIntent = new Intent(HistoryReportActivity.this, ReportBillActivity.class);
        detailIntent.putExtra("data", new Gson().toJson(item));
        detailIntent.putExtra("showReport", true);
        startActivity(detailIntent);
    }

    private void setListeners() {
        setupQueryType();

        typeChoiceResultTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label opens the month dialog and the arrows below step the chooser backward
                // and forward; all three go through getChooser, so they share one chooser and its
                // selection.
                getChooser().show();
            }
        });

        dateLastIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChooser().previous();
            }
        });

        dateNextIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChooser().next();
            }
        });
    }

    private void setupQueryType() {
        //取消天的查询
        dayRB.setVisibility(View.GONE);
        monthRB.setVisibility(View.VISIBLE);
        // With only the month button visible, it gets the single-segment background.
        monthRB.setBackgroundResource(R.drawable.segment_single_item_bg_selector);

        // The listener is removed around check() so this selection made in code does not call
        // onCheckedChanged, which would hand a still-unset selectedDate to onDateChosen.
        queryTypeRG.setOnCheckedChangeListener(null);
        queryTypeRG.check(R.id.rb_month);
        queryTypeRG.setOnCheckedChangeListener(this);

        // This is the first call to getChooser, so the chooser is built here during onReady.
        getChooser().init();
    }

    private CalendarChooser chooser;
    /**
     * Holds the last config passed to onDateChosen and is null until the first choice.
     */
    private ChooserConfig2 selectedDate;

    /**
     * Shows the config's reset text in the label, records the config as the current selection,
     * then reloads the list for it.
     */
    private void onDateChosen(ChooserConfig2 config) {
        typeChoiceResultTV.setText(config.getResetText());
        selectedDate = config;
        onRefreshFinish();
        loadHistory();
    }

    public Calendar currentCalendar() {
        return Calendar.getInstance();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the month button reacts; checking it again reloads the current selection without
        // opening the dialog.
        if (checkedId == R.id.rb_month) {
            onDateChosen(selectedDate);
        }
    }

    private CalendarChooser getChooser() {
        // Built once and reused: month mode, starting now, capped at currentCalendar(), with
        // stored and displayed values both formatted as yyyy-MM in the Chinese locale.
        if (chooser == null) {
            CalendarChooser.Builder builder = new CalendarChooser.Builder(this);
            chooser = builder.setMode(ChooserMode.MONTH)
                    .setStartDate(Calendar.getInstance())
                    .setMaxDate(currentCalendar())
                    .setValueFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setDialogLayout(R.layout.yz_month_date_choice_dialog)
                    .setItemLayout(R.layout.item_month_date_choice_yz)
                    .setDayDecorator(new DayDecorator() {
                        @Override
                        public void decorateDay(final int index, View dateView, int state) {

                            final View layoutDate = dateView.findViewById(R.id.ll_content);
                            final View layoutSelect = dateView.findViewById(R.id.fl_select);
                            final TextView txtTitle = (TextView) dateView.findViewById(R.id.txt_title);
                            final TextView txtUnit = (TextView) dateView.findViewById(R.id.txt_unit);

                            // 1: selected, 5: not selectable, other states: selectable
                            switch (state) {
                                // Every branch sets both text colours and both backgrounds, so a
                                // view that is decorated again keeps nothing of its earlier
                                // state's look.
                                case 1:
                                    txtTitle.setTextColor(Color.WHITE);
                                    txtUnit.setTextColor(Color.WHITE);
                                    layoutDate.setBackgroundColor(Color.TRANSPARENT);
                                    layoutSelect.setBackgroundResource(R.drawable.bg_date_item_select);
                                    break;
                                case 5:
                                    txtTitle.setTextColor(ContextCompat.getColor(HistoryReportActivity.this, R.color.dateTxtDisableColor));
                                    txtUnit.setTextColor(ContextCompat.getColor(HistoryReportActivity.this, R.color.dateTxtDisableColor));
                                    layoutDate.setBackgroundColor(Color.TRANSPARENT);
                                    layoutSelect.setBackgroundColor(Color.TRANSPARENT);
                                    break;
                                default:
                                    txtTitle.setTextColor(ContextCompat.getColor(HistoryReportActivity.this, R.color.dateTxtColor));
                                    txtUnit.setTextColor(ContextCompat.getColor(HistoryReportActivity.this, R.color.dateTxtColor));
                                    layoutDate.setBackgroundColor(Color.TRANSPARENT);
                                    layoutSelect.setBackgroundColor(Color.TRANSPARENT);
                                    break;
                            }
                        }
                    })
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 yzChooserConfig) {
                            onDateChosen(yzChooserConfig);
                        }
                    })
                    .build();
        }
        return chooser;
    }

    @Override
    public void onViewStateChanged() {
        // Reloads the list for the current selection; like every call to loadHistory it needs
        // selectedDate to be set.
        loadHistory();
    }
}
