/*
 * Shows a dialog with a paged month calendar and one or two date or date-time fields, and reports
 * the picked value or range as formatted strings. newInstance packs the mode, theme color, initial
 * start and end strings and an output pattern into the arguments. onAttach parses these into
 * startCalendar and endCalendar, and onViewCreated binds the views and hides parts by mode. The
 * startSelected flag, switched by tapping the start or end row, decides which calendar a tapped
 * day or a picked time writes into. Pressing OK dismisses the dialog, formats the start calendar
 * (or both calendars) and passes the text to the OnDateSelectListener.
 */
package com.codbking.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Modes read from the "type" argument: single date, single date with time, date range, and
     * date range with time. The mode decides which rows show, whether times can be edited and
     * which default pattern OK uses.
     */
    public static final int TYPE_DATE = 1;
    public static final int TYPE_DATE_TIME = 2;
    public static final int TYPE_RANGE_DATE = 3;
    public static final int TYPE_RANGE_DATE_TIME = 4;

    /**
     * Bundle keys written by newInstance and read back in onAttach.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_THEME = "common_theme";
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";
    public static final String KEY_FORMATTER = "formatter";

    /**
     * Source-only marker on newInstance's type parameter; it lists no values and nothing checks it
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogMarker {
    }

    private CalendarDateView calendarDateView;
    private TextView tvTitle;

    private ImageView ivLeft;
    private ImageView ivRight;

    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStartTimeDesc;
    private TextView tvEndTimeDesc;
    private TextView tvCancel;
    private TextView tvOk;

    private View rlStart;
    private View rlEnd;
    private ImageView ivStartArrow;
    private ImageView ivEndArrow;
    private LinearLayout llStartTime;
    private LinearLayout llEndTime;
    private LinearLayout llTimeRange;
    private int type;
    /**
     * Start and end values. Each starts at the current time, is overwritten by a parsed argument,
     * then changes with day taps and time picks.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private boolean startSelected = true;//开始时间或者结束时间 是否有选中

    /**
     * Output pattern used on OK; when empty, onClick fills in a default and keeps it in this
     * field.
     */
    private String formatter;

    @ColorInt
    private int commonThemeColor;//主题色

    /**
     * Date the calendar opens on; null means today, because getDate then returns a new Date.
     */
    private Date date = null;

    public Date getDate() {
        if (date == null) {
            return new Date();
        }
        return date;
    }

    /**
     * May be called before the view exists: the date is kept, refreshCalendarView skips until
     * onViewCreated calls it again, and the date is applied then.
     */
    public void setDate(Date date) {
        this.date = date;
        refreshCalendarView();
    }

    private void refreshCalendarView() {
        if (calendarDateView != null) {
            calendarDateView.setDate(getDate());
        }
    }

    /**
     * Single modes get onDateSelected and range modes get onDateRangeSelected, each called once
     * per OK press with text in the formatter pattern.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String datetime);

        void onDateRangeSelected(String startDatetime, String endDatetime);
    }

    private OnDateSelectListener listener;

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Use this rather than the constructor, since onAttach reads every value from the arguments
     * set here. An empty or null start or end string leaves that side at the current time.
     */
    public static DateDialogFragment newInstance(@DialogMarker int type, @ColorInt int color, String startTime, String endTime, String formatter) {
        DateDialogFragment dialogFragment = new DateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_THEME, color);
        bundle.putString(KEY_START_TIME, startTime);
        bundle.putString(KEY_END_TIME, endTime);
        bundle.putString(KEY_FORMATTER, formatter);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read here, before onCreateView, so both calendars are ready by the time
        // the views are bound.
        type = getArguments().getInt(KEY_TYPE);
        commonThemeColor = getArguments().getInt(KEY_THEME);
        formatter = getArguments().getString(KEY_FORMATTER);
        String startTimeStr = getArguments().getString(KEY_START_TIME);
        String endTimeStr = getArguments().getString(KEY_END_TIME);
        startCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(startTimeStr)) {
            try {
                // The flag passed to DateUtil.parseDate is true for the date-only modes. A string
                // that fails to parse is logged, and the calendar keeps the current time.
                Date startTime = DateUtil.parseDate(startTimeStr, (type == TYPE_DATE || type == TYPE_RANGE_DATE));
                startCalendar.setTime(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        endCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(endTimeStr)) {
            try {
                Date endTime = DateUtil.parseDate(endTimeStr, (type == TYPE_DATE || type == TYPE_RANGE_DATE));
                endCalendar.setTime(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme for the normal style.
        setStyle(STYLE_NORMAL, 0);
    }

    @Override
    public void onStart() {
        super.onStart();



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as an embedded view rather than a dialog, so
        // the window is sized only when it exists: 300 dp wide, wrapped height, transparent
        // background.
        Dialog dialog=getDialog();
        if (dialog != null) {

            Window window = dialog.getWindow();
            window.setLayout(DateUtil.dp2px(getActivity(),300), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        }
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // size set above governs the width.
        return inflater.inflate(R.layout.fragment_date, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        tvStartTimeDesc = (TextView) view.findViewById(R.id.tv_start_time_desc);
        tvEndTimeDesc = (TextView) view.findViewById(R.id.tv_end_time_desc);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        llStartTime = (LinearLayout) view.findViewById(R.id.ll_start_time);
        llEndTime = (LinearLayout) view.findViewById(R.id.ll_end_time);
        rlStart = view.findViewById(R.id.rl_start);
        rlEnd = view.findViewById(R.id.rl_end);
        ivStartArrow = (ImageView) view.findViewById(R.id.iv_start);
        ivEndArrow = (ImageView) view.findViewById(R.id.iv_end);
        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        // llEndTime gets a click listener in every mode, but onClick opens the time picker for it
        // only outside TYPE_RANGE_DATE. llStartTime is wired further down, and only for the two
        // time modes.
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        rlStart.setOnClickListener(this);
        rlEnd.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        calendarDateView = (CalendarDateView) view.findViewById(R.id.calendarDateView);
        // Applies any date given by setDate before the view existed.
        refreshCalendarView();
        tvTitle = (TextView) view.findViewById(R.id.title);
        calendarDateView.setAdapter(new CalendarAdapter() {

            // Reuses the recycled cell when one is given; new cells are 48 dp square. Cells whose
            // monthFlag is 0 use current_date_text_color, and all others use date_text_color.
            @Override
            public View getView(View view, ViewGroup parentView, CalendarDate date) {

                if (view == null) {
                    view = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.item_calendar, null);
                    view.setLayoutParams(new ViewGroup.LayoutParams(DateUtil.dp2px(getActivity(), 48), DateUtil.dp2px(getActivity(), 48)));
                }

                TextView text = (TextView) view.findViewById(R.id.text);
                text.setText(date.day + "");

                if (date.monthFlag != 0) {
                    text.setTextColor(getResources().getColor(R.color.date_text_color));
                } else {
                    text.setTextColor(getResources().getColor(R.color.current_date_text_color));
                }

                return view;
            }

        });
        calendarDateView.setOnItemClickListener(new CalendarView.CalendarItemListener() {
            @Override
            public void onItemClick(View v, int position, CalendarDate date) {

                // Writes the tapped day into whichever side is active. Calendar.set with year,
                // month and day leaves hour and minute unchanged, so a time picked earlier
                // survives. CalendarDate months count from 1 and Calendar months from 0: month 3
                // becomes index 2, which is March.
                if (startSelected) {
                    startCalendar.set(date.year, date.month - 1, date.day);
                    tvStartTime.setText(DateUtil.formatDate(startCalendar.getTime(), type == TYPE_DATE || type == TYPE_RANGE_DATE));
                } else {
                    endCalendar.set(date.year, date.month - 1, date.day);
                    tvEndTime.setText(DateUtil.formatDate(endCalendar.getTime(), type == TYPE_DATE || type == TYPE_RANGE_DATE));
                }
            }

            @Override
            public void onSelectedChanged(View v, int position, CalendarDate date) {
                // The title follows the page the user swiped to, as year, a slash, then a
                // two-digit month, so month 3 shows as 03.
                tvTitle.setText(date.year + "/" + formatTwoDigits(date.month));
            }
        });

        // The initial title uses the year and month of getDate(), which is the current month when
        // no date was set.
        int select[] = CalendarUtil.getYearMonthDay(getDate());

        tvTitle.setText(select[0] + "/" + formatTwoDigits(select[1]));
        // Both fields are filled even in single modes; the switch below then hides the end row.
        tvStartTime.setText(DateUtil.formatDate(startCalendar.getTime(), type == TYPE_DATE || type == TYPE_RANGE_DATE));
        tvEndTime.setText(DateUtil.formatDate(endCalendar.getTime(), type == TYPE_DATE || type == TYPE_RANGE_DATE));
        // Single modes hide the end row and relabel the start row with "时间". The date-only modes
        // hide the arrows, and the time modes make the start time area open the time picker. Any
        // other type value leaves all rows shown.
        switch (type) {
            case TYPE_DATE:
                rlEnd.setVisibility(View.GONE);
                tvStartTimeDesc.setText("时间");
                ivStartArrow.setVisibility(View.GONE);
                break;
            case TYPE_DATE_TIME:
                rlEnd.setVisibility(View.GONE);
                tvStartTimeDesc.setText("时间");
                llStartTime.setOnClickListener(this);
                break;
            case TYPE_RANGE_DATE:
                ivEndArrow.setVisibility(View.GONE);
                ivStartArrow.setVisibility(View.GONE);
                break;
            case TYPE_RANGE_DATE_TIME:
                llStartTime.setOnClickListener(this);
                break;
        }


    }

    /**
     * Pads one-digit values: 3 gives "03", and 12 stays "12".
     */
    private String formatTwoDigits(int x) {
        return (x < 10 ? "0" : "") + x;
    }


    @Override
    public void onClick(View v) {
        // Tapping a row only switches the active side and recolors the fields. Tapping a time area
        // also opens the picker, except the end area in TYPE_RANGE_DATE.
        int id = v.getId();
        if (id == R.id.rl_start) {
            startSelected = true;
            updateTextColors();
        } else if (id == R.id.rl_end) {
            startSelected = false;
            updateTextColors();
        } else if (id == R.id.ll_start_time) {
            startSelected = true;
            updateTextColors();
            showLinkageTimePicker();
        } else if (id == R.id.ll_end_time) {
            startSelected = false;
            updateTextColors();
            if (type != TYPE_RANGE_DATE) {
                showLinkageTimePicker();
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Dismisses first, then reports; nothing is reported when no listener is set.
            dismiss();
            if (listener != null) {
                if (type == TYPE_RANGE_DATE || type == TYPE_RANGE_DATE_TIME) {
                    // A missing pattern falls back to date only for TYPE_RANGE_DATE and to date
                    // with hours and minutes otherwise. The default is stored in the field, so
                    // later OK presses reuse it.
                    if (TextUtils.isEmpty(formatter)) {
                        if (type == TYPE_RANGE_DATE) {
                            formatter = "yyyy-MM-dd";
                        } else {
                            formatter = "yyyy-MM-dd HH:mm";
                        }
                    }
                    listener.onDateRangeSelected(DateUtil.format(startCalendar.getTime(), formatter), DateUtil.format(endCalendar.getTime(), formatter));
                } else {
                    if (TextUtils.isEmpty(formatter)) {
                        if (type == TYPE_DATE) {
                            formatter = "yyyy-MM-dd";
                        } else {
                            formatter = "yyyy-MM-dd HH:mm";
                        }
                    }
                    // Single modes report only the start calendar; endCalendar is ignored.
                    listener.onDateSelected(DateUtil.format(startCalendar.getTime(), formatter));
                }
            }
        } else if (id == R.id.iv_left) {
            // The arrows page the calendar one item back or forward, with smooth scrolling.
            calendarDateView.setCurrentItem(calendarDateView.getCurrentItem() - 1, true);
        } else if (id == R.id.iv_right) {
            calendarDateView.setCurrentItem(calendarDateView.getCurrentItem() + 1, true);
        }
    }

    /**
     * The active side's value and label take the theme color from the arguments; the other side
     * takes time_normal.
     */
    private void updateTextColors() {
        int normalColor = ContextCompat.getColor(getContext(), R.color.time_normal);
        if (startSelected) {
            tvStartTime.setTextColor(commonThemeColor);
            tvStartTimeDesc.setTextColor(commonThemeColor);
            tvStartTime.setTextColor(commonThemeColor);
            tvStartTimeDesc.setTextColor(commonThemeColor);
            tvEndTime.setTextColor(normalColor);
            tvEndTimeDesc.setTextColor(normalColor);
            tvEndTime.setTextColor(normalColor);
            tvEndTimeDesc.setTextColor(normalColor);
        } else {
            tvStartTime.setTextColor(normalColor);
            tvStartTimeDesc.setTextColor(normalColor);
            tvStartTime.setTextColor(normalColor);
            tvStartTimeDesc.setTextColor(normalColor);
            tvEndTime.setTextColor(commonThemeColor);
            tvEndTimeDesc.setTextColor(commonThemeColor);
            tvEndTime.setTextColor(commonThemeColor);
            tvEndTimeDesc.setTextColor(commonThemeColor);
        }

    }

    /**
     * Opens a wheel time picker covering 00:00 to 23:59, starting at the active calendar's hour
     * and minute. It returns early when the fragment has no activity.
     */
    private void showTimePicker() {

        if (getActivity() == null) {
            return;
        }

        int textColorNormal = ContextCompat.getColor(getActivity(), R.color.common_theme);

        TimePicker picker = new TimePicker(getActivity(), 3);
        picker.setTopLineVisible(false);
        picker.setCanceledOnTouchOutside(false);
        picker.setCancelTextColor(textColorNormal);
        picker.setSubmitTextColor(textColorNormal);
        picker.setTopLineColor(textColorNormal);
        picker.setTextColor(textColorNormal);
        picker.setLabelTextColor(textColorNormal);
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        int hour, minute;
        if (startSelected) {
            hour = startCalendar.get(Calendar.HOUR_OF_DAY);
            minute = startCalendar.get(Calendar.MINUTE);
        } else {
            hour = endCalendar.get(Calendar.HOUR_OF_DAY);
            minute = endCalendar.get(Calendar.MINUTE);
        }
        picker.setSelectedItem(hour, minute);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Drops one leading zero before parsing, so "07" becomes "7". The picked hour and
                // minute then go into the active calendar, and its field is reformatted with the
                // time shown.
                if (hour.length() == 2 && hour.charAt(0) == '0') {
                    hour = hour.substring(1);
                }
                if (minute.length() == 2 && minute.charAt(0) == '0') {
                    minute = minute.substring(1);
                }
                if (startSelected) {
                    startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                    startCalendar.set(Calendar.MINUTE, Integer.parseInt(minute));
                    tvStartTime.setText(DateUtil.formatDate(startCalendar.getTime(), false));
                } else {
                    endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                    endCalendar.set(Calendar.MINUTE, Integer.parseInt(minute));
                    tvEndTime.setText(DateUtil.formatDate(endCalendar.getTime(), false));
                }
            }
        });
        picker.setCycleDisable(false);
        picker.show();

    }


    /**
     * Opens a three-wheel picker with half of day, hour and minute. It returns early when no
     * activity is attached.
     */
    private void showLinkageTimePicker() {

        if (getActivity() == null) {
            return;
        }

        LinkagePicker.DataProvider adapter1 = new LinkagePicker.DataProvider() {
            @NonNull
            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firsts = new ArrayList<>();
                firsts.add("上午");
                firsts.add("下午");
                return firsts;
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int first) {
                // The second column depends on the first: index 0 lists hours 0 through 11 and
                // index 1 lists 12 through 23, each passed through DateUtils.fillZero, so the
                // shown hour is already on a 24-hour clock.
                ArrayList<String> seconds = new ArrayList<>();
                for (int i = 0; i < 12; i++) {
                    String item = "";
                    switch (first) {
                        case 0:
                            item = "" + DateUtils.fillZero(i);
                            break;
                        case 1:
                            item = "" + DateUtils.fillZero(i + 12);
                            break;
                    }
                    seconds.add(item);
                }
                return seconds;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int first, int second) {
                // Minutes 0 through 59, the same list for every hour.
                ArrayList<String> thirds = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    thirds.add(DateUtils.fillZero(j));
                }
                return thirds;
            }

            @Override
            public boolean isOnlyTwo() {
                return false;
            }
        };
        LinkagePicker picker = new LinkagePicker(getActivity(), adapter1);

        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(true);
        picker.setCancelTextColor(commonThemeColor);
        picker.setSubmitTextColor(commonThemeColor);
        picker.setTopLineColor(commonThemeColor);
        picker.setDividerColor(commonThemeColor);
        picker.setTextColor(commonThemeColor);
        picker.setLabelTextColor(commonThemeColor);
        picker.setLabel("区间", "点", "分");
        int hour, minute;
        if (startSelected) {
            hour = startCalendar.get(Calendar.HOUR_OF_DAY);
            minute = startCalendar.get(Calendar.MINUTE);
        } else {
            hour = endCalendar.get(Calendar.HOUR_OF_DAY);
            minute = endCalendar.get(Calendar.MINUTE);
        }
        // first column: 0 = 上午 (hours 00-11), 1 = 下午 (hours 12-23)
        int first1 = hour < 12 ? 0 : 1;
        // Example: 15:07 gives first index 1, second index 3 (the "15" entry) and third index 7.
        int second1 = hour % 12;
        int third1 = minute;
        picker.setSelectedIndex(first1, second1, third1);
        picker.setContentPadding(10, 0);
        picker.setOnWheelLinkageListener(new LinkagePicker.OnWheelLinkageListener() {
            @Override
            public void onLinkage(int first2, int second2, int third2) {
                if (picker.getSelectedFirstIndex() == first2) {
                    return;
                }

            }
        });

        picker.setOnPickListener(new LinkagePicker.OnStringPickListener() {

            @Override
            public void onPicked(String first, String second, String third) {
                // The second string already holds the 24-hour value, so it goes straight into
                // HOUR_OF_DAY and the first column is not needed: "下午", "15", "07" sets 15:07. The
                // two bare parses check both strings first, so a bad value changes neither
                // calendar; the exception is only logged.
                try {
                    Integer.parseInt(second);
                    Integer.parseInt(third);
                    if (startSelected) {
                        startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(second));
                        startCalendar.set(Calendar.MINUTE, Integer.parseInt(third));
                        // Formatted with flag false, which is the same flag the date-time modes
                        // use, so the field shows the time.
                        tvStartTime.setText(DateUtil.formatDate(startCalendar.getTime(), false));
                    } else {

                        endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(second));
                        endCalendar.set(Calendar.MINUTE, Integer.parseInt(third));
                        tvEndTime.setText(DateUtil.formatDate(endCalendar.getTime(), false));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        picker.show();
    }


}
