/*
 * Date helpers built on SimpleDateFormat and Calendar. Patterns use Locale.CHINA, and calendar
 * fields use the default time zone. A new SimpleDateFormat is created on each call, so the methods
 * share no formatter state. The formatting methods go through getStringFromDate, which turns a
 * null date into an empty string.
 */
package com.cyvitec.tiku.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 按格式解析日期，解析失败时返回 null
     */
    public static Date getDateFromString(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // Only ParseException is caught. A null or invalid pattern makes SimpleDateFormat
            // throw NullPointerException or IllegalArgumentException to the caller.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按格式输出日期，date 为 null 时返回空串
     */
    public static String getStringFromDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间按格式输出
     */
    public static String getNowDateTime(String pattern) {
        return getStringFromDate(new Date(), pattern);
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String longToTime(long millis) {
        // Uses the default time zone, so the same millis can print a different day and time on
        // devices set to different zones.
        return getStringFromDate(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * 两个日期是否是同一天，任一为 null 时为 false
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Year and day of year are compared in the default time zone, so two instants ten minutes
        // apart on either side of midnight count as different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 星期几，例如 "周一"；date 为 null 时返回空串
     */
    public static String getWeekByDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and WEEK_DAYS starts with Sunday,
        // so subtracting 1 gives the index. Example: Monday is 2, which gives index 1.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 时段加时间，例如 "上午 09:30"、"下午 15:10"、"晚上 20:00"
     */
    public static String getTodayTimeBucket(Date date) {
        // date must not be null here, because Calendar.setTime reads from it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String bucket;
        // The buckets are hour ranges: 0 to 5, 6 to 11, 12 alone, 13 to 17, and 18 to 23. Example:
        // 12:59 falls in the noon bucket and 13:00 in the afternoon one.
        if (hour < 6) {
            bucket = "凌晨";
        } else if (hour < 12) {
            bucket = "上午";
        } else if (hour < 13) {
            bucket = "中午";
        } else if (hour < 18) {
            bucket = "下午";
        } else {
            bucket = "晚上";
        }
        return bucket + " " + getStringFromDate(date, "HH:mm");
    }
}
