/*
 * Supplies a RecyclerView grid with one cell per day of whole Monday-to-Sunday weeks. Each cell is
 * drawn as selected, as part of a selected week, as out of range, as outside the shown month, or
 * as normal. The owning dialog feeds the day list through setMonthData and hears of taps through
 * DateSelectionListener. The adapter keeps its own selectedDate and last selected position, so in
 * day mode a tap can redraw only the two cells that change. In week mode every day of the selected
 * day's Monday-start week is drawn as one band, and a tap redraws the whole grid; when a
 * DayDecorator is set it receives a style code per cell and the built-in colouring is skipped.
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

/**
 * 日期选择器（一个月中所有日期）适配器
 */

public class CalendarAdapter extends RecyclerView.Adapter {

    /**
     * 日期选择器中显示的日期（从周一开始到周日结束的整周）
     */
    private List<Calendar> days;

    /**
     * 最小日期
     */
    private Calendar minDate;

    /**
     * 最大日期
     */
    private Calendar maxDate;

    /**
     * 记录当前显示的日期月信息
     */
    private Calendar currentMonth;

    /**
     * 是否为周模式
     */
    private boolean limitToMonth;

    /**
     * 点击事件
     */
    private DateSelectionListener selectionListener;

    /**
     * Used only to resolve the built-in text colours when no DayDecorator is set.
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * 上次点击位置
     */
    private int selectedPosition = -1;

    /**
     * 上次点击日期
     */
    private Calendar selectedDate;

    /**
     * 自定义样式回调
     */
    private DayDecorator dayDecorator;

    /**
     * Layout inflated for every cell and also passed to the DayDecorator so it can tell layouts
     * apart; a constructor argument of 0 falls back to the bundled item layout.
     */
    private int itemLayoutRes;

    /**
     * The only view type returned by getItemViewType; createDayHolder ignores the type and always
     * builds a DayViewHolder.
     */
    private static final int VIEW_TYPE_DAY = 0;

    /**
     * 选中后的背景色
     */
    private int selectedColor;

    /**
     * Alpha applied to the backgrounds of the left and right connector strips in week mode; the
     * tinted circle is not given this alpha.
     */
    private int selectedAlpha;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createDayHolder is the only source of holders and always returns
        // a DayViewHolder.
        bindHolder((CalendarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayHolder(parent, viewType);
    }

    /**
     * Stores the references it is given without copying them, so selectedDate, minDate and maxDate
     * stay shared with the caller. The day list starts empty, which makes getItemCount 0 until
     * setMonthData is called.
     */
    public CalendarAdapter(Context context, Calendar selectedDate, Calendar minDate, Calendar maxDate, boolean limitToMonth, int selectedColor, int selectedAlpha, DateSelectionListener selectionListener, DayDecorator dayDecorator, int itemLayoutRes) {
        this.maxDate = maxDate;
        this.minDate = minDate;
        this.selectedColor = selectedColor;
        this.selectedAlpha = selectedAlpha;
        this.selectedDate = selectedDate;
        this.inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
        this.days = new ArrayList<>();
        this.context = context;
        this.limitToMonth = limitToMonth;
        this.itemLayoutRes = itemLayoutRes == 0 ? R.layout.item_date_choice : itemLayoutRes;
        this.dayDecorator = dayDecorator;
    }

    /**
     * 获取日期数据，按照整周（周一开始周日结束）的排版
     *
     * @return 页面中显示的所有日期
     */
    public List<Calendar> getDays() {
        return days;
    }

    /**
     * 为整个月内的日期提供数据
     *
     * @param currentMonth 当前月的信息
     * @param days         一个月的所有天数（规则：周一开始周日结束）
     */
    public void setMonthData(Calendar currentMonth, List<Calendar> days) {
        // A null list is replaced by an empty one, so getItemCount and bindDay never see null; a
        // non-null list is kept by reference. This method does not notify, so the caller must
        // redraw afterwards.
        this.days = days == null ? new ArrayList<Calendar>() : days;
        if (currentMonth != null) {
            // currentMonth is copied, so later changes to the caller's Calendar (for example one
            // the dialog steps by a month) do not shift the month used to grey out padding days. A
            // null argument leaves the previous month in place.
            this.currentMonth = Calendar.getInstance();
            this.currentMonth.setTime(currentMonth.getTime());
        }
    }

    /**
     * 设置选择日期
     *
     * @param selectedDate 新选中的日期
     */
    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        // Redraws every cell because both the old highlight and the new one (a whole week in week
        // mode) must change.
        notifyDataSetChanged();
    }

    public CalendarViewHolder createDayHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(itemLayoutRes, parent, false);
        return new DayViewHolder(view);
    }

    public void bindHolder(CalendarViewHolder holder, int position) {
        bindDay(holder, position);
    }

    /**
     * 绑定数据到每个日期ViewHolder
     */
    private void bindDay(CalendarViewHolder holder, int position) {
        if (holder instanceof DayViewHolder) {
            // position indexes straight into days, which also sizes getItemCount, so the two stay
            // in step as long as days is replaced only through setMonthData.
            Calendar day = days.get(position);
            DayViewHolder dayHolder = (DayViewHolder) holder;
            // 日期内容
            dayHolder.titleView.setText(day.get(Calendar.DATE) + "");

            if (limitToMonth) {
                // 周模式
                dayHolder.selectBgLeft.setVisibility(View.INVISIBLE);
                // Both connector strips are hidden first, so a recycled holder from the selected
                // week does not keep its band on another day; only the no-decorator selected-week
                // branches show them again.
                dayHolder.selectBgRight.setVisibility(View.INVISIBLE);
                // The selected-week test runs before the range checks, so a day of the selected
                // week keeps its band even if it lies past maxDate, before minDate or outside the
                // shown month.
                if (selectedDate != null && isSameWeek(selectedDate, day)) {
                    if (day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                        // selectedDate与本天属同一个自然周，且本天是周一
                        if (dayDecorator != null) {
                            // Monday opens the band with the circle plus only the right strip, so
                            // the band starts at the circle's centre.
                            dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_SPECIAL_LEFT);
                        } else {
                            dayHolder.titleView.setTextColor(Color.WHITE);
                            dayHolder.selectBg.setVisibility(View.VISIBLE);

                            dayHolder.selectBgLeft.setVisibility(View.INVISIBLE);
                            dayHolder.selectBgRight.setVisibility(View.VISIBLE);
                            // 通过背景的tint来改变背景色
                            ViewCompat.setBackgroundTintList(dayHolder.selectBg, ColorStateList.valueOf(selectedColor));
                            dayHolder.selectBgRight.setBackgroundColor(selectedColor);
                            dayHolder.selectBgRight.getBackground().setAlpha(selectedAlpha);
                        }
                    } else if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        // selectedDate与本天属同一个自然周，且本天是周日
                        if (dayDecorator != null) {
                            // Sunday closes the band in mirror image, with the circle plus only
                            // the left strip.
                            dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_SPECIAL_RIGHT);
                        } else {
                            dayHolder.titleView.setTextColor(Color.WHITE);
                            dayHolder.selectBg.setVisibility(View.VISIBLE);

                            dayHolder.selectBgLeft.setVisibility(View.VISIBLE);
                            dayHolder.selectBgRight.setVisibility(View.INVISIBLE);
                            // 通过背景的tint来改变背景色
                            ViewCompat.setBackgroundTintList(dayHolder.selectBg, ColorStateList.valueOf(selectedColor));
                            dayHolder.selectBgLeft.setBackgroundColor(selectedColor);
                            dayHolder.selectBgLeft.getBackground().setAlpha(selectedAlpha);
                        }
                    } else {
                        if (dayDecorator != null) {
                            dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_SPECIAL_CENTER);
                        } else {
                            // Midweek days show no circle and keep the normal text colour; both
                            // strips are visible so they join the neighbouring cells into one
                            // continuous band.
                            dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                            dayHolder.selectBg.setVisibility(View.GONE);

                            dayHolder.selectBgLeft.setVisibility(View.VISIBLE);
                            dayHolder.selectBgRight.setVisibility(View.VISIBLE);
                            dayHolder.selectBgLeft.setBackgroundColor(selectedColor);
                            dayHolder.selectBgRight.setBackgroundColor(selectedColor);
                            dayHolder.selectBgLeft.getBackground().setAlpha(selectedAlpha);
                            dayHolder.selectBgRight.getBackground().setAlpha(selectedAlpha);
                        }
                    }
                    dayHolder.disabled = false;
                    // In week mode this ends as the last bound position of the selected week;
                    // onClick reads it only in day mode.
                    selectedPosition = position;
                } else if (maxDate != null && compareDate(day, maxDate) > 0) {
                    // 已经超过了截至时间
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_DISABLED);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                    // Marks the cell so that DayViewHolder.onClick ignores taps on it.
                    dayHolder.disabled = true;
                } else if (minDate != null && compareDate(day, minDate) < 0) {
                    // 早于最小日期
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_DISABLED);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                    dayHolder.disabled = true;
                } else if (currentMonth != null && compareMonth(day, currentMonth) != 0) {
                    // 本月以外的天数
                    if (dayDecorator != null) {
                        // These padding days from the neighbouring months share the disabled look;
                        // when such a day is tapped and accepted, onClick reports displayNext as
                        // true so the dialog pages to its month.
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_DISABLED);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                } else {
                    // 本月内的天数
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_NORMAL);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                    dayHolder.disabled = false;
                }
            } else {
                // 根据selectedDate展示
                if (selectedDate != null && compareDate(selectedDate, day) == 0) {
                    // In day mode a cell is selected only on an exact calendar-day match, with the
                    // time of day ignored by compareDate; as in week mode, this check comes before
                    // the range checks.
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_SELECTED);
                    } else {
                        // A white title on the circle tinted with selectedColor marks the single
                        // selected day.
                        dayHolder.titleView.setTextColor(Color.WHITE);
                        dayHolder.selectBg.setVisibility(View.VISIBLE);
                        // 通过背景的tint来改变背景色
                        ViewCompat.setBackgroundTintList(dayHolder.selectBg, ColorStateList.valueOf(selectedColor));
                    }
                    dayHolder.disabled = false;
                    // Remembered so the next tap can redraw just this cell to clear its highlight.
                    selectedPosition = position;
                } else if (maxDate != null && compareDate(day, maxDate) > 0) {
                    // 已经超过了截至时间
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_DISABLED);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                    dayHolder.disabled = true;
                } else if (minDate != null && compareDate(day, minDate) < 0) {
                    // 早于最小日期
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_DISABLED);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                    dayHolder.disabled = true;
                } else if (currentMonth != null && compareMonth(day, currentMonth) != 0) {
                    // 本月以外的天数
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_DISABLED);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                } else {
                    // 本月内的天数
                    if (dayDecorator != null) {
                        dayDecorator.decorateDay(itemLayoutRes, holder.itemView, DayDecorator.TYPE_NORMAL);
                    } else {
                        dayHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                        dayHolder.selectBg.setVisibility(View.GONE);
                    }
                    dayHolder.disabled = false;
                }
            }
            // Stored for onClick, which copies date into the selection and passes position to
            // notifyItemChanged.
            dayHolder.position = position;
            dayHolder.date = day;
        }
    }

    /**
     * 判断两个日期的大小
     *
     * @return -1代表小于，0代表等于，1代表大于
     */
    private int compareDate(Calendar date1, Calendar date2) {
        // Compares the year, then the month, then the day of month, so two Calendars on the same
        // day but at different times compare equal.
        if (date1.get(Calendar.YEAR) > date2.get(Calendar.YEAR)) {
            return 1;
        }
        if (date1.get(Calendar.YEAR) < date2.get(Calendar.YEAR)) {
            return -1;
        }
        if (date1.get(Calendar.MONTH) > date2.get(Calendar.MONTH)) {
            return 1;
        }
        if (date1.get(Calendar.MONTH) < date2.get(Calendar.MONTH)) {
            return -1;
        }
        return Integer.compare(date1.get(Calendar.DAY_OF_MONTH), date2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 判断两个日期所属的月的大小
     *
     * @return -1代表小于，0代表等于，1代表大于
     */
    private int compareMonth(Calendar date1, Calendar date2) {
        // Works like compareDate but stops at the month, so any two days of one month compare
        // equal; this is how padding days are detected.
        if (date1.get(Calendar.YEAR) > date2.get(Calendar.YEAR)) {
            return 1;
        }
        if (date1.get(Calendar.YEAR) < date2.get(Calendar.YEAR)) {
            return -1;
        }
        return Integer.compare(date1.get(Calendar.MONTH), date2.get(Calendar.MONTH));
    }

    /**
     * 判断两个日期是否属于同一周
     *
     * @return true：同一个自然周
     */
    private boolean isSameWeek(Calendar date1, Calendar date2) {
        // The week numbers and the Monday that starts each week are compared.
        int week1 = getWeekOfYear(date1);
        int week2 = getWeekOfYear(date2);
        // Equal WEEK_OF_YEAR values alone could match weeks in different years, so the Mondays
        // found by getWeekStart must also fall on the same day.
        return week1 == week2 && compareDate(getWeekStart(date1), getWeekStart(date2)) == 0;
    }

    private Calendar getWeekStart(Calendar calendar) {
        // Works on a copy and steps back one day at a time until it reaches Monday, at most six
        // steps; a Monday is returned unchanged.
        Calendar cl = Calendar.getInstance();
        cl.setTime(calendar.getTime());
        while (cl.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cl.add(Calendar.DATE, -1);
        }
        return cl;
    }

    /**
     * 获取日期所属自然周（周日归入前一周）在年中的序号
     */
    private int getWeekOfYear(Calendar calendar) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(calendar.getTime());

        // 获取自然周
        if (cl.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            // Moving Sunday back to Saturday gives it the same number as the preceding Monday to
            // Saturday. When the default first day of week is Sunday or Monday, this makes each
            // Monday-to-Sunday week share one number.
            cl.add(Calendar.DATE, -1);
        }
        return cl.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        // Size of the list from setMonthData; zero before the first call.
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {

        return VIEW_TYPE_DAY;
    }

    /**
     * Common base type that createDayHolder returns and bindHolder takes; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {

        public CalendarViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 日期选择回调
     */
    public interface DateSelectionListener {
        /**
         * Called from DayViewHolder.onClick with the adapter's new copy of the tapped day.
         * displayNext is true only when a current month is set and the tapped day lies in another
         * month.
         */
        void onDateChanged(Calendar selectedDate, boolean displayNext);
    }

    /**
     * 日期ViewHolder，处理日期点击事件
     */
    public class DayViewHolder extends CalendarViewHolder implements View.OnClickListener {

        /**
         * Click target for the cell; taps on other parts of itemView are not handled.
         */
        View contentView;

        Calendar date;

        /**
         * Adapter position captured at bind time and used by onClick for notifyItemChanged.
         */
        int position;

        /**
         * 日期选中状态的背景
         */
        View selectBg;

        /**
         * 周模式下选中周的连接背景，当前日期与相邻日期之间的衔接
         */
        View selectBgLeft;

        /**
         * Right-hand counterpart of selectBgLeft, shown on every selected-week day except Sunday
         * when no decorator is set.
         */
        View selectBgRight;

        /**
         * 日期内容
         */
        TextView titleView;

        /**
         * 是否为不可选日期
         */
        boolean disabled;

        DayViewHolder(View itemView) {
            super(itemView);
            // Views are looked up by fixed ids, so a custom item layout needs at least ll_content
            // and txt_title, which are used on every construction and bind.
            contentView = itemView.findViewById(R.id.ll_content);
            contentView.setOnClickListener(this);
            selectBg = itemView.findViewById(R.id.v_select_bg);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);

            selectBgLeft = itemView.findViewById(R.id.v_select_bg_left);
            selectBgRight = itemView.findViewById(R.id.v_select_bg_right);
        }

        @Override
        public void onClick(View v) {
            // A disabled cell swallows the tap: the listener is not called and nothing is redrawn.
            if (disabled) {
                // 不可选日期
                return;
            }

            // 本次点击的日期
            selectedDate = Calendar.getInstance();
            // A fresh Calendar is made so the selection is independent of the Calendar held in
            // days.
            selectedDate.setTime(date.getTime());

            if (selectionListener != null) {
                // The listener runs before the redraw below; the dialog may page to another month
                // here, which replaces days and redraws the grid.
                selectionListener.onDateChanged(selectedDate, currentMonth != null && compareMonth(date, currentMonth) != 0);
            }

            // Week mode redraws everything because up to seven cells gain or lose the band.
            if (limitToMonth) {
                // 整周的选中状态都会变化，刷新全部日期
                notifyDataSetChanged();
            } else {
                // selectedPosition stays -1 until some cell has been bound or tapped as selected,
                // so the first tap redraws only the new cell.
                if (selectedPosition >= 0) {
                    // 之前点击过
                    notifyItemChanged(selectedPosition);
                }
                // 设置当前Item的选中状态
                selectedPosition = position;
                // The new cell is redrawn after the old one, so it binds with the updated
                // selectedDate and shows the highlight.
                notifyItemChanged(position);
            }
        }
    }
}
