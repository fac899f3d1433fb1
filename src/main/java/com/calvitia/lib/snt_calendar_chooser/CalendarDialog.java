/*
 * Shows a month grid of whole Monday-to-Sunday weeks in a dialog, lets the user page by month or
 * year, and reports the chosen day or week to the listener from ChooserConfig. refreshMonth builds
 * the day list for the month of any Calendar, hands it to CalendarAdapter, and updates the title
 * and the arrow buttons against minDate and maxDate. Taps come back through onDateChanged, which
 * stores the selection and pages when the tapped day belongs to another month. The confirm button,
 * confirm, selectPrevious and selectNext then pass the selection to submitSelection. In week mode
 * the result is the Monday and Sunday bounding the selected week plus a week label; otherwise it
 * is the single day with its formatted texts.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历选择器
 */

public class CalendarDialog extends BaseDateDialog implements
        CalendarAdapter.DateSelectionListener {
    /**
     * 主题样式信息
     */
    private ChooserConfig config;

    /**
     * 为false时，确认后关闭弹窗
     */
    private boolean dismissOnConfirm;

    /**
     * 回调
     */
    private OnDateSelectedListener resultCallback;

    /**
     * 可设置的最大日期
     */
    private Calendar maxDate;

    /**
     * 可设置的最小日期
     */
    private Calendar minDate;

    /**
     * 初始显示日期
     * 如果为null,则显示当前日期所在的月
     */
    private Calendar initialDate;

    /**
     * Shows the displayed month as year年month月 and is rewritten by each refreshMonth.
     */
    private TextView titleView;

    /**
     * The four arrow buttons are hidden by refreshMonth when they would lead past the year or
     * month of minDate or maxDate.
     */
    private ImageButton lastYearButton;

    private ImageButton nextYearButton;

    private ImageButton lastMonthButton;

    private ImageButton nextMonthButton;

    /**
     * 日期适配器
     */
    private CalendarAdapter adapter;

    /**
     * 记录页面上当前选定的日期（即：最终选定的日期）
     */
    private Calendar selectedDate;

    /**
     * 记录页面当前显示的月信息
     */
    private Calendar displayMonth;

    /**
     * 是否为周模式
     */
    private boolean weekMode;

    /**
     * Settings are copied from config once here. Only getMode, getValueFormat and getDisplayFormat
     * are read again, on every submit.
     */
    public CalendarDialog(@NonNull Context context, ChooserConfig config, boolean weekMode) {
        super(context);
        this.resultCallback = config.getListener();
        this.maxDate = config.getMaxDate();
        // Confirming dismisses the dialog only while this flag is false, that is, while isKeepOpen
        // returned false.
        this.dismissOnConfirm = config.isKeepOpen();
        this.minDate = config.getMinDate();
        this.initialDate = config.getInitialDate();
        this.config = config;
        this.weekMode = weekMode;


        View view = LayoutInflater.from(context).inflate(
                config.getLayoutId() != 0 ? config.getLayoutId() : R.layout.date_choice_dialog, null);
        setContentView(view);

        // selectedDate starts as the same object as initialDate, so changes made through one, such
        // as the Sunday shift in submitSelection, are seen through the other.
        selectedDate = initialDate;

        TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection the dialog stays open and only shows a toast; with one, the
                // result is sent before any dismiss.
                if (selectedDate != null) {
                    submitSelection();
                    if (!dismissOnConfirm) {
                        dismiss();
                    }
                } else {
                    Toast.makeText(getContext(), "请点击选择日期", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The button colour from config is applied only to the bundled layout; a custom layout
        // keeps its own styling.
        if (config.getLayoutId() == 0) {
            btnConfirm.setBackgroundColor(config.getButtonColor());
        }

        titleView = (TextView) view.findViewById(R.id.txt_year);

        lastYearButton = (ImageButton) view.findViewById(R.id.ib_last_year);
        nextYearButton = (ImageButton) view.findViewById(R.id.ib_next_year);
        lastMonthButton = (ImageButton) view.findViewById(R.id.ib_last_month);
        nextMonthButton = (ImageButton) view.findViewById(R.id.ib_next_month);


        lastYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows rely on the constructor's refreshMonth call having set displayMonth.
                // Calendar.add clamps the day, so stepping from the 31st into a 30-day month lands
                // on the 30th.
                displayMonth.add(Calendar.YEAR, -1);
                refreshMonth(displayMonth);
            }
        });
        nextYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayMonth.add(Calendar.YEAR, 1);
                refreshMonth(displayMonth);
            }
        });
        lastMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayMonth.add(Calendar.MONTH, -1);
                refreshMonth(displayMonth);
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayMonth.add(Calendar.MONTH, 1);
                refreshMonth(displayMonth);
            }
        });

        RecyclerView monthRecyclerView = (RecyclerView) view.findViewById(R.id.rv_month_choice);
        // Seven columns match the Monday-to-Sunday rows built in refreshMonth.
        monthRecyclerView.setLayoutManager(new GridLayoutManager(context, 7));

        // The adapter gets initialDate as its first highlight and this dialog as its
        // DateSelectionListener.
        adapter = new CalendarAdapter(context, initialDate, minDate, maxDate, weekMode, config.getSelectedColor(), config.getSelectedAlpha(), this, config.getDayDecorator(), config.getItemLayoutId());

        monthRecyclerView.setAdapter(adapter);
        // This call must come after the adapter and title view exist, because refreshMonth uses
        // both; with no initialDate the current month is shown but nothing is selected.
        refreshMonth(initialDate == null ? Calendar.getInstance() : initialDate);
    }

    /**
     * 确认提交
     */
    public void confirm() {
        // Sends the current selection without closing the dialog; it does nothing when there is no
        // listener or no selection.
        submitSelection();
    }

    /**
     * 切换选择到上一个日期（周模式下为上一周）
     */
    public void selectPrevious() {
        if (weekMode) {
            // Requires a non-null selectedDate. Stepping stops once DateUtil.compareDays places
            // minDate on or after the selection.
            if (minDate != null && DateUtil.compareDays(minDate, selectedDate) >= 0) {
                // 最小日期已经限定，且已选择的日期已经到达最小日期
                return;
            }

            // 查找上一周日期
            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTime(selectedDate.getTime());
            preCalendar.add(Calendar.DAY_OF_MONTH, -7);
            // A seven-day step that would cross minDate is clamped to minDate itself, so the last
            // step may be shorter than a week.
            if (minDate != null && DateUtil.compareDays(minDate, preCalendar) > 0) {
                preCalendar.setTime(minDate.getTime());
            }

            selectedDate = preCalendar;
            // Pages the grid to the month of the new selection, then reports it at once without
            // waiting for the confirm button.
            refreshMonth(selectedDate);
            submitSelection();
        } else {
            if (minDate != null && DateUtil.compareDays(minDate, selectedDate) >= 0) {
                // 最小日期已经限定，且已选择的日期已经到达最小日期
                return;
            }

            // 查找前一天日期
            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTime(selectedDate.getTime());
            // Day mode steps exactly one day and applies no clamp.
            preCalendar.add(Calendar.DAY_OF_MONTH, -1);

            selectedDate = preCalendar;
            refreshMonth(selectedDate);
            submitSelection();
        }
    }

    /**
     * 切换选择到下一个日期（周模式下为下一周）
     */
    public void selectNext() {
        if (weekMode) {
            // Mirror of selectPrevious: requires a non-null selectedDate and stops once
            // DateUtil.compareDays places maxDate on or before it.
            if (maxDate != null && DateUtil.compareDays(maxDate, selectedDate) <= 0) {
                // 最大日期已经限定，且已选择的日期已经到达最大日期
                return;
            }

            // 查找下一周日期
            Calendar nextCalendar = Calendar.getInstance();
            nextCalendar.setTime(selectedDate.getTime());
            nextCalendar.add(Calendar.DAY_OF_MONTH, 7);
            // A seven-day step that would pass maxDate is clamped to maxDate, so the last step may
            // be shorter than a week.
            if (maxDate != null && DateUtil.compareDays(maxDate, nextCalendar) < 0) {
                nextCalendar.setTime(maxDate.getTime());
            }

            selectedDate = nextCalendar;
            refreshMonth(selectedDate);
            submitSelection();
        } else {
            if (maxDate != null && DateUtil.compareDays(maxDate, selectedDate) <= 0) {
                // 最大日期已经限定，且已选择的日期已经到达最大日期
                return;
            }

            // 查找后一天日期
            Calendar nextCalendar = Calendar.getInstance();
            nextCalendar.setTime(selectedDate.getTime());
            nextCalendar.add(Calendar.DAY_OF_MONTH, 1);

            selectedDate = nextCalendar;
            refreshMonth(selectedDate);
            submitSelection();
        }
    }

    @Override
    public void show() {
        super.show();

        if (adapter != null && selectedDate != null) {
            // Pushing the selection in after showing makes the grid highlight the day the dialog
            // holds, including changes made by selectPrevious or selectNext, which do not update
            // the adapter themselves.
            adapter.setSelectedDate(selectedDate);
        }
    }

    /**
     * 提交选择结果到结果回调中
     */
    public void submitSelection() {
        // Nothing is reported when there is no listener or no selection.
        if (weekMode) {
            if (resultCallback != null && selectedDate != null) {
                ChooserConfig2 chooserConfig2 = new ChooserConfig2();
                chooserConfig2.setMode(config.getMode());

                // 周日归入前一周（周一为一周的开始）
                if (selectedDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    // A Sunday selection is moved back to Saturday in place, which changes
                    // selectedDate itself, so that Sunday belongs to the week that began on the
                    // Monday before.
                    selectedDate.add(Calendar.DATE, -1);
                }

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(selectedDate.getTime());

                calendar1.get(Calendar.DAY_OF_WEEK);

                // 回退到所在周的周一
                if (Calendar.TUESDAY == calendar1.get(Calendar.DAY_OF_WEEK)) {
                    calendar1.add(Calendar.DATE, -1);
                }
                if (Calendar.WEDNESDAY == calendar1.get(Calendar.DAY_OF_WEEK)) {
                    calendar1.add(Calendar.DATE, -2);
                }
                if (Calendar.THURSDAY == calendar1.get(Calendar.DAY_OF_WEEK)) {
                    calendar1.add(Calendar.DATE, -3);
                }
                if (Calendar.FRIDAY == calendar1.get(Calendar.DAY_OF_WEEK)) {
                    calendar1.add(Calendar.DATE, -4);
                }
                if (Calendar.SATURDAY == calendar1.get(Calendar.DAY_OF_WEEK)) {
                    calendar1.add(Calendar.DATE, -5);
                }
                if (Calendar.SUNDAY == calendar1.get(Calendar.DAY_OF_WEEK)) {
                    calendar1.add(Calendar.DATE, -6);
                }

                // 本周的周日
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(calendar1.getTime());
                // Monday plus six days gives the Sunday that closes the same week.
                calendar2.add(Calendar.DATE, 6);


                // Monday is set as the first day of week before WEEK_OF_YEAR is read, so the
                // number counts Monday-start weeks; the minimal days for week 1 stay at the
                // default.
                calendar1.setFirstDayOfWeek(Calendar.MONDAY);
                calendar2.setFirstDayOfWeek(Calendar.MONDAY);
                int week_of_year = calendar1.get(Calendar.WEEK_OF_YEAR);

                SimpleDateFormat format = new SimpleDateFormat(
                        "MM.dd", Locale.CHINA);
                //获取本周
                String weekText = week_of_year + "周 [" + format.format(calendar1.getTime())
                        + "-" + format.format(calendar2.getTime()) + "]";

                // Monday goes in as min date with its value-format text as confirm text, and
                // Sunday as max date with its text as cancel text; the week label goes in as reset
                // text, so the listener must read these fields that way.
                chooserConfig2.setMinDate(calendar1);
                chooserConfig2.setConfirmText(config.getValueFormat().format(calendar1.getTime()));
                chooserConfig2.setMaxDate(calendar2);
                chooserConfig2.setCancelText(config.getValueFormat().format(calendar2.getTime()));
                chooserConfig2.setResetText(weekText);

                chooserConfig2.setStyleConfig(this);
                resultCallback.onDateSelected(chooserConfig2);
            }
        } else {
            if (resultCallback != null && selectedDate != null) {
                ChooserConfig2 chooserConfig2 = new ChooserConfig2();
                chooserConfig2.setMode(config.getMode());
                // Day mode passes selectedDate itself, not a copy, as the start date, with the
                // value-format text as title and the display-format text as reset text.
                chooserConfig2.setStartDate(selectedDate);
                chooserConfig2.setTitle(config.getValueFormat().format(selectedDate.getTime()));
                chooserConfig2.setResetText(config.getDisplayFormat().format(selectedDate.getTime()));
                chooserConfig2.setStyleConfig(this);
                resultCallback.onDateSelected(chooserConfig2);
            }
        }
    }

    /**
     * 刷新为某月
     *
     * @param calendar 某月某天日历
     */
    private void refreshMonth(Calendar calendar) {
        // 记录当前显示的页面所属日期
        displayMonth = Calendar.getInstance();
        // displayMonth is a copy, so the arrows never move the Calendar passed in, which may be
        // the current selection.
        displayMonth.setTime(calendar.getTime());

        // startCal and endCal take the year and month of calendar with its first and last day of
        // month, and they keep the current time of day.
        Calendar startCal = Calendar.getInstance();
        startCal.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        Calendar endCal = Calendar.getInstance();
        endCal.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        Calendar firstDayInPage = Calendar.getInstance();
        firstDayInPage.setTime(startCal.getTime());
        // Walking back to Monday and forward to Sunday pads the page to whole weeks: a 31-day
        // month starting on a Wednesday gets two leading and two trailing days, 35 cells in all.
        while (firstDayInPage.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            firstDayInPage.add(Calendar.DAY_OF_MONTH, -1);
        }

        Calendar lastDayInPage = Calendar.getInstance();
        lastDayInPage.setTime(endCal.getTime());
        while (lastDayInPage.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            lastDayInPage.add(Calendar.DAY_OF_MONTH, 1);
        }

        List<Calendar> days = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        today.setTime(firstDayInPage.getTime());
        int gap = 0;
        // Each pass rebuilds today from firstDayInPage plus gap and stores a copy. The test runs
        // before the add, so the loop ends just after the Sunday has been added; comparing fields
        // ignores the differing times of day.
        while (!(today.get(Calendar.YEAR) == lastDayInPage.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == lastDayInPage.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == lastDayInPage.get(Calendar.DAY_OF_MONTH))) {
            today.setTime(firstDayInPage.getTime());
            today.add(Calendar.DATE, gap);
            Calendar tday = Calendar.getInstance();
            tday.setTime(today.getTime());
            days.add(tday);
            gap++;
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // setMonthData does not redraw, hence the explicit notify.
        adapter.setMonthData(calendar, days);
        adapter.notifyDataSetChanged();

        titleView.setText(year + "年" + month + "月");

        // With no maxDate the next arrows keep whatever visibility they already had.
        if (maxDate != null) {
            // 重置最大日期按钮的显示状态
            if (year == maxDate.get(Calendar.YEAR)) {
                nextYearButton.setVisibility(View.INVISIBLE);
                // With maxDate in June, showing June of that year or later hides next-month, while
                // showing May leaves it visible.
                if (month >= (maxDate.get(Calendar.MONTH) + 1)) {
                    // 月份不能超过最大日期中的月份
                    nextMonthButton.setVisibility(View.INVISIBLE);
                } else {
                    nextMonthButton.setVisibility(View.VISIBLE);
                }
            } else if (year > maxDate.get(Calendar.YEAR)) {
                // 年份已经超过了最大日期中年份，不允许点击
                nextYearButton.setVisibility(View.INVISIBLE);
                nextMonthButton.setVisibility(View.INVISIBLE);
            } else {
                nextMonthButton.setVisibility(View.VISIBLE);
                nextYearButton.setVisibility(View.VISIBLE);
            }
        }

        if (minDate != null) {
            // 重置最小日期按钮的显示状态
            if (year == minDate.get(Calendar.YEAR)) {
                lastYearButton.setVisibility(View.INVISIBLE);
                // With minDate in March, showing March of that year or earlier hides last-month,
                // while showing April leaves it visible; with no minDate the last arrows are left
                // as they are.
                if (month <= (minDate.get(Calendar.MONTH) + 1)) {
                    // 月份不能小于最小日期中的月份
                    lastMonthButton.setVisibility(View.INVISIBLE);
                } else {
                    lastMonthButton.setVisibility(View.VISIBLE);
                }
            } else if (year < minDate.get(Calendar.YEAR)) {
                // 年份早于最小年月
                lastYearButton.setVisibility(View.INVISIBLE);
                lastMonthButton.setVisibility(View.INVISIBLE);
            } else {
                lastMonthButton.setVisibility(View.VISIBLE);
                lastYearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 日期选择时回调
     *
     * @param selectedDate 所选日期
     * @param displayNext  是否切换到所选日期所在的月
     */
    @Override
    public void onDateChanged(Calendar selectedDate, boolean displayNext) {
        // Stores the adapter's copy of the tapped day; when the tap landed on a padding day from a
        // neighbouring month, displayNext makes the grid page to that month.
        this.selectedDate = selectedDate;
        if (displayNext) {
            refreshMonth(this.selectedDate);
        }
    }
}
