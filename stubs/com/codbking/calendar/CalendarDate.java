// Stand-in for the codbking calendar library (not served by any registry; the project keeps its
// DateDialogFragment): one day cell of a month grid.
package com.codbking.calendar;

public class CalendarDate {

    public int year;
    /** 1-12 */
    public int month;
    public int day;
    /** -1: a day of the previous month, 0: of the month shown, 1: of the next month. */
    public int monthFlag;

    public CalendarDate(int year, int month, int day, int monthFlag) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthFlag = monthFlag;
    }

    boolean isSameDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }
}
