/*
 * Date helpers that format Date objects and millisecond values, convert date text from one pattern
 * to another, parse and compare dates, and add days. Each call builds its own SimpleDateFormat,
 * which uses the default locale and time zone. Parse failures are absorbed rather than thrown:
 * conversions return the input text, parseDate returns null and isDateNotEarlier returns false.
 */
package com.zallato.partner.pub.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_TIME = "HH:mm:ss";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm:ss";
    public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    private static long lastTime;

    /**
     * 格式化日期对象
     * @param date      日期对象
     * @param format    格式
     */
    public static String formatDate(Date date, String format) {
        // A new formatter on every call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 格式化日期文本
     * @param datetime  日期内容      2017-01-01 08:00:00
     * @param format    格式   yyyy-MM-dd
     */
    public static String formatDate(String datetime, String format) {
        // The input must be in FORMAT_DATE_TIME. For example, "2017-01-01 08:00:00" with
        // "yyyy-MM-dd" gives "2017-01-01".
        return convertDateFormat(datetime, format);
    }

    /**
     * 格式化日期
     * @param datetime  日期内容      2017-01-01 08:00:00
     * @param format    格式   yyyy年MM月dd日HH时mm分ss秒
     */
    public static String convertDateFormat(String datetime, String format) {
        return convertDateFormat( datetime, FORMAT_DATE_TIME, format);
    }

    /**
     * 格式化日期
     * @param datetime      日期内容     2017-01-01 08:00:00
     * @param currentFormat 当前格式类型  yyyy-MM-dd HH:mm:ss
     * @param format        格式        yyyy年MM月dd日HH时mm分ss秒
     */
    public static String convertDateFormat(String datetime, String currentFormat, String format) {
        // Both null and empty input return an empty string, not null.
        if (TextUtils.isEmpty(datetime)) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(currentFormat);
        try {
            //日期类型转换
            Date date = formatter.parse(datetime);
            //格式化日期
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so the caller gets the original text back. A
        // date-only value fails against FORMAT_DATE_TIME and comes back unchanged.
        return datetime;
    }

    /**
     * 格式化日期时间戳
     * @param millis    时间戳类型
     * @param format    格式
     */
    public static String formatMillis(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }
    /**
     * Gives the same result as formatMillis.
     */
    public static String formatMillis2(long millis, String format) {
        Date date1=new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date1);
    }

    public static String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * @Title: parseDate
     * @Description: 字符串转时间
     * @param str 时间内容      2017-01-01 08:00:00
     * @param formatter  时间格式      yyyy-MM-dd HH:mm:ss
     * @return Date 时间
     */
    public static Date parseDate(String str, String formatter){
        // Returns null on any failure, including a null str, so callers must check the result
        // before using it.
        try {
            return new SimpleDateFormat(formatter).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @Description: 判断第一个日期是否不早于第二个日期
     * @return isDate1NotEarlierThanDate2
     */
    @SuppressLint("LogNotTimber")
    public static boolean isDateNotEarlier(String date1, String date2) {//yyyy-MM-dd
        Date d1 = null;
        Date d2 = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Null or empty input returns false without parsing.
        if(TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)){
            Log.e("DateUtil", "compareDate: date1或者date2为空");
            return false;
        }
        try {
            d1 = formatter.parse(date1);
            d2 = formatter.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        assert d1 != null;
        int temp = compareDates(d1,d2);
        // True when date1 falls after date2 or on the same day. Both values parse to midnight, so
        // only the day counts.
        return  temp == 1 || temp == 0 ;
    }

    /**
    *@Description: 比较两个时间的大小
    *@Param: [d1, d2]
    */
    public static int compareDates(Date d1,Date d2){
        // The method compares to the millisecond: it returns -1 when d1 is earlier, 1 when d1 is
        // later, and 0 only when both are equal. It also prints to standard output on every call.
        int temp = 0;//0:是同一天的同一时间 ; 1:d2在前; -1:d1在前面
        // 比较时间大小
        if (d1.before(d2)) {// d1在d2之前
            System.out.println(d1 + "在" + d2 + "前面");
            temp = -1;
        } else if (d1.after(d2)) {// d1在d2之后
            System.out.println(d1 + "在" + d2 + "后面");
            temp = 1;
        }else{
            System.out.println("是同一天的同一时间");
        }
    return temp;
    }


    /**
     * Parses date-only text and adds the time of day, so a value like the doc's "2017-01-01"
     * becomes "2017-01-01 00:00:00". Text that doesn't parse is returned unchanged.
     */
    public static String convertToDateTime(String date){
        String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        return DateUtil.convertDateFormat(date, FORMAT_DATE, dateTimeFormat);
    }

    /**
    *@Description:  日期添加天数
    *@Param: [date, numberDays]
    */
    public static Date addDays(Date date, int numberDays) {
        // Calendar.add carries over into months and years, and a negative numberDays moves the
        // date backward. The input Date itself is not changed.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, numberDays);
        return cal.getTime();
    }

}
