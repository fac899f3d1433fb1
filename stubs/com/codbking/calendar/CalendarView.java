// Stand-in for the codbking calendar library (not served by any registry; the project keeps its
// DateDialogFragment): the grid of one month, 6 weeks of 7 day cells made by a CalendarAdapter.
// Tapping a cell selects it (View.setSelected) and tells the listener.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CalendarView extends ViewGroup {

    public interface CalendarItemListener {
        void onItemClick(View view, int position, CalendarDate date);

        /**
         * Called when the selected day or the month shown changes.
         */
        void onSelectedChanged(View view, int position, CalendarDate date);
    }

    private List<CalendarDate> dates;
    private int selectedPosition = -1;
    private CalendarItemListener listener;

    CalendarView(Context context) {
        super(context);
    }

    /**
     * Makes (or reuses) one cell per date.
     */
    void setData(List<CalendarDate> dates, CalendarAdapter adapter) {
        this.dates = dates;
        for (int i = 0; i < dates.size(); i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(convertView, this, dates.get(i));
            if (cell != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onItemClick(v, position, CalendarView.this.dates.get(position));
                        listener.onSelectedChanged(v, position, CalendarView.this.dates.get(position));
                    }
                }
            });
        }
        while (getChildCount() > dates.size()) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    void setListener(CalendarItemListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the cell of that day, if the grid shows it (a day of the month itself first).
     */
    void selectDay(int year, int month, int day) {
        int found = -1;
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).isSameDay(year, month, day) && (found == -1 || dates.get(i).monthFlag == 0)) {
                found = i;
            }
        }
        select(found);
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    CalendarDate getDate(int position) {
        return dates.get(position);
    }

    /**
     * The first day of the month shown.
     */
    int getFirstDayPosition() {
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).monthFlag == 0) {
                return i;
            }
        }
        return 0;
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / 7;
        int cellHeight = cellWidth;
        if (getChildCount() > 0) {
            LayoutParams params = getChildAt(0).getLayoutParams();
            if (params != null && params.height > 0) {
                cellHeight = params.height;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int rows = (getChildCount() + 6) / 7;
        setMeasuredDimension(width, resolveSize(rows * cellHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 7) * child.getMeasuredWidth();
            int top = (i / 7) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
