/*
 * Formats millisecond timestamps and second counts as text. Each call builds its own
 * SimpleDateFormat or Calendar, so no formatter is shared between threads. Dates use the device
 * time zone, except in getBeijingNowTime, which pins GMT+08:00.
 */
package com.garrora.qingke.sdklib.som.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间的格式化与换算
 */
public class TimeUtil {

    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");

    /**
     * 毫秒时间按pattern格式化（本机时区）
     */
    public static String getDateTimeString(long milliseconds, String pattern) {
        // Locale.CHINA fixes text fields such as month and weekday names; the time zone stays the
        // device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    public static String getFormatDate(long milliseconds, String pattern) {
        return getDateTimeString(milliseconds, pattern);
    }

    /**
     * 毫秒时间按北京时间格式化
     */
    public static String getBeijingNowTime(long milliseconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(BEIJING);
        return format.format(new Date(milliseconds));
    }

    /**
     * 毫秒时间，格式yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeString(long milliseconds) {
        return getDateTimeString(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒时间，格式yyyy.MM.dd
     */
    public static String getCalendarString(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // Calendar.MONTH counts from 0, hence the +1. Month and day are zero-padded to two digits;
        // the year is not padded.
        return String.format(Locale.CHINA, "%d.%02d.%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 秒数写成“x小时x分x秒”，为0的部分省略，0秒为“0秒”
     */
    public static String secondToTimeCN(long second) {
        // Example: 3725 gives hour 1, minute 2 and sec 5, so the result is 1小时2分5秒. 3600 gives
        // only 1小时, since zero parts are skipped once something has been written.
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        if (minute > 0) {
            builder.append(minute).append("分");
        }
        if (sec > 0 || builder.length() == 0) {
            builder.append(sec).append("秒");
        }
        return builder.toString();
    }

    /**
     * 秒数写成HH:mm:ss，不足一小时为mm:ss
     */
    public static String secToTime(int second) {
        // Zero and negative counts both give 00:00.
        if (second <= 0) {
            return "00:00";
        }
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        int sec = second % 60;
        // 7384 seconds is 2 h 3 min 4 s and prints 02:03:04, while 125 prints 02:05. Hours are not
        // capped, so 360000 prints 100:00:00.
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, sec);
    }

    /**
     * 秒数中的整小时数
     */
    public static int secondToHour(int second) {
        return second / 3600;
    }

    /**
     * 秒数去掉整小时后的分钟数
     */
    public static int secondToMin(int second) {
        // These three helpers split a count the same way secToTime does, so 3725 gives 1, 2 and 5.
        return second % 3600 / 60;
    }

    /**
     * 秒数去掉整分钟后的秒数
     */
    public static int secondToSecon(int second) {
        return second % 60;
    }
}
