/*
 * Supplies the day cells for a seven-column month grid and holds the current selection, startDate
 * and endDate, which the dialog reads back. The owner loads the cells with setMonthDays and then
 * refreshes the grid. Each bind picks one visual state per day from the selection, the min and max
 * bounds and the displayed month. It either draws that state itself or passes a state code to the
 * DayDecorator. Taps go to DayViewHolder, which rewrites the selection, reports it to
 * OnRangeChangedListener and redraws every cell.
 */
package com.calvitia.lib.snt_calendar_chooser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter2 extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_DAY = 0;

    /**
     * Either may be null, and a lone date can sit in either field. Every assignment made by the
     * tap handling keeps startDate no later than endDate.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Days after maxDate or before minDate are drawn as unavailable and ignore taps. A null value
     * removes that bound.
     */
    private Calendar maxDate;
    private Calendar minDate;
    private List<Calendar> days;  //展示时间的list，按整周排列
    private Calendar displayMonth;  //展示月
    private int rangeColor;
    /**
     * rangeColor tints the selection circle and the range bars. rangeAlpha (0–255, as
     * Drawable.setAlpha takes it) applies only to the bars.
     */
    private int rangeAlpha;

    private LayoutInflater inflater;
    private Context context;
    private OnRangeChangedListener listener;
    /**
     * When non-null it replaces all built-in styling for a cell. It receives the resolved layout
     * id, the cell view and a state code.
     */
    private DayDecorator decorator;
    private int itemLayoutRes;

    public CalendarAdapter2(Context context, Calendar startDate, Calendar endDate, Calendar minDate, Calendar maxDate,
                            int rangeColor, int rangeAlpha, OnRangeChangedListener listener, DayDecorator decorator, int itemLayoutRes) {
        this.maxDate = maxDate;
        this.minDate = minDate;
        this.rangeColor = rangeColor;
        this.rangeAlpha = rangeAlpha;

        inflater = LayoutInflater.from(context);
        this.listener = listener;
        days = new ArrayList<>();

        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        // Zero selects the library's default cell layout, and decorators receive this resolved id.
        this.itemLayoutRes = itemLayoutRes == 0 ? R.layout.item_date_choice : itemLayoutRes;
        this.decorator = decorator;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List<Calendar> getDays() {
        return days;
    }

    /**
     * Does not refresh the grid, so callers must call notifyDataSetChanged afterwards. A null list
     * becomes an empty one, so getItemCount returns zero. The calendar is used only for the
     * other-month greying, compared by year and month.
     */
    public void setMonthDays(Calendar calendar, List<Calendar> calendars) {
        if (calendars == null) {
            this.days = new ArrayList<>();
        } else {
            this.days = calendars;
        }
        this.displayMonth = calendar;
    }

    /**
     * Every position reports the same view type, so viewType is ignored and every cell is a
     * DayViewHolder.
     */
    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(itemLayoutRes, parent, false);
        return new DayViewHolder(view);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        applyDayStyle(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    // 装饰状态：0 正常，1 单独选中，2 区间开始，3 区间中间，4 区间结束，5 不可用
    private void applyDayStyle(BaseViewHolder holder, int position) {
        // Branches are tested in order, so the selection wins over everything else. A start or end
        // day outside min/max, or in a neighbouring month, still shows as selected. Only the two
        // out-of-bounds branches set disabled, so greyed days of neighbouring months still accept
        // taps.
        if (holder instanceof DayViewHolder) {
            Calendar calendar = days.get(position);

            DayViewHolder dayHolder = (DayViewHolder) holder;
            dayHolder.titleText.setText(calendar.get(Calendar.DATE) + "");
            // Cells are recycled, so the bars and the disabled flag are reset on every bind.
            // Without a decorator, each branch below then sets the text colour and the circle
            // itself.
            dayHolder.rangeLeftBg.setVisibility(View.INVISIBLE);
            dayHolder.rangeRightBg.setVisibility(View.INVISIBLE);
            dayHolder.disabled = false;
            // With an end date present, the start day is the left cap of a range (state 2, bar to
            // its right). Otherwise it is a lone selection (state 1).
            if (startDate != null && DateUtil.compareDays(startDate, calendar) == 0) {
                //设置开始日期
                if (decorator != null) {
                    if (endDate != null) {
                        decorator.decorateDay(itemLayoutRes, holder.itemView, 2);
                    } else {
                        decorator.decorateDay(itemLayoutRes, holder.itemView, 1);
                    }
                } else {
                    dayHolder.titleText.setTextColor(Color.WHITE);
                    dayHolder.selectBg.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(dayHolder.selectBg, ColorStateList.valueOf(rangeColor));
                    dayHolder.rangeLeftBg.setVisibility(View.INVISIBLE);
                    if (endDate != null) {
                        dayHolder.rangeRightBg.setVisibility(View.VISIBLE);
                        dayHolder.rangeRightBg.setBackgroundColor(rangeColor);
                        dayHolder.rangeRightBg.getBackground().setAlpha(rangeAlpha);
                    }
                }
            } else if (endDate != null && DateUtil.compareDays(endDate, calendar) == 0) {
                //设置结束日期
                if (decorator != null) {
                    // Mirrors the start case: state 4 with the bar on the left, or state 1 when it
                    // is the only date chosen.
                    if (startDate != null) {
                        decorator.decorateDay(itemLayoutRes, holder.itemView, 4);
                    } else {
                        decorator.decorateDay(itemLayoutRes, holder.itemView, 1);
                    }
                } else {
                    dayHolder.titleText.setTextColor(Color.WHITE);
                    dayHolder.selectBg.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(dayHolder.selectBg, ColorStateList.valueOf(rangeColor));
                    dayHolder.rangeRightBg.setVisibility(View.INVISIBLE);
                    if (startDate != null) {
                        dayHolder.rangeLeftBg.setVisibility(View.VISIBLE);
                        dayHolder.rangeLeftBg.setBackgroundColor(rangeColor);
                        dayHolder.rangeLeftBg.getBackground().setAlpha(rangeAlpha);
                    }
                }
            } else if (startDate != null && endDate != null &&
                    DateUtil.compareDays(startDate, calendar) < 0 && DateUtil.compareDays(endDate, calendar) > 0) {
                //设置中间时间段
                if (decorator != null) {
                    // For days strictly between start and end, both half-bars show, so
                    // neighbouring cells join into one band.
                    decorator.decorateDay(itemLayoutRes, holder.itemView, 3);
                } else {
                    dayHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                    dayHolder.selectBg.setVisibility(View.GONE);
                    dayHolder.rangeLeftBg.setVisibility(View.VISIBLE);
                    dayHolder.rangeRightBg.setVisibility(View.VISIBLE);
                    dayHolder.rangeLeftBg.setBackgroundColor(rangeColor);
                    dayHolder.rangeLeftBg.getBackground().setAlpha(rangeAlpha);
                    dayHolder.rangeRightBg.setBackgroundColor(rangeColor);
                    dayHolder.rangeRightBg.getBackground().setAlpha(rangeAlpha);
                }
            } else if (maxDate != null && DateUtil.compareDays(calendar, maxDate) > 0) {
                //比最大日期大
                if (decorator != null) {
                    decorator.decorateDay(itemLayoutRes, holder.itemView, 5);
                } else {
                    dayHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                    dayHolder.selectBg.setVisibility(View.GONE);
                }
                // Set even when a decorator is used, so onClick ignores the tap.
                dayHolder.disabled = true;
            } else if (minDate != null && DateUtil.compareDays(calendar, minDate) < 0) {
                //比最小日期小
                if (decorator != null) {
                    decorator.decorateDay(itemLayoutRes, holder.itemView, 5);
                } else {
                    dayHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                    dayHolder.selectBg.setVisibility(View.GONE);
                }
                dayHolder.disabled = true;
            } else if (displayMonth != null && DateUtil.compareMonths(calendar, displayMonth) != 0) {
                //不是显示月，为灰色
                if (decorator != null) {
                    decorator.decorateDay(itemLayoutRes, holder.itemView, 5);
                } else {
                    dayHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                    dayHolder.selectBg.setVisibility(View.GONE);
                }
            } else {
                //显示正常
                if (decorator != null) {
                    decorator.decorateDay(itemLayoutRes, holder.itemView, 0);
                } else {
                    dayHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                    dayHolder.selectBg.setVisibility(View.GONE);
                }
            }

            // onClick uses the date stored here rather than looking it up by position.
            dayHolder.position = position;
            dayHolder.date = calendar;

        }
    }

    /**
     * 返回日在一年中的周
     */
    private int weekOfYear(Calendar calendar) {
        // Works on a copy, so the caller's calendar is not shifted. A Sunday is moved back one
        // day, so it reports the same week number as the Saturday before it.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(calendar.getTime());
        if (calendar2.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar2.add(Calendar.DATE, -1);
        }
        return calendar2.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_DAY;
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(Calendar startDate, Calendar endDate);
    }

    /**
     * Holder基类
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 日期显示holder
     */
    public class DayViewHolder extends BaseViewHolder implements View.OnClickListener {

        View contentView;
        View selectBg;
        TextView titleText;

        View rangeLeftBg;
        View rangeRightBg;
        /**
         * position and date are filled in by applyDayStyle on each bind. disabled blocks taps on
         * out-of-bounds days.
         */
        int position;
        boolean disabled;

        Calendar date;

        /**
         * This is an inner class, so onClick reads and writes the adapter's startDate and endDate
         * directly. The click is registered on ll_content, not on the whole item, so the layout
         * must contain every id looked up here.
         */
        DayViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.ll_content);
            contentView.setOnClickListener(this);


            selectBg = itemView.findViewById(R.id.v_select_bg);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);

            rangeLeftBg = itemView.findViewById(R.id.v_select_bg_left);
            rangeRightBg = itemView.findViewById(R.id.v_select_bg_right);
        }

        @Override
        public void onClick(View v) {
            if (disabled) {
                return;
            }

            // Each branch keeps start no later than end. Example with only a start on the 10th:
            // tapping the 15th gives 10–15, tapping the 5th gives 5–10, and tapping the 10th
            // clears the selection. A complete range is replaced by a new lone start.
            if (startDate != null && endDate != null) {
                //如果开始和结束都不为空，重新从开始日期选起
                startDate = date;
                endDate = null;
            } else if (startDate == null && endDate == null) {
                //如果开始和结束都是空，赋值开始start
                startDate = date;
            } else if (startDate == null) {
                // When only an end date is set, tapping it clears it. A later day turns the old
                // end into the start, and an earlier day becomes the start.
                if (DateUtil.compareDays(date, endDate) == 0) {
                    endDate = null;
                } else if (DateUtil.compareDays(date, endDate) > 0) {
                    startDate = endDate;
                    endDate = date;
                } else {
                    startDate = date;
                }
            } else {
                if (DateUtil.compareDays(date, startDate) == 0) {
                    startDate = null;
                } else if (DateUtil.compareDays(date, startDate) > 0) {
                    endDate = date;
                } else {
                    endDate = startDate;
                    startDate = date;
                }
            }
            // The listener runs first, so the dialog can sync its quick buttons and possibly
            // switch the month before the redraw.
            if (listener != null) {
                listener.onRangeChanged(startDate, endDate);
            }
            notifyDataSetChanged();
        }
    }
}
