/*
 * Static helpers that compare Calendar values, or measure the gap between them, by calendar
 * fields. The comparisons return -1, 0 or 1.
 */
package com.calvitia.lib.snt_calendar_chooser;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * Compares year, then month, then day of month, so any two times on the same day return 0.
     */
    public static int compareDays(Calendar left, Calendar right) {
        if (left.get(Calendar.YEAR) > right.get(Calendar.YEAR)) {
            return 1;
        } else if (left.get(Calendar.YEAR) < right.get(Calendar.YEAR)) {
            return -1;
        }

        if (left.get(Calendar.MONTH) > right.get(Calendar.MONTH)) {
            return 1;
        } else if (left.get(Calendar.MONTH) < right.get(Calendar.MONTH)) {
            return -1;
        }

        return Integer.compare(left.get(Calendar.DATE), right.get(Calendar.DATE));
    }

    /**
     * Like compareDays but stops at the month, so any two days of one month return 0.
     */
    public static int compareMonths(Calendar left, Calendar right) {
        if (left.get(Calendar.YEAR) > right.get(Calendar.YEAR)) {
            return 1;
        } else if (left.get(Calendar.YEAR) < right.get(Calendar.YEAR)) {
            return -1;
        }

        return Integer.compare(left.get(Calendar.MONTH), right.get(Calendar.MONTH));
    }

    /**
     * 两个日期直接相差的月份
     */
    public static int monthsBetween(Calendar end, Calendar begin) {
        // Arguments may come in either order. Day of month is ignored: the 31st and the next
        // month's 1st are 1 apart.
        Calendar tempBegin, tempEnd;
        if (end.getTimeInMillis() >= begin.getTimeInMillis()) {
            tempBegin = begin;
            tempEnd = end;
        } else {
            tempBegin = end;
            tempEnd = begin;
        }
        return (tempEnd.get(Calendar.YEAR) - tempBegin.get(Calendar.YEAR)) * 12 + tempEnd.get(Calendar.MONTH) - tempBegin.get(Calendar.MONTH);
    }

    /**
     * 两个日期直接相差的天数
     */
    public static int daysBetween(Calendar end, Calendar begin) {
        // Either order works. The earlier day is set to 00:00 and the later to 01:00, and toDays
        // rounds down. The extra hour absorbs leftover seconds and a one-hour clock shift.
        // Example: day 1 00:00 to day 3 01:00 is 49 hours, giving 2.
        Calendar tempBegin, tempEnd;
        if (end.getTimeInMillis() - begin.getTimeInMillis() >= 0) {
            tempBegin = Calendar.getInstance();
            tempBegin.set(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DATE), 0, 0);
            tempEnd = Calendar.getInstance();
            tempEnd.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE), 1, 0);
        } else {
            tempBegin = Calendar.getInstance();
            tempBegin.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE), 0, 0);
            tempEnd = Calendar.getInstance();
            tempEnd.set(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DATE), 1, 0);
        }
        long milliSeconds = tempEnd.getTimeInMillis() - tempBegin.getTimeInMillis();
        return (int) TimeUnit.MILLISECONDS.toDays(milliSeconds);
    }

}
