/*
 * Converts between the date text forms the app uses (yyyyMMdd, yyyy-MM-dd, yyyy.MM.dd, with or
 * without time) and second-based timestamps, and compares dates with the current time. Each method
 * builds fresh SimpleDateFormat instances in the device default time zone, except
 * convertDateFormat, which pins both sides to Asia/Shanghai. Most parse failures are caught and
 * turned into a fallback such as "", 0 or a fixed boolean, so those values can mean either a real
 * result or a failure. isExpired builds on parseTimestamp, and isBeforeToday on getToday.
 */
package com.dorrefen.investment.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期相关的工具类
 */
public class DateUtils {

    public static String getToday() {
        // Uses the default locale and time zone, so "today" is the calendar day of the device
        // clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        return dateFormat.format(curDate);
    }

    /**
     * 格式化时间
     * 目标：20170427 格式转换为yyyy-MM-dd格式
     *
     * @param time 时间
     * @return 格式化后的时间
     */
    public static String formatCompactToDashDate(String time) {
        String formateString = "";
        // Null or empty input returns "" without parsing; SimpleDateFormat is lenient by default,
        // so a month of 13 rolls into January of the next year instead of failing.
        if (!TextUtils.isEmpty(time)) {
            try {
                SimpleDateFormat curFormater = new SimpleDateFormat("yyyyMMdd");
                Date date = curFormater.parse(time);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                formateString = formatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return formateString;
    }

    /**
     * 格式化时间
     * 目标：20170427 格式转换为2017.04.27格式
     *
     * @param time 时间
     * @return 格式化后的时间
     */
    public static String formatCompactDate(String time) {
        // Pure substring slicing with no validation: characters 0-3, 4-5 and 6-7 are joined with
        // dots, and input shorter than 8 characters throws StringIndexOutOfBoundsException.
        return time.substring(0, 4) + "." + time.substring(4, 6) + "." + time.substring(6, 8);
    }

    /**
     * 判断是否是过期的时间
     */

    public static boolean isBeforeToday(String string) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        boolean IsBeforeToday = false;
        String nowDate = getToday();
        try {
            Date now = format.parse(nowDate);
            Date today = format.parse(string);
            // Both values are midnight of their day, so only a strictly earlier day gives true; a
            // date equal to today gives false.
            IsBeforeToday = now.getTime() > today.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, including null input, leaves the default false.
        return IsBeforeToday;
    }

    /**
     * 时间
     */
    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Date currentDate = new Date();
        return format.format(currentDate);
    }

    /**
     * 得到当前的时间的戳
     *
     * @return 以秒为单位的时间戳
     */
    public static String getCurrentTimestamp() {
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        return String.valueOf(currentTimeStamp);

    }

    /**
     * @param time yyyyMMdd HH:mm:ss 格式的时间
     * @return 距现在经过的秒数
     */
    public static long getSeconds(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        long day = 0;
        long beforeTime = 0L;
        if (!TextUtils.isEmpty(time)) {
            try {
                Date before = format.parse(time);
                day = now.getTime() - before.getTime();
                // Milliseconds are truncated to whole seconds: a time 90,500 ms ago gives 90, a
                // future time gives a negative value, and empty or unparsable input gives 0.
                beforeTime = new Long(day / 1000).intValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return beforeTime;
    }

    /**
     * 格式化时间
     * 目标：2016-08-08 格式转换为2016.08.08 格式
     *
     * @param time 时间
     * @return 格式化后的时间
     */

    public static String formatDashToDotDate(String time) {
        String formateString = "";
        SimpleDateFormat formatter = null;
        SimpleDateFormat curFormater = null;
        Date date = null;
        curFormater = new SimpleDateFormat("yyyy-MM-dd");
        formatter = new SimpleDateFormat("yyyy.MM.dd");
        try {
            // Null or malformed input is caught by the broad catch, so the result is "".
            date = curFormater.parse(time);
            formateString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formateString;
    }

    /**
     * 格式化时间
     * 目标：2016-08-08 格式转换为2016.08.08
     *
     * @param time 时间
     * @return 格式化后的时间
     */

    public static String formatDashToDotDateSafe(String time) {
        String formateString = "";
        SimpleDateFormat formatter = null;
        SimpleDateFormat curFormater = null;
        Date date = null;
        curFormater = new SimpleDateFormat("yyyy-MM-dd");
        formatter = new SimpleDateFormat("yyyy.MM.dd");
        try {
            date = curFormater.parse(time);
            formateString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            // This early return yields the same "" as the initial value would.
            return "";
        }
        return formateString;
    }

    /**
     * 按给定格式把时间解析为秒级时间戳
     *
     * @param time    如 "2016.08.12 16:30:06"
     * @param pattern 时间格式
     * @return 秒级时间戳，解析失败时为 0
     */
    public static long parseTimestamp(String time, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        long currentTimeStamp = 0;
        try {
            Date beginDate = simpleDateFormat.parse(time);
            // Division truncates the milliseconds; the failure value 0 cannot be told apart from
            // the epoch itself.
            currentTimeStamp = beginDate.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentTimeStamp;
    }

    /**
     * 判断日期当天是否已经结束
     *
     * @param time 如 "2016.08.12"
     * @return 是否过期
     */
    public static boolean isExpired(String time) {
        boolean isExpired;
        // Compares against the last second of that day, so the day counts as expired only once it
        // has fully passed; unparsable input makes parseTimestamp return 0, which is below now, so
        // malformed text reports expired.
        time = time + " 23:59:59";
        if (parseTimestamp(time, "yyyy.MM.dd HH:mm:ss") < System.currentTimeMillis() / 1000) {
            isExpired = true;
        } else {
            isExpired = false;
        }
        return isExpired;
    }

    /**
     * 按给定格式格式化时间
     *
     * @param date    时间
     * @param pattern 时间格式
     * @return 格式化后的时间
     */
    public static String formatDate(Object date, String pattern) {
        // SimpleDateFormat.format(Object) accepts a Date or a Number of epoch milliseconds; any
        // other type throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 是否不早于 2018-06-29
     *
     * @param time 毫秒时间戳
     * @return 是否不早于该日期
     */
    public static boolean isAfterCutoffDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Starts as true, so a failure to parse the fixed cutoff lets every time pass; the cutoff
        // is local midnight of that date and time is compared in milliseconds.
        boolean isAfterCutoffDate = true;
        long cutoffDateLong = 0;
        try {
            Date cutoffDate = format.parse("2018-06-29");
            cutoffDateLong = cutoffDate.getTime();
            if (time < cutoffDateLong) {
                isAfterCutoffDate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAfterCutoffDate;
    }

    /**
     * @param commodity_date yyyyMMdd ---> MM.dd
     * @return 格式化后的时间
     */
    public static String formatCompactToShortDate(String commodity_date) {
        String date = "";
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyyMMdd");
        try {
            // The year is parsed but dropped on output, so only month and day survive as MM.dd;
            // any failure gives "".
            Date formatDate = curFormater.parse(commodity_date);
            SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
            date = formatter.format(formatDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @return 若干年后的今天，格式 yyyy-MM-dd
     */
    public static String getDateAfterYears(int years) {
        Calendar calendar = Calendar.getInstance();
        // Keeps month and day in the target year; the lenient Calendar turns February 29 into
        // March 1 when the target year has no leap day.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + years);
        Date today = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(today);
    }

    /**
     * 日期格式转换
     *
     * @param date   待转换的日期
     * @param input  原日期格式
     * @param output 目标日期格式
     * @return 转换后的日期
     */
    public static String convertDateFormat(String date, String input, String output) {
        String result = "";
        try {
            // Null or empty date gives "" without parsing; an invalid pattern throws
            // IllegalArgumentException, which the ParseException catch does not handle.
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat(input);
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                Date datel = sdf.parse(date);
                SimpleDateFormat outFormat = new SimpleDateFormat(output);
                // Output uses the same zone as input, so the wall-clock value carries over with no
                // offset shift.
                outFormat.setTimeZone(sdf.getTimeZone());
                result = outFormat.format(datel);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
