/*
 * Converts epoch times into display strings: calendar dates and times, clock-style durations,
 * Chinese weekday and rank labels, and relative "time ago" labels that sort elapsed seconds into
 * buckets. Most methods take epoch seconds and multiply by 1000. isToday, getCurrentDay, getMinute
 * and getSecond take milliseconds instead. The elapsed-time paths format both the input and the
 * current time with one pattern and parse both back, so milliseconds are dropped before
 * subtracting. Most methods build a new SimpleDateFormat on each call. The rest reuse a per-thread
 * instance from getSimpleDateFormat.
 */
package com.garrora.qingke.sdklib.som.util.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DateUtils {

    public static final long MILLISECOND_OF_TENMINUTE = 600000;

    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    /**
     * Calendar spans are fixed second counts: a month is 30 days and a year is 360 days, so 360
     * days already counts as one year.
     */
    private static final int seconds_of_15days = (int) (15 * seconds_of_1day);
    private static final int seconds_of_7day = (int) (7 * seconds_of_1day);
    private static final int seconds_of_30days = (int) (30 * seconds_of_1day);
    private static final int seconds_of_6months = (int) (180 * seconds_of_1day);
    private static final int seconds_of_1year = (int) (360 * seconds_of_1day);
    private static final int seconds_of_5minute = 300;
    private static final int seconds_of_10minute = 600;
    private static final int seconds_of_15minute = 900;
    /**
     * Holds one pattern-to-formatter map per thread, created lazily by getSimpleDateFormat.
     */
    private static final ThreadLocal<HashMap<String, SimpleDateFormat>> dateFormatterLocal = new ThreadLocal<>();

    /**
     * 是否是当天
     */
    public static boolean isToday(long timeMillis) {
        // Negative input is rejected. Otherwise the two yyyy-MM-dd strings are compared in the
        // default time zone.
        if (timeMillis < 0) return false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayString = dateFormat.format(new Date());
        String theDayToCheckString = dateFormat.format(new Date(timeMillis));
        return todayString.equals(theDayToCheckString);
    }

    public static String getTimeRange(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the seconds value to text and hands it to the String overload, which parses it
        // back.
        String date = sdf.format(new java.util.Date(timeStamp * 1000));
        return getTimeRange(date);
    }

    public static boolean isBeforOneDay(long time) {
        // The input is epoch seconds. A future time gives a negative elapsed value, so the result
        // is false.
        return getElapsedTime(time) > seconds_of_1day;
    }

    public static boolean isBeforFiveMinute(int time) {
        return getElapsedTime(time) > seconds_of_5minute;
    }

    public static boolean isBeforTenMinute(long time) {
        return getElapsedTime(time) > seconds_of_10minute;
    }

    public static boolean isBeforFifteenMinute(int time) {
        return getElapsedTime(time) > seconds_of_15minute;
    }

    /**
     * Result is the current time minus the input time (epoch seconds), in whole seconds, so it is
     * positive only for times before now. Both sides go through the same pattern, which drops
     * milliseconds.
     */
    private static int getElapsedTime(long time) {
        SimpleDateFormat sdf = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new java.util.Date(time * 1000));
        Date old = new Date(System.currentTimeMillis());
        String timeNow = sdf.format(old);
        Date now = new Date(System.currentTimeMillis());
        try {
            now = sdf.parse(date);
            old = sdf.parse(timeNow);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A gap of more than about 68 years is outside int range and wraps after the cast.
        return (int) ((old.getTime() - now.getTime()) / 1000);
    }

    /**
     * time must match yyyy-MM-dd HH:mm:ss. If parsing fails, now keeps the current time, the
     * difference is about zero or slightly negative, and the result is the "just now" label.
     */
    public static String getTimeRange(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date old = new Date(System.currentTimeMillis());
        String timeNow = format.format(old);
        Date now = new Date(System.currentTimeMillis());
        try {
            old = format.parse(timeNow);
            now = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: 5400 s is not under 1800 or 3600 but is under 86400, so the result is 5400/3600
        // = 1 hour ago. 20 days (1,728,000 s) falls between 15 and 30 days and gets the half-month
        // label. Future times are negative and count as "just now".
        int elapsedTime = (int) ((old.getTime() - now.getTime()) / 1000);
        if (elapsedTime < seconds_of_1minute) return "刚刚";
        else if (elapsedTime < seconds_of_30minutes)
            return elapsedTime / seconds_of_1minute + "分钟前";
        else if (elapsedTime < seconds_of_1hour) return "半小时前";
        else if (elapsedTime < seconds_of_1day)
            return elapsedTime / seconds_of_1hour + "小时前";
        else if (elapsedTime < seconds_of_15days)
            return elapsedTime / seconds_of_1day + "天前";
        else if (elapsedTime < seconds_of_30days) return "半个月前";
        else if (elapsedTime < seconds_of_6months)
            return elapsedTime / seconds_of_30days + "月前";
        else if (elapsedTime < seconds_of_1year) return "半年前";
        else if (elapsedTime >= seconds_of_1year)
            return elapsedTime / seconds_of_1year + "年前";
        return "";
    }

    public static String getTimeBySecond(int seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // The Long is read as milliseconds since the epoch in the default time zone, and only
        // minutes and seconds are shown, so 3725 s gives "02:05" with the hour dropped.
        return sdf.format(Long.valueOf(seconds * 1000L));
    }

    public static String getTimeBySecond(int seconds, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(Long.valueOf(seconds * 1000L));
    }

    public static String getTeamRank(int ranking) {
        // Zero is taken to mean there is no rank yet. Any other value, negatives included, is
        // shown as a position.
        if (ranking == 0) return "暂无排名";
        else
            return "第" + ranking + "名";
    }

    public static String getCurrent() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getCurrentDay(long dataTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(dataTime);
        return dateFormat.format(date);
    }


    /**
     * 秒转分钟
     */
    public static String secondConvertMinute(int seconds) {
        // Integer division truncates, so 119 seconds gives "1".
        return String.valueOf(seconds / seconds_of_1minute);
    }

    /**
     * 秒转日时分
     */
    public static int[] dateSurplusQuantity(int t) {
        // Returns days, hours and minutes, and discards the leftover seconds. For example, 90061
        // gives [1, 1, 1].
        int[] timeInt = new int[3];
        timeInt[0] = t / (seconds_of_1day);
        timeInt[1] = (t % (seconds_of_1day)) / (seconds_of_1hour);
        timeInt[2] = ((t % (seconds_of_1day)) % (seconds_of_1hour) / (seconds_of_1minute));
        return timeInt;
    }

    public static String getYMDHMS(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(time * 1000));
    }

    /**
     * 秒数转换为时间格式
     *
     * @param time 秒数
     */
    public static String getSecToTime(int time) {
        // Under an hour the result is mm:ss, otherwise HH:mm:ss. Example: 3725 gives minute 62 and
        // hour 1, then minute 2 and second 3725-3600-120 = 5, so "01:02:05". 360000 s is 100 hours
        // and is capped.
        if (time <= 0)
            return "00:00";
        else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                //大于99小时显示为99小时59分59秒
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                int second = time - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    /**
     * Only 0 to 9 get a leading zero. Values of 10 and up, and negatives, are printed as they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    public static String secondToTime(int second) {
        // Example: 90061 gives days 1, hours 1, minutes 1, seconds 1, so "01天01:01:01". Leading
        // zero fields are omitted down to minutes.
        long days = second / (seconds_of_1day);
        long hours = (second % (seconds_of_1day)) / (seconds_of_1hour);
        long minutes = (second % (seconds_of_1hour)) / (seconds_of_1minute);
        long seconds = second % (seconds_of_1minute);
        if (days > 0) {
            return format(days) + "天" + format(hours) + ":" + format(minutes) + ":" + format(seconds);
        }
        if (hours > 0) {
            return format(hours) + ":" + format(minutes) + ":" + format(seconds);
        }
        if (minutes > 0) {
            return format(minutes) + ":" + format(seconds);
        }
        // Under a minute the output still has a "00:" minutes field, so 7 gives "00:07".
        return "00:" + format(seconds);
    }

    public static String getTimeBySecond(long seconds) {
        // Formats a time of day in the default time zone, not a duration.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(Long.valueOf(seconds * 1000));
    }

    public static String convertMMDDBySecond(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

        return sdf.format(Long.valueOf(seconds * 1000));
    }

    /**
     * 根据秒数获取星期几
     */

    public static String getWeekOfDateBySecond(long seconds) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四",
                "周五", "周六"};

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(seconds * 1000);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays, which starts
        // with Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (w < 0)
            w = 0;

        return weekDays[w];
    }


    /**
     * Pads values under 10 to two digits.
     */
    private static String format(long x) {
        String s = x + "";
        if (x < 10) {
            s = "0" + x;
        }
        return s;
    }

    /**
     * Example: 125 gives "02分05秒". Under a minute only the seconds part appears, such as "05秒".
     */
    public static String formatSecondToTime(int second) {
        String timeStr = second + "秒";
        int minute = second / 60;
        int sec = second % 60;
        if (minute > 0) {
            timeStr = format(minute) + "分" + format(sec) + "秒";
        } else {
            timeStr = format(sec) + "秒";
        }
        return timeStr;
    }

    /**
     * 秒数转换为时间格式
     *
     * @param time 秒数
     */
    public static String getAudioSecToTime(int time) {
        // Works like getSecToTime but always shows three fields, so 125 gives "00:02:05".
        if (time <= 0)
            return "00:00:00";
        else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return unitFormat(0) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                int second = time - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    public static String getTimeRangeNew(long timeStamp) {
        SimpleDateFormat sdf = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(timeStamp * 1000));
        return getTimeRangeNew(date);
    }

    public static String getTimeRangeNew(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date old = new Date(System.currentTimeMillis());
        String timeNow = format.format(old);
        Date now = new Date(System.currentTimeMillis());
        try {
            old = format.parse(timeNow);
            now = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Buckets: under a minute, minutes up to an hour, hours up to a day, days up to a week.
        // Anything older shows the input's month and day without the year, so 8 days ago prints
        // that date.
        int elapsedTime = (int) ((old.getTime() - now.getTime()) / 1000);
        if (elapsedTime < seconds_of_1minute) {
            return "刚刚";
        } else if (elapsedTime < seconds_of_1hour) {
            return elapsedTime / seconds_of_1minute + "分钟前";
        } else if (elapsedTime < seconds_of_1day) {
            return elapsedTime / seconds_of_1hour + "小时前";
        } else if (elapsedTime < seconds_of_7day) {
            return elapsedTime / seconds_of_1day + "天前";
        } else {
            return getSimpleDateFormat("MM月dd日").format(new Date(now.getTime()));
        }
    }

    public static String getYYYYMMDD(long timestamp) {
        // Converts seconds to milliseconds and formats with the default locale.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Long.valueOf(timestamp * 1000));
    }

    public static String getMMDD(long timestamp) {
        return new SimpleDateFormat("MM月dd日").format(Long.valueOf(timestamp * 1000));
    }

    public static String getDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(Long.valueOf(time * 1000));
    }

    public static String getMinute(long timestamp) {
        // Unlike its neighbours, this passes timestamp straight through as milliseconds.
        return getSimpleDateFormat("mm").format(timestamp);
    }

    public static String getSecond(long timestamp) {
        return getSimpleDateFormat("ss").format(timestamp);
    }

    private static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // Each thread has its own map, so a cached formatter is only used by the thread that
        // created it. Entries are never removed.
        HashMap<String, SimpleDateFormat> sdfMap = dateFormatterLocal.get();
        if (sdfMap == null) {
            sdfMap = new HashMap<>();
            dateFormatterLocal.set(sdfMap);
        }
        SimpleDateFormat sdf = sdfMap.get(pattern);
        if (sdf == null) {
            sdf = new SimpleDateFormat(pattern);
            sdfMap.put(pattern, sdf);
        }
        return sdf;
    }

    public static long phpTimeConvertJavaTime(int phpTime) {
        // Multiplying by 1000L does the math in long, so large second counts do not overflow int.
        long javaTime = phpTime * 1000L;
        return javaTime;
    }

}
