// Stand-in for the codbking calendar library (not served by any registry; the project keeps its
// DateDialogFragment): calendar arithmetic for the month grids.
package com.codbking.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {

    /** A month grid has 6 weeks of 7 days. */
    static final int ROWS = 6;

    /**
     * Year, month (1-12) and day of month of the date.
     */
    public static int[] getYearMonthDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The 42 days shown for a month (1-12): from the Sunday on or before its first day, so the
     * grid begins and ends with days of the neighbouring months.
     */
    static List<CalendarDate> getMonthDates(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarDate> dates = new ArrayList<>();
        for (int i = 0; i < ROWS * 7; i++) {
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int flag = (y * 12 + m) < (year * 12 + month) ? -1 : ((y * 12 + m) > (year * 12 + month) ? 1 : 0);
            dates.add(new CalendarDate(y, m, calendar.get(Calendar.DAY_OF_MONTH), flag));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
