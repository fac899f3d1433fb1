/*
 * Lets the user pick a range of months in a four-column grid of one year's months, drawn by a
 * MonthDateAdapter seeded with the config's selected range and bounds. The year arrows rebuild the
 * grid from a working copy of the shown year. The adapter holds the start and end picks itself;
 * the dialog's own selection callback is empty, so the dialog reads them only when submit runs.
 * submit turns whatever part of the range exists into a ChooserConfig2 for the config's
 * OnDateSelectedListener.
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

public class RangeDateChooserDialog extends BaseDateDialog implements MonthDateAdapter.DateSelectListener {


    private ChooserConfig config;
    private OnDateSelectedListener listener;

    private Calendar minDate;

    private Calendar maxDate;
    private TextView yearText;

    private ImageButton lastYearButton;
    private ImageButton nextYearButton;

    private MonthDateAdapter adapter;
    private Calendar currentCalendar;

    /**
     * Reports nothing without a listener or adapter. A lone start or lone end is reported as a
     * single month in the min date with a null max date. A full range fills both dates, and its
     * display text joins the two months with " ~ ".
     */
    public void submit() {
        if (listener != null && adapter != null) {
            ChooserConfig2 config2 = new ChooserConfig2();
            config2.setMode(config.getMode());
            // 当所选日期只有结束时间
            if (adapter.getStartDate() == null && adapter.getEndDate() != null) {
                Calendar end = adapter.getEndDate();
                config2.setMinDate(end);
                config2.setConfirmText(config.getValueFormat().format(end.getTime()));
                config2.setResetText(config.getDisplayFormat().format(end.getTime()));
                config2.setMaxDate((Calendar) null);
            } else if (adapter.getStartDate() != null && adapter.getEndDate() == null) { // 当所选日期只有起始时间
                Calendar start = adapter.getStartDate();
                config2.setMinDate(start);
                config2.setConfirmText(config.getValueFormat().format(start.getTime()));
                config2.setResetText(config.getDisplayFormat().format(start.getTime()));
                config2.setMaxDate((Calendar) null);
            } else if (adapter.getStartDate() != null && adapter.getEndDate() != null) { // 当所选日期起始时间都有
                config2.setMinDate(adapter.getStartDate());
                config2.setConfirmText(config.getValueFormat().format(adapter.getStartDate().getTime()));
                config2.setMaxDate(adapter.getEndDate());
                config2.setCancelText(config.getValueFormat().format(adapter.getEndDate().getTime()));
                config2.setResetText(config.getDisplayFormat().format(adapter.getStartDate().getTime()) + " ~ " + config.getDisplayFormat().format(adapter.getEndDate().getTime()));
            } else { // 所选日期起始时间都未选
                // With neither end picked the listener is not called. The confirm button also
                // blocks this case with a toast.
                return;
            }
            listener.onDateSelected(config2);
        }
    }


    public RangeDateChooserDialog(@NonNull Context context, ChooserConfig config) {
        // Uses BaseDateDialog's single-argument constructor, with no explicit style.
        super(context);
        this.config = config;
        listener = config.getListener();
        minDate = config.getMinDate();
        maxDate = config.getMaxDate();
        // A layout id of 0 selects the bundled layout, which is the one the month dialog uses. The
        // button color below is applied only in that case.
        View contentView = LayoutInflater.from(context).inflate(config.getLayoutId() != 0 ? config.getLayoutId() : R.layout.month_date_choice_dialog, null);
        setContentView(contentView);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one end of the range must be picked before submitting and closing;
                // otherwise a toast asks for a month.
                if (adapter.getStartDate() != null || adapter.getEndDate() != null) {
                    submit();
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "请点击选择月份", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (config.getLayoutId() == 0) {
            confirmButton.setBackgroundColor(config.getButtonColor());
        }
        yearText = (TextView) contentView.findViewById(R.id.txt_year);
        lastYearButton = (ImageButton) contentView.findViewById(R.id.ib_last_year);
        nextYearButton = (ImageButton) contentView.findViewById(R.id.ib_next_year);
        lastYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCalendar.add(Calendar.YEAR, -1);
                refreshMonths(currentCalendar);
            }
        });
        nextYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCalendar.add(Calendar.YEAR, 1);
                refreshMonths(currentCalendar);
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_month_choice);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The config must supply a non-null selected range; either of its ends may be null.
        Calendar startDate = config.getSelectedRange().getMinDate();
        Calendar endDate = config.getSelectedRange().getMaxDate();
        adapter = new MonthDateAdapter(context, startDate, endDate, maxDate, minDate, config.getSelectedColor(), config.getSelectedAlpha(), this, config.getDayDecorator(), config.getItemLayoutId());
        recyclerView.setAdapter(adapter);
        // The grid opens on the end's year if there is one, else the start's, else today's. For a
        // range running from January of year Y to March of year Y+1, it opens on year Y+1.
        Calendar calendar = startDate;
        if (endDate != null) {
            calendar = endDate;
        }
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        refreshMonths(calendar);
    }

    @Override
    public void onDateSelected(Calendar startDate, Calendar endDate) {

    }

    public void confirm() {
        submit();
    }

    private void refreshMonths(Calendar calendar) {
        // Copying keeps the year arrows from shifting the Calendar passed in, which may be the
        // config's own range end.
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(calendar.getTime());
        // MONTH stays 0-based here, and each entry is the first day of its month. For a Gregorian
        // year the loop runs 0..11 and yields twelve Calendars.
        final int min = calendar.getActualMinimum(Calendar.MONTH);
        final int max = calendar.getActualMaximum(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);
        List<Calendar> dates = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            Calendar date = Calendar.getInstance();
            date.set(year, i, 1);
            dates.add(date);
        }
        // setDates is followed by an explicit notify, so the grid redraws for the new year.
        adapter.setDates(dates);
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
}
