/*
 * Feeds a RecyclerView with one cell per month number of the currently shown year, supplied by the
 * owning dialog through setYearAndDays. Each bind checks the cell against the stored selection
 * first, then the min and max bounds, and styles it as selected, disabled or normal, through a
 * DayDecorator when one is given. A click on an enabled cell builds a Calendar for the first day
 * of that month, reports it to the OnMonthSelectedListener and rebinds only the old and new
 * selected cells. Months here are 1-based throughout, converted from Calendar's 0-based MONTH.
 */
package com.calvitia.lib.snt_calendar_chooser;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthGridAdapter extends RecyclerView.Adapter {
    private static final int DEFAULT_VIEW_TYPE = 0;
    private Calendar minDate;

    private Calendar maxDate;

    /**
     * The year and 1-based month of minDate, filled only when minDate is set. Every read checks
     * minDate first, so the default 0 is never used.
     */
    private int minYear;

    private int minMonth;

    /**
     * The year and 1-based month of maxDate, filled only when maxDate is set. Every read checks
     * maxDate first.
     */
    private int maxYear;

    private int maxMonth;

    /**
     * 1-based month of the selection, paired with selectedYear so bindItem compares plain ints
     * against the shown year and the values in days.
     */
    private int selectedYear;

    private int selectedMonth;

    private int selectedTextColor;

    private int selectedAlpha;


    /**
     * 当前显示的年份
     */
    private int year;

    /**
     * 当前年份的月份列表
     */
    private List<Integer> days;

    /**
     * Returns the same list given to setYearAndDays, not a copy.
     */
    public List<Integer> getDays() {
        return days;
    }

    /**
     * 上下文
     */
    private Context context;

    /**
     * 日期改变监听器
     */
    private OnMonthSelectedListener listener;

    /**
     * 布局填充器
     */

    private LayoutInflater inflater;

    /**
     * Position of the cell last bound or clicked as selected, or -1 when none is known. A click
     * uses it to redraw the old highlight.
     */
    private int selectedPosition = -1;

    private Calendar selectedDate;

    private DayDecorator styler;

    private int itemLayout;

    /**
     * 设置当前显示的年份和月份
     *
     * @param year 年份
     * @param days 月份列表
     */
    public void setYearAndDays(int year, List<Integer> days) {
        // Does not notify observers; the caller must call notifyDataSetChanged afterwards.
        this.year = year;
        this.days = days;
    }

    /**
     * 设置选中日期
     *
     * @param selectedDate 选中日期
     */
    public void setSelectedDate(Calendar selectedDate) {
        // The date is stored along with its year and month, so highlighting can use it.
        this.selectedDate = selectedDate;
        // Needs a non-null date. Storing the 1-based month lets bindItem match it against the
        // values in days.
        this.selectedYear = selectedDate.get(Calendar.YEAR);
        this.selectedMonth = selectedDate.get(Calendar.MONTH) + 1;
        notifyDataSetChanged();
    }

    public MonthGridAdapter(Context context, Calendar selectedDate, Calendar minDate, Calendar maxDate, int selectedTextColor, int selectedAlpha, OnMonthSelectedListener listener, DayDecorator styler, int itemLayout) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selectedTextColor = selectedTextColor;
        this.selectedAlpha = selectedAlpha;
        // An item layout id of 0 selects the bundled cell layout.
        this.itemLayout = itemLayout == 0 ? R.layout.item_month_date_choice : itemLayout;
        this.styler = styler;
        if (minDate != null) {
            this.minYear = minDate.get(Calendar.YEAR);
            this.minMonth = minDate.get(Calendar.MONTH) + 1;
        }
        if (maxDate != null) {
            this.maxYear = maxDate.get(Calendar.YEAR);
            this.maxMonth = maxDate.get(Calendar.MONTH) + 1;
        }
        this.selectedDate = selectedDate;
        if (selectedDate != null) {
            this.selectedYear = selectedDate.get(Calendar.YEAR);
            this.selectedMonth = selectedDate.get(Calendar.MONTH) + 1;
        }
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Starts empty, so the grid shows no cells until setYearAndDays supplies months.
        this.days = new ArrayList<>();
        this.context = context;
    }


    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(itemLayout, parent, false);
        // Every cell is a DayViewHolder, because getItemViewType returns a single type.
        BaseViewHolder holder = new DayViewHolder(view);
        return holder;
    }


    public void bindViewHolder(BaseViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    private void bindItem(BaseViewHolder holder, final int position) {
        if (holder instanceof DayViewHolder) {
            final Integer day = days.get(position);
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            dayViewHolder.titleText.setText(day + "");
            dayViewHolder.day = day;
            // The selection check runs before the bound checks, so a selected month is shown
            // selected and enabled even when it lies outside the bounds.
            if (selectedDate != null && selectedYear == year && selectedMonth == day) {
                if (styler != null) {
                    // When a DayDecorator is present it takes over all styling in every branch,
                    // and the default colors are not applied.
                    styler.decorateDay(itemLayout, holder.itemView, 1);
                } else {
                    dayViewHolder.titleText.setTextColor(selectedTextColor);
                    dayViewHolder.unitText.setTextColor(selectedTextColor);
                    dayViewHolder.container.setBackgroundColor(selectedTextColor);
                    // Alpha goes on the background drawable just created by setBackgroundColor, so
                    // only the cell background is faded, not the text.
                    dayViewHolder.container.getBackground().setAlpha(selectedAlpha);
                }
                dayViewHolder.disabled = false;
                // Remembering the highlighted cell lets the next click rebind it without redrawing
                // the whole grid.
                selectedPosition = position;
            } else {
                // Months after minDate are disabled. With minMonth 3 in year Y, cell 4 of year Y
                // is disabled, cell 3 stays enabled, and every cell of year Y+1 is disabled.
                if (minDate != null && (year > minYear || (year == minYear && day > minMonth))) {

                    if (styler != null) {
                        styler.decorateDay(itemLayout, holder.itemView, 5);
                    } else {
                        dayViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayViewHolder.unitText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dayViewHolder.disabled = true;
                } else if (maxDate != null && (year < maxYear || (year == maxYear && day < maxMonth))) {
                    if (styler != null) {
                        styler.decorateDay(itemLayout, holder.itemView, 5);
                    } else {
                        dayViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayViewHolder.unitText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dayViewHolder.disabled = true;
                } else {
                    if (styler != null) {
                        styler.decorateDay(itemLayout, holder.itemView, 0);
                    } else {
                        dayViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                        dayViewHolder.unitText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                        dayViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
                    }
                    dayViewHolder.disabled = false;
                }

            }
            // Stored so a click can notify exactly this cell.
            dayViewHolder.position = position;
        }

    }

    @Override
    public int getItemCount() {
        return days.size();
    }


    @Override
    public int getItemViewType(int position) {
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 基础的ViewHolder
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 日期选择ViewHolder
     */
    public class DayViewHolder extends BaseViewHolder implements View.OnClickListener {

        DayViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_content);
            container.setOnClickListener(this);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            unitText = (TextView) itemView.findViewById(R.id.txt_unit);
        }

        TextView unitText;

        TextView titleText;

        int day;

        int position;

        boolean disabled;

        View container;

        @Override
        public void onClick(View v) {
            // Disabled cells ignore clicks, so a month outside the bounds can never become the
            // selection.
            if (disabled) {
                return;
            }
            selectedYear = year;
            selectedMonth = day;
            selectedDate = Calendar.getInstance();
            // The month is converted back to 0-based and the day set to the 1st. The time of day
            // is left at the moment of the click.
            selectedDate.set(selectedYear, selectedMonth - 1, 1);
            if (listener != null) {
                // The listener receives this same Calendar instance that the adapter keeps as its
                // selection.
                listener.onDateSelected(selectedDate);
            }
            if (selectedPosition >= 0) {
                // Rebinding the old cell recomputes its style from the new selectedYear and
                // selectedMonth, so it loses the highlight.
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    /**
     * 选择监听器
     */
    public interface OnMonthSelectedListener {
        void onDateSelected(Calendar date);
    }
}
