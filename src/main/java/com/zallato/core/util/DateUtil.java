/*
 * Formats and parses date text with java.text.SimpleDateFormat patterns, converts text from one
 * pattern to another, and compares calendar days. Each method builds a fresh formatter per call
 * instead of sharing one, because a SimpleDateFormat instance keeps mutable state while it parses
 * or formats. Parse failures are printed and turned into a fallback: the input itself, null or
 * false, depending on the method.
 */
package com.zallato.core.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static final String FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_TIME = "HH:mm:ss";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_COMPACT = "yyyyMMdd";

    private static long lastTime;

    /**
     * The single-argument SimpleDateFormat constructor uses the device's default locale and time
     * zone, so the same Date can print differently across devices.
     */
    public static String formatDate(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE);
        return sdf.format(date);
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析后转换为指定格式
     */
    public static String convertDateFormat(String date, String format) {

        // Empty or null input returns "" without parsing, and unparseable input comes back
        // unchanged, e.g. text already in FORMAT_DATE fails the FORMAT_DATETIME parse and is
        // returned as given.
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        // The source pattern is fixed at FORMAT_DATETIME; use the three-argument overload for any
        // other input shape.
        SimpleDateFormat sourceSdf = new SimpleDateFormat(FORMAT_DATETIME);
        Date d = null;
        try {
            d = sourceSdf.parse(date);
            SimpleDateFormat targetSdf = new SimpleDateFormat(format);
            return targetSdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 按源格式解析后转换为目标格式
     */
    public static String convertDateFormat(String date, String sourceFormat, String targetFormat) {

        if (TextUtils.isEmpty(date)) {
            return "";
        }

        SimpleDateFormat sourceSdf = new SimpleDateFormat(sourceFormat);
        Date d = null;
        try {
            // parse(String) needs only a leading match, so extra text after the source pattern is
            // ignored rather than rejected.
            d = sourceSdf.parse(date);
            SimpleDateFormat targetSdf = new SimpleDateFormat(targetFormat);
            return targetSdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 格式化日期
     *
     * @param date   日期
     * @param format 格式化方式
     */
    public static String formatDate(long date, String format) {
        // The long is read as milliseconds since the epoch.
        java.util.Date newDate = new java.util.Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(newDate);
    }

    /**
     * 解析日期
     *
     * @param date   日期
     * @param format 解析方式
     */
    public static java.util.Date parseDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // Returns null on failure, so callers must check the result before using it.
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 比较date1是否在date2之后或相同
     */
    @SuppressLint("LogNotTimber")
    public static boolean isDateOnOrAfter(String date1, String date2) {
        // Both strings are parsed as days only, and any time part after the date is ignored by
        // parse, so two values on the same day compare equal and yield true.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // An empty or null argument on either side is logged and reported as false; a parse
        // failure is also false.
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            Log.e("DateUtil", "compareDate: date1或者date2为空");
            return false;
        } else {
            Date date1Format = null;
            Date date2Format = null;
            try {
                date1Format = format.parse(date1);
                date2Format = format.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            assert date1Format != null;
            int result = compareDates(date1Format, date2Format);
            // compareDates returns 1 when date1 is later and 0 when the dates are equal, and both
            // count as on or after.
            if (result == 1 || result == 0) {
                // date1后面或者相等
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns -1 when date1 is before date2, 1 when it is after and 0 when they are the same
     * instant, printing each outcome to standard output; the initial flag value is always
     * replaced.
     */
    public static int compareDates(Date date1, Date date2) {
        int flag = 1;
        if (date1.before(date2)) {
            System.out.println(date1 + "在" + date2 + "前面");
            flag = -1;
        } else if (date1.after(date2)) {
            System.out.println(date1 + "在" + date2 + "后面");
            flag = 1;
        } else {
            System.out.println("是同一天的同一时间");
            flag = 0;
        }
        return flag;
    }
}
