// Stand-in for the codbking calendar library (not served by any registry; the project keeps its
// DateDialogFragment): date text and size helpers of the date dialog.
package com.codbking.calendar;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Reads "yyyy-MM-dd" when dateOnly, else "yyyy-MM-dd HH:mm"; text after the pattern (such as
     * seconds) is ignored.
     */
    public static Date parseDate(String text, boolean dateOnly) throws ParseException {
        return new SimpleDateFormat(dateOnly ? DATE_PATTERN : DATE_TIME_PATTERN, Locale.getDefault()).parse(text);
    }

    /**
     * "yyyy-MM-dd" when dateOnly, else "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(Date date, boolean dateOnly) {
        return format(date, dateOnly ? DATE_PATTERN : DATE_TIME_PATTERN);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
