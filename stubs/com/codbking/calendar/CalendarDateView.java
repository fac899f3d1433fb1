// Stand-in for the codbking calendar library (not served by any registry; the project keeps its
// DateDialogFragment): a pager of month grids (CalendarView), one page per month, opening at the
// month of the date set; swiping or setCurrentItem moves by months.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

public class CalendarDateView extends ViewPager {

    /** Months reachable on each side of the date set. */
    private static final int MONTHS_EACH_SIDE = 1200;

    private CalendarAdapter calendarAdapter;
    private CalendarView.CalendarItemListener listener;
    private Date date = new Date();
    /** The selected day: year, month (1-12), day. */
    private int[] selected = CalendarUtil.getYearMonthDay(date);

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CalendarView page = (CalendarView) findViewWithTag(position);
                if (page != null && listener != null) {
                    int cell = page.getSelectedPosition() >= 0 ? page.getSelectedPosition() : page.getFirstDayPosition();
                    listener.onSelectedChanged(page, cell, page.getDate(cell));
                }
            }
        });
    }

    /**
     * Shows the month of the date, with that day selected.
     */
    public void setDate(Date date) {
        this.date = date;
        this.selected = CalendarUtil.getYearMonthDay(date);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
            setCurrentItem(MONTHS_EACH_SIDE, false);
        }
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.calendarAdapter = adapter;
        setAdapter(new MonthPagerAdapter());
        setCurrentItem(MONTHS_EACH_SIDE, false);
    }

    public void setOnItemClickListener(CalendarView.CalendarItemListener listener) {
        this.listener = listener;
    }

    /**
     * A pager does not measure its pages for wrap_content; the height is taken from a month grid.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            View page = getChildAt(0);
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTHS_EACH_SIDE * 2 + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar month = Calendar.getInstance();
            month.setTime(date);
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, position - MONTHS_EACH_SIDE);
            final CalendarView page = new CalendarView(container.getContext());
            page.setTag(position);
            page.setData(CalendarUtil.getMonthDates(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1), calendarAdapter);
            page.selectDay(selected[0], selected[1], selected[2]);
            page.setListener(new CalendarView.CalendarItemListener() {
                @Override
                public void onItemClick(View view, int cell, CalendarDate date) {
                    selected = new int[]{date.year, date.month, date.day};
                    // the other pages built so far show the new selection too
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildAt(i) != page) {
                            ((CalendarView) getChildAt(i)).selectDay(date.year, date.month, date.day);
                        }
                    }
                    if (listener != null) {
                        listener.onItemClick(view, cell, date);
                    }
                }

                @Override
                public void onSelectedChanged(View view, int cell, CalendarDate date) {
                    if (listener != null) {
                        listener.onSelectedChanged(view, cell, date);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt after setDate
            return POSITION_NONE;
        }
    }
}
