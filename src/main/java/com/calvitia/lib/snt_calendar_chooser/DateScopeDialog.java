/*
 * Shows a date-range chooser with four quick ranges, year and month arrows, and a seven-column day
 * grid backed by CalendarAdapter2, which owns the selection. Quick picks write into the adapter
 * through setSelectedRange. Grid taps come back through onRangeChanged, and syncQuickSelect then
 * marks the matching quick button with its own listener detached, so the two paths do not set each
 * other off. showMonth rebuilds the grid for one month and shows or hides the arrows against the
 * min and max dates. submit packs the selection into a ChooserConfig2 for the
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateScopeDialog extends BaseDateDialog implements RadioGroup.OnCheckedChangeListener, CalendarAdapter2.OnRangeChangedListener {

    private RadioGroup quickSelectGroup;
    private RadioButton lastDayButton;
    private RadioButton sevenDaysButton;
    private RadioButton thirtyDaysButton;
    private RadioButton ninetyDaysButton;

    private TextView yearText;
    private ImageButton lastYearButton;
    private ImageButton nextYearButton;
    private ImageButton lastMonthButton;
    private ImageButton nextMonthButton;

    /**
     * The month on screen. The arrows shift it, and showMonth replaces it with a fresh copy, so it
     * is null until the constructor's first showMonth call.
     */
    private Calendar currentMonth;
    private Calendar minDate;   //最小时间
    private Calendar maxDate;   //最大时间

    private OnDateSelectedListener listener;    //监听
    private ChooserConfig config;

    private CalendarAdapter2 adapter;

    /**
     * Order matters here. The adapter must exist before showMonth, which feeds it days, and the
     * quick group must be found before syncQuickSelect. A layoutId of zero selects the built-in
     * layout; a custom layout must provide every id looked up below.
     */
    public DateScopeDialog(@NonNull Context context, final ChooserConfig config) {
        super(context);

        this.listener = config.getListener();
        this.maxDate = config.getMaxDate();
        this.minDate = config.getMinDate();
        this.config = config;

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(
                config.getLayoutId() == 0 ? R.layout.date_scope_choice_dialog : config.getLayoutId(), null);
        setContentView(contentView);

        //button
        TextView confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen button rejects an empty selection with a toast. confirm() skips
                // this check and relies on submit returning quietly.
                if (adapter.getStartDate() == null && adapter.getEndDate() == null) {
                    Toast.makeText(getContext(), "请点击选择日期", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
            }
        });
        //set background
        if (config.getLayoutId() == 0) {
            // The configured button colour is applied only on the built-in layout, so custom
            // layouts keep their own styling.
            confirmButton.setBackgroundColor(config.getButtonColor());
        }

        //快速选择日期：昨日、最近7日、最近30日、最近90日
        quickSelectGroup = (RadioGroup) contentView.findViewById(R.id.rg_fast);
        //查询到的四个按钮
        lastDayButton = (RadioButton) contentView.findViewById(R.id.rb_lastday);
        sevenDaysButton = (RadioButton) contentView.findViewById(R.id.rb_7days);
        thirtyDaysButton = (RadioButton) contentView.findViewById(R.id.rb_30days);
        ninetyDaysButton = (RadioButton) contentView.findViewById(R.id.rb_90days);
        //基础设置
        quickSelectGroup.setOnCheckedChangeListener(this);

        //选择月
        yearText = (TextView) contentView.findViewById(R.id.txt_year);
        lastYearButton = (ImageButton) contentView.findViewById(R.id.ib_last_year);
        nextYearButton = (ImageButton) contentView.findViewById(R.id.ib_next_year);
        lastMonthButton = (ImageButton) contentView.findViewById(R.id.ib_last_month);
        nextMonthButton = (ImageButton) contentView.findViewById(R.id.ib_next_month);
        lastYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows only shift currentMonth; showMonth then rebuilds the grid and
                // re-checks which arrows may show.
                currentMonth.add(Calendar.YEAR, -1);
                showMonth(currentMonth);
            }
        });
        nextYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentMonth.add(Calendar.YEAR, 1);
                showMonth(currentMonth);
            }
        });
        lastMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add clamps the day of month, so the 31st moved back one month lands on
                // that month's last day. showMonth then uses only the year and month.
                currentMonth.add(Calendar.MONTH, -1);
                showMonth(currentMonth);
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentMonth.add(Calendar.MONTH, 1);
                showMonth(currentMonth);
            }
        });

        //month选择
        RecyclerView dateListView = (RecyclerView) contentView.findViewById(R.id.rv_month_choice);
        // Seven columns match the Monday-to-Sunday weeks that showMonth builds.
        dateListView.setLayoutManager(new GridLayoutManager(context, 7));

        Calendar startDate = config.getSelectedRange().getMinDate();
        Calendar endDate = config.getSelectedRange().getMaxDate();

        adapter = new CalendarAdapter2(context, startDate, endDate,
                minDate, maxDate, config.getSelectedColor(), config.getSelectedAlpha(), this, config.getDayDecorator(), config.getItemLayoutId());

        dateListView.setAdapter(adapter);

        // Opens on the end date's month, else the start date's month, else the current month.
        Calendar showMonth = endDate == null ? (startDate == null ? Calendar.getInstance() : startDate) : endDate;
        showMonth(showMonth);

        //初始化时，同步快速选择按钮的选中状态
        syncQuickSelect(startDate, endDate);
    }

    /**
     * Submits without the empty-selection toast that the confirm button shows.
     */
    public void confirm() {
        submit();
    }

    /**
     * Only replaces the adapter's selection and redraws through showMonth. It neither calls
     * onRangeChanged nor syncs the quick buttons.
     */
    public void setSelectedRange(Calendar startDate, Calendar endDate) {
        adapter.setStartDate(startDate);
        adapter.setEndDate(endDate);
        Calendar showMonth = endDate == null ? (startDate == null ? Calendar.getInstance() : startDate) : endDate;
        showMonth(showMonth);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Every range ends yesterday and leaves out today. With today on day 20, the 7-day pick
        // gives 13 to 19, which is seven days inclusive; 30 and 90 work the same way. The
        // previous-day pick is stored as an end date with no start. An id of -1 from a cleared
        // group matches no branch.
        if (id == R.id.rb_lastday) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            setSelectedRange(null, calendar);
        } else if (id == R.id.rb_7days) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DATE, -7);
            setSelectedRange(startDate, calendar);
        } else if (id == R.id.rb_30days) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DATE, -30);
            setSelectedRange(startDate, calendar);
        } else if (id == R.id.rb_90days) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DATE, -90);
            setSelectedRange(startDate, calendar);
        }
    }

    private void showMonth(Calendar showMonth) {
        // Copies the argument, so the arrows later shift this copy and never a selected date
        // passed in.
        currentMonth = Calendar.getInstance();
        currentMonth.setTime(showMonth.getTime());

        // These dates keep the current time of day from getInstance; only their dates matter
        // below.
        Calendar firstDate = Calendar.getInstance();
        firstDate.set(showMonth.get(Calendar.YEAR), showMonth.get(Calendar.MONTH), showMonth.getActualMinimum(Calendar.DATE));
        Calendar lastDate = Calendar.getInstance();
        lastDate.set(showMonth.get(Calendar.YEAR), showMonth.get(Calendar.MONTH), showMonth.getActualMaximum(Calendar.DATE));

        Calendar showStartDay = Calendar.getInstance();
        showStartDay.setTime(firstDate.getTime());
        // Extends back to Monday and forward to Sunday, so the list holds whole weeks for the
        // 7-column grid. Example: a 30-day month starting on a Wednesday gets two leading days. It
        // ends on a Thursday, so three trailing days follow, giving 35 cells.
        while (showStartDay.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            showStartDay.add(Calendar.DATE, -1);
        }
        Calendar showEndDay = Calendar.getInstance();
        showEndDay.setTime(lastDate.getTime());
        while (showEndDay.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            showEndDay.add(Calendar.DATE, 1);
        }

        List<Calendar> days = new ArrayList<>();
        int i = 0;
        Calendar day = Calendar.getInstance();
        day.setTime(showStartDay.getTime());
        // The test checks the day added last. The first pass adds showStartDay, and the loop stops
        // just after adding showEndDay, so both ends are included. Each entry is its own Calendar,
        // computed as the start plus i.
        while (day.get(Calendar.YEAR) != showEndDay.get(Calendar.YEAR) || day.get(Calendar.MONTH) != showEndDay.get(Calendar.MONTH) || day.get(Calendar.DATE) != showEndDay.get(Calendar.DATE)) {
            day.setTime(showStartDay.getTime());
            day.add(Calendar.DATE, i);
            Calendar calendarItem = Calendar.getInstance();
            calendarItem.setTime(day.getTime());
            days.add(calendarItem);
            i++;
        }

        int year = showMonth.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding one gives the month number used in the label and in
        // the arrow checks.
        int month = showMonth.get(Calendar.MONTH) + 1;

        // setMonthDays does not refresh the grid, so the notify call that follows is required.
        adapter.setMonthDays(showMonth, days);
        adapter.notifyDataSetChanged();

        yearText.setText(year + "年" + month + "月");

        // In maxDate's year the next-year arrow hides, and next-month hides from maxDate's month
        // onward; in later years both hide. Example: with maxDate in month 5, month 5 hides both
        // arrows and month 4 keeps next-month. With a null maxDate, visibility is left unchanged.
        if (maxDate != null) {
            if (year == maxDate.get(Calendar.YEAR)) {
                nextYearButton.setVisibility(View.INVISIBLE);
                if (month >= maxDate.get(Calendar.MONTH) + 1) {
                    nextMonthButton.setVisibility(View.INVISIBLE);
                } else {
                    nextMonthButton.setVisibility(View.VISIBLE);
                }
            } else if (year > maxDate.get(Calendar.YEAR)) {
                nextYearButton.setVisibility(View.INVISIBLE);
                nextMonthButton.setVisibility(View.INVISIBLE);
            } else {
                nextMonthButton.setVisibility(View.VISIBLE);
                nextYearButton.setVisibility(View.VISIBLE);
            }
        }

        // Mirror image of the next-arrow checks, applied to the previous arrows against minDate.
        if (minDate != null) {
            if (year == minDate.get(Calendar.YEAR)) {
                lastYearButton.setVisibility(View.INVISIBLE);
                if (month <= minDate.get(Calendar.MONTH) + 1) {
                    lastMonthButton.setVisibility(View.INVISIBLE);
                } else {
                    lastMonthButton.setVisibility(View.VISIBLE);
                }
            } else if (year < minDate.get(Calendar.YEAR)) {
                lastYearButton.setVisibility(View.INVISIBLE);
                lastMonthButton.setVisibility(View.INVISIBLE);
            } else {
                lastMonthButton.setVisibility(View.VISIBLE);
                lastYearButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Does nothing without a listener or adapter, or when nothing is selected. A lone date, in
     * either field, becomes the result's min date with a null max; confirm text uses the value
     * format and reset text the display format. A full range sets min and max, puts the start
     * value in confirm text and the end value in cancel text. Its reset text is "start ~ end" in
     * the display format.
     */
    public void submit() {
        if (listener != null && adapter != null) {
            ChooserConfig2 result = new ChooserConfig2();
            result.setMode(config.getMode());
            if (adapter.getStartDate() == null && adapter.getEndDate() != null) {
                //如果选择开始时间为空，选择结束时间不为空
                result.setMinDate(adapter.getEndDate());
                result.setConfirmText(config.getValueFormat().format(adapter.getEndDate().getTime()));
                result.setResetText(config.getDisplayFormat().format(adapter.getEndDate().getTime()));
                result.setMaxDate(null);
            } else if (adapter.getStartDate() != null && adapter.getEndDate() == null) {
                result.setMinDate(adapter.getStartDate());
                result.setConfirmText(config.getValueFormat().format(adapter.getStartDate().getTime()));
                result.setResetText(config.getDisplayFormat().format(adapter.getStartDate().getTime()));
                result.setMaxDate(null);
            } else if (adapter.getStartDate() != null && adapter.getEndDate() != null) {
                result.setMinDate(adapter.getStartDate());
                result.setConfirmText(config.getValueFormat().format(adapter.getStartDate().getTime()));
                result.setMaxDate(adapter.getEndDate());
                result.setCancelText(config.getValueFormat().format(adapter.getEndDate().getTime()));
                result.setResetText(
                        config.getDisplayFormat().format(adapter.getStartDate().getTime()) + " ~ " +
                        config.getDisplayFormat().format(adapter.getEndDate().getTime()));
            }else {
                return;
            }

            // With keepOpen, the dialog attaches itself to the result and stays shown; otherwise
            // it is dismissed after the listener returns.
            if (config.isKeepOpen()) {
                result.setLabelConfig(this);
            }

            listener.onDateSelected(result);
            if (!config.isKeepOpen()) {
                dismiss();
            }
        }
    }

    /**
     * Called from the adapter's tap handler before the grid redraws.
     */
    @Override
    public void onRangeChanged(Calendar startDate, Calendar endDate) {
        syncQuickSelect(startDate, endDate);
    }

    /**
     * The listener is detached because check() fires onCheckedChanged. Without this, recognising a
     * same-day range as the previous-day pick would call setSelectedRange(null, yesterday) and
     * rewrite the selection. The reference dates are rebuilt on each call from today's date.
     */
    private void syncQuickSelect(Calendar startDate, Calendar endDate) {
        quickSelectGroup.setOnCheckedChangeListener(null);
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DATE, -1);
        Calendar sevenDays = Calendar.getInstance();
        sevenDays.add(Calendar.DATE, -7);
        Calendar thirtyDays = Calendar.getInstance();
        thirtyDays.add(Calendar.DATE, -30);
        Calendar ninetyDays = Calendar.getInstance();
        ninetyDays.add(Calendar.DATE, -90);
        if (startDate == null && endDate == null) {
            quickSelectGroup.clearCheck();
        } else if (startDate != null && endDate != null) {

            // A one-day range counts as the previous-day pick only if it is yesterday. Either way,
            // the grid jumps to that day's month.
            if (DateUtil.compareDays(startDate, endDate) == 0) {
                if (DateUtil.compareDays(endDate, lastDay) == 0) {
                    quickSelectGroup.check(R.id.rb_lastday);
                } else {
                    quickSelectGroup.clearCheck();
                }
                showMonth(startDate);
            } else {
                // A multi-day range matches a button only if it ends yesterday and starts exactly
                // 7, 30 or 90 days ago, the values onCheckedChanged sets. The displayed month is
                // not changed.
                if (DateUtil.compareDays(startDate, sevenDays) == 0 &&
                        DateUtil.compareDays(endDate, lastDay) == 0) {
                    quickSelectGroup.check(R.id.rb_7days);
                } else if (DateUtil.compareDays(startDate, thirtyDays) == 0 &&
                        DateUtil.compareDays(endDate, lastDay) == 0) {
                    quickSelectGroup.check(R.id.rb_30days);
                } else if (DateUtil.compareDays(startDate, ninetyDays) == 0 &&
                        DateUtil.compareDays(endDate, lastDay) == 0) {
                    quickSelectGroup.check(R.id.rb_90days);
                } else {
                    quickSelectGroup.clearCheck();
                }
            }
        } else {
            // Exactly one date is set here. It may match the previous-day button, and the grid
            // moves to its month.
            Calendar date = (endDate == null) ? startDate : endDate;

            if (DateUtil.compareDays(date, lastDay) == 0) {
                quickSelectGroup.check(R.id.rb_lastday);
            } else {
                quickSelectGroup.clearCheck();
            }
            showMonth(date);
        }
        quickSelectGroup.setOnCheckedChangeListener(this);
    }
}
