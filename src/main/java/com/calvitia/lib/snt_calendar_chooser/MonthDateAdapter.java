/*
 * Renders a list of month cells in a RecyclerView and lets the user pick a month range by tapping.
 * The adapter owns the selection state in startDate and endDate. Binding compares each cell's
 * Calendar against those two ends and against minDate and maxDate to choose one of three looks:
 * selected, disabled or normal. It either paints the views itself or hands the choice to a
 * DayDecorator. A tap on a cell runs a small state machine that updates the two ends, redraws
 * every cell and reports the new pair to the DateSelectListener.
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

public class MonthDateAdapter extends RecyclerView.Adapter<MonthDateAdapter.ItemViewHolder> {
    private Context context;
    private List<Calendar> dates;
    private LayoutInflater inflater;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar maxDate;
    private Calendar minDate;
    private int selectedColor;
    private int selectedAlpha;
    private DateSelectListener listener;
    private DayDecorator stateListener;
    private int itemLayout;

    /**
     * A layout id of 0 passed to the constructor means "use the library's default month layout".
     */
    private static final int DEFAULT_VALUE = 0;
    public MonthDateAdapter(
            Context context,
            Calendar startDate,
            Calendar endDate,
            Calendar minDate,
            Calendar maxDate,
            int selectedColor,
            int selectedAlpha,
            DateSelectListener listener,
            DayDecorator stateListener,
            int itemLayout
    ){
        this.maxDate = maxDate;
        this.minDate = minDate;
        this.selectedColor = selectedColor;
        this.selectedAlpha = selectedAlpha;
        this.startDate = startDate;
        this.endDate = endDate;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.dates = new ArrayList<>();
        this.context = context;
        // R.layout.item_month_date_choice is used when itemLayout is 0; any other value is
        // inflated as given and must contain ll_content, txt_title and txt_unit.
        this.itemLayout = itemLayout == DEFAULT_VALUE ? R.layout.item_month_date_choice : itemLayout;
        this.stateListener = stateListener;
    }

    public List<Calendar> getDates() {
        return dates;
    }

    /**
     * Null is replaced with an empty list so getItemCount and binding never see null. Callers must
     * still notify the adapter after replacing the data.
     */
    public void setDates(List<Calendar> dates) {
        this.dates = dates == null ? new ArrayList<Calendar>() : dates;
    }
    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View vi = inflater.inflate(itemLayout, parent, false);
        return new DateViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        updateHolder(holder, position);
    }

    private void updateHolder(ItemViewHolder holder, final int position) {
        if (holder instanceof DateViewHolder) {
            DateViewHolder viewHolder = (DateViewHolder) holder;
            Calendar date = this.dates.get(position);
            // Calendar.MONTH is zero-based, so January (0) is shown as "1".
            viewHolder.monthText.setText("" + (date.get(Calendar.MONTH) + 1));
            // A cell counts as selected when it compares equal to startDate or endDate under
            // compareMonths. With both ends set, it also counts when compareMonths(startDate,
            // date) is negative and compareMonths(endDate, date) is positive. If only one end is
            // set, only that one cell matches.
            if (startDate != null && DateUtil.compareMonths(date, startDate) == 0
                    || endDate != null && DateUtil.compareMonths(endDate, date) == 0
                    || startDate != null && endDate != null
                    && DateUtil.compareMonths(startDate, date) < 0 && DateUtil.compareMonths(endDate, date) > 0) {
                // When a decorator is set it alone styles the cell, with state code 1 for
                // selected, 5 for out of bounds and 0 otherwise; the built-in colours below are
                // then skipped.
                if (stateListener != null){
                    stateListener.decorateDay(itemLayout, holder.itemView, 1);
                }else {
                    viewHolder.monthText.setTextColor(selectedColor);
                    viewHolder.unitText.setTextColor(selectedColor);
                    viewHolder.content.setBackgroundColor(selectedColor);
                    // The alpha goes on the background drawable just created by
                    // setBackgroundColor, so it must come after that call.
                    viewHolder.content.getBackground().setAlpha(selectedAlpha);
                }
                viewHolder.disabled = false;
            } else {
                // Selection takes priority over the bounds. A selected month beyond maxDate or
                // before minDate is still drawn as selected and stays clickable.
                if (maxDate != null && DateUtil.compareMonths(date, maxDate) > 0){
                    if (stateListener != null){
                        stateListener.decorateDay(itemLayout, holder.itemView, 5);
                    }else {
                        viewHolder.monthText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        viewHolder.unitText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        viewHolder.content.setBackgroundColor(Color.TRANSPARENT);
                    }
                    viewHolder.disabled = true;
                }else if (minDate != null && DateUtil.compareMonths(date, minDate) < 0){
                    if (stateListener != null){
                        stateListener.decorateDay(itemLayout, holder.itemView, 5);
                    }else {
                        viewHolder.monthText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        viewHolder.unitText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtDisableColor));
                        viewHolder.content.setBackgroundColor(Color.TRANSPARENT);
                    }
                    viewHolder.disabled = true;
                }else {
                    if (stateListener != null){
                        stateListener.decorateDay(itemLayout, holder.itemView, 0);
                    }else {
                        viewHolder.monthText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                        viewHolder.unitText.setTextColor(ContextCompat.getColor(context, R.color.dateTxtColor));
                        viewHolder.content.setBackgroundColor(Color.TRANSPARENT);
                    }
                    viewHolder.disabled = false;
                }
            }
            // The holder keeps its bound date and position so onClick can act without looking up
            // the list again.
            viewHolder.position = position;
            viewHolder.date = date;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A holder for one month cell; the disabled flag set during binding makes taps on
     * out-of-bounds months do nothing.
     */
    public class DateViewHolder extends ItemViewHolder implements View.OnClickListener {
        View content;
        TextView monthText;
        TextView unitText;
        Calendar date;
        int position;
        boolean disabled;

        DateViewHolder(View itemView) {
            super(itemView);
            this.content = itemView.findViewById(R.id.ll_content);
            this.content.setOnClickListener(this);
            this.monthText = (TextView) itemView.findViewById(R.id.txt_title);
            this.unitText = (TextView) itemView.findViewById(R.id.txt_unit);
            // Both the inner content view and the root view forward clicks here, so a tap anywhere
            // on the cell counts.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (this.disabled){
                return;
            }
            // The selection rules, checked in order, are as follows. If both ends are set, the tap
            // starts a new range with only a start. If neither is set, the tap becomes the start.
            // If one end is set and the tap hits it, that end is cleared. If the tap hits another
            // month, the two are ordered so the earlier one is the start. For example, with start
            // set and a tap that compares lower than it, the old start becomes the end and the
            // tapped month becomes the start.
            if (startDate != null && endDate != null) {
                startDate = date;
                endDate = null;
            } else if (startDate == null && endDate == null) {
                startDate = date;
            } else if (startDate == null) {
                if (DateUtil.compareMonths(date, endDate) == 0) {
                    endDate = null;
                } else if (DateUtil.compareMonths(date, endDate) > 0) {
                    startDate = endDate;
                    endDate = date;
                } else {
                    startDate = date;
                }
            } else {
                if (DateUtil.compareMonths(date, startDate) == 0) {
                    startDate = null;
                } else if (DateUtil.compareMonths(date, startDate) > 0) {
                    endDate = date;
                } else {
                    endDate = startDate;
                    startDate = date;
                }
            }
            // The whole list is redrawn because a change to one end can change the look of every
            // month between the ends.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDateSelected(startDate, endDate);
            }
        }
    }

    /**
     * This callback is called after each tap with the new ends; either end may be null.
     */
    public interface DateSelectListener {
        void onDateSelected(Calendar startDate, Calendar endDate);
    }
}
