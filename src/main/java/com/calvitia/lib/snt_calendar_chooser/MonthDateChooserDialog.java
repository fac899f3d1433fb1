/*
 * Shows the twelve months of one year in a four-column grid so the user can pick a single month,
 * and reports the pick through the config's OnDateSelectedListener. The constructor builds the
 * views, hands the bounds and initial date to a MonthGridAdapter and draws the starting year. Grid
 * clicks come back through onDateSelected into selectedDate, and the year arrows redraw a working
 * copy of the shown year. The confirm button, confirm and the month-step methods all finish in
 * submit, which packs the month and its two formatted strings into a ChooserConfig2.
 */
package com.calvitia.lib.snt_calendar_chooser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月日期选择器对话框
 */
public class MonthDateChooserDialog extends BaseDateDialog implements MonthGridAdapter.OnMonthSelectedListener {

    /**
     * 日期选择监听器
     */
    private OnDateSelectedListener listener;

    /**
     * 日期选择器配置
     */
    private ChooserConfig config;
    /**
     * 当前所选择的月份
     */
    private Calendar selectedDate;

    private TextView yearText;

    private ImageButton lastYearButton;
    private ImageButton nextYearButton;

    /**
     * Working copy of the shown year. The year arrows shift it in place, and updateMonths then
     * replaces it with a fresh copy.
     */
    private Calendar currentCalendar;

    /**
     * May be null. Here it only decides whether the next-year arrow shows; the adapter gets the
     * same object to disable cells.
     */
    private Calendar minDate;

    /**
     * May be null. Here it only decides whether the last-year arrow shows; the adapter gets the
     * same object to disable cells.
     */
    private Calendar maxDate;

    private Calendar initialDate;

    private MonthGridAdapter adapter;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param config  配置
     */
    public MonthDateChooserDialog(@NonNull Context context, ChooserConfig config) {
        super(context, R.style.DateDialogStyle);
        this.listener = config.getListener();
        this.minDate = config.getMinDate();
        this.maxDate = config.getMaxDate();
        this.initialDate = config.getInitialDate();
        this.config = config;
        // A layout id of 0 means the config has no custom layout, so the bundled layout is used.
        View contentView = LayoutInflater.from(context).inflate(config.getLayoutId() != 0 ? config.getLayoutId() : R.layout.month_date_choice_dialog, null);
        setContentView(contentView);
        // May start as null. The confirm button then only shows a toast until a grid cell is
        // clicked.
        this.selectedDate = initialDate;
        TextView confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDate != null) {
                    submit();
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "请点击选择月份", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The button color is applied only to the bundled layout, so a custom layout keeps its own
        // styling.
        if (config.getLayoutId() == 0) {
            confirmButton.setBackgroundColor(config.getButtonColor());
        }
        yearText = (TextView) contentView.findViewById(R.id.txt_year);
        lastYearButton = (ImageButton) contentView.findViewById(R.id.ib_last_year);
        nextYearButton = (ImageButton) contentView.findViewById(R.id.ib_next_year);
        lastYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifting by one year keeps the month and day, so only the year shown in the
                // header and grid changes.
                currentCalendar.add(Calendar.YEAR, -1);
                updateMonths(currentCalendar);
            }
        });
        nextYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCalendar.add(Calendar.YEAR, 1);
                updateMonths(currentCalendar);
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_month_choice);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter must exist before updateMonths runs, because updateMonths writes the year
        // and months into it.
        adapter = new MonthGridAdapter(context, initialDate, minDate, maxDate, config.getSelectedColor(), config.getSelectedAlpha(), this, config.getDayDecorator(), config.getItemLayoutId());
        recyclerView.setAdapter(adapter);
        // With no initial date the grid opens on today's year, but selectedDate stays null.
        Calendar realInitialDate = initialDate;
        if (realInitialDate == null) {
            realInitialDate = Calendar.getInstance();
        }
        updateMonths(realInitialDate);
    }

    /**
     * 更新月份内容
     *
     * @param realInitialDate 初始化日期
     */
    private void updateMonths(Calendar realInitialDate) {
        // Copying keeps the year arrows from moving the caller's Calendar. This matters when
        // selectPreviousMonth or selectNextMonth pass selectedDate itself.
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(realInitialDate.getTime());
        // MONTH is 0-based, so for a Gregorian calendar this range becomes 1..12 and the list
        // holds the twelve 1-based month numbers the adapter compares against.
        final int min = realInitialDate.getActualMinimum(Calendar.MONTH) + 1;
        final int max = realInitialDate.getActualMaximum(Calendar.MONTH) + 1;
        final int year = realInitialDate.get(Calendar.YEAR);
        List<Integer> months = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            months.add(i);
        }
        // setYearAndDays does not notify the adapter, so the notify call must follow it.
        adapter.setYearAndDays(year, months);
        adapter.notifyDataSetChanged();
        yearText.setText(year + "年");
        // Visibility changes only when the bound is set; with a null bound the arrow keeps its
        // current state.
        if (minDate != null) {
            if (year >= minDate.get(Calendar.YEAR)) {
                nextYearButton.setVisibility(View.INVISIBLE);
            } else {
                nextYearButton.setVisibility(View.VISIBLE);
            }
        }
        if (maxDate != null) {
            if (year <= maxDate.get(Calendar.YEAR)) {
                lastYearButton.setVisibility(View.INVISIBLE);
            } else {
                lastYearButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDateSelected(Calendar date) {
        // Receives the adapter's Calendar for the first day of the clicked month. It is held until
        // submit.
        this.selectedDate = date;
    }

    @Override
    public void show() {
        super.show();
        // Pushes the current selection into the adapter on every show. The month-step methods
        // change selectedDate without telling the adapter, so this brings the highlight back in
        // step.
        if (adapter != null && selectedDate != null) {
            adapter.setSelectedDate(selectedDate);
        }
    }


    /**
     * 提交事件
     */
    public void submit() {
        // With no listener or no selection nothing is reported. The confirm button still dismisses
        // only after a selection exists.
        if (listener != null && selectedDate != null) {
            ChooserConfig2 config2 = new ChooserConfig2();
            config2.setMode(config.getMode());
            config2.setStartDate(selectedDate);
            // The title carries the value format and the reset text carries the display format,
            // both taken from the month's Calendar.
            config2.setTitle(config.getValueFormat().format(selectedDate.getTime()));
            config2.setResetText(config.getDisplayFormat().format(selectedDate.getTime()));
            listener.onDateSelected(config2);
        }
    }


    /**
     * 确认提交
     */
    public void confirm() {
        submit();
    }


    /**
     * 选择上个月
     */
    public void selectPreviousMonth() {
        // Needs a non-null selectedDate. With no maxDate the step always runs, otherwise
        // DateUtil.compareMonths against maxDate decides. The new month is built on a copy, so the
        // previous Calendar is not changed, and it is reported at once without closing the dialog.
        if (maxDate == null || DateUtil.compareMonths(maxDate, selectedDate) < 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate.getTime());
            calendar.add(Calendar.MONTH, -1);
            this.selectedDate = calendar;
            updateMonths(this.selectedDate);
            submit();
        }
    }

    /**
     * 选择下个月
     */
    public void selectNextMonth() {
        // Mirrors selectPreviousMonth one month forward, guarded by minDate instead of maxDate.
        if (minDate == null || DateUtil.compareMonths(minDate, selectedDate) > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate.getTime());
            calendar.add(Calendar.MONTH, 1);
            this.selectedDate = calendar;
            updateMonths(this.selectedDate);
            submit();
        }
    }
}
