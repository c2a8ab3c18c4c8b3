/*
 * Converts timestamps and durations into display strings and answers simple time comparisons. Most
 * methods take seconds, multiply by 1000 into epoch milliseconds, and format them with
 * SimpleDateFormat in the default time zone. The relative-time methods format and reparse both
 * moments with the same pattern, subtract them, and pick a label by comparing the gap against the
 * second-count constants. Every method builds its own formatter or Calendar, so the only shared
 * state is the set of constants.
 */
package com.cyvitec.tiku.core.util.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具集合
 *
 */
public class DateUtils {

    /**
     * Durations in seconds; months count as 30 days and a year as 360 days, so these are
     * approximations that stay within int range.
     */
    private static final int seconds_of_10minute = 10 * 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_15minute = 15 * 60;
    private static final int seconds_of_5minute = 5 * 60;
    private static final int seconds_of_1minute = 1 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_30days = 30 * 24 * 60 * 60;
    private static final int seconds_of_6months = 6 * 30 * 24 * 60 * 60;
    private static final int seconds_of_1year = 12 * 30 * 24 * 60 * 60;
    /**
     * Computed in int and widened to long; 600000 fits easily.
     */
    public static final long MILLISECOND_OF_TEN_MINUTE = 10 * 60 * 1000;

    private static final int seconds_of_15days = 15 * 24 * 60 * 60;


    /**
     * Takes epoch milliseconds and compares calendar-day strings in the default time zone, so any
     * time on the same local date matches; negative input returns false before formatting.
     */
    public static boolean isToday(long msec) {
        if(msec<0){
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date()).equals(sdf.format(new Date(msec)));
    }

    /**
     * Takes seconds, scales them to milliseconds in long arithmetic, and routes them through the
     * string version so both overloads share the same thresholds.
     */
    public static String getTimeRange(long createTime) {
        return getTimeRange(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(createTime * 1000)));
    }


    /**
     * True only when the timestamp is more than a day after now, because getElapsedTime returns
     * the given time minus the current time.
     */
    public static boolean isBeforOneDay(int msec) {
        return getElapsedTime(msec) > seconds_of_1day;
    }

    public static boolean isBeforFiveMinute(int msec) {
        return getElapsedTime(msec) > seconds_of_5minute;
    }

    public static boolean isBeforeTenMinute(int msec) {
        return getElapsedTime(msec) > seconds_of_10minute;
    }

    /**
     * Excludes the current second and past times (elapsed 0 or less) and includes exactly 600
     * seconds ahead.
     */
    public static boolean isInTenMinute(int msec) {
        int elapsedTime = getElapsedTime(msec);
        return elapsedTime > 0 && elapsedTime <= seconds_of_10minute;
    }


    // 给定秒级时间戳减去当前时间，单位秒
    private static int getElapsedTime(int time) {
        // Formatting and reparsing both moments truncates milliseconds, so the difference is in
        // whole seconds. If parsing fails, d1 keeps the current time and the result is about 0.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 1000L forces long multiplication so large second values do not overflow int.
        String strCreateTime = sdf2.format(new Date(time * 1000L));
        Date currTime = new Date(System.currentTimeMillis());

        String strCurrTime = sdf2.format(currTime);

        Date d1 = new Date();
        Date d2 = currTime;
        try {
            d1 = sdf2.parse(strCreateTime);
            d2 = sdf2.parse(strCurrTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = d1.getTime() - d2.getTime();

        return (int) (diff / 1000);
    }

    /**
     * Returns a label for how long ago the "yyyy-MM-dd HH:mm:ss" string lies before now. Example:
     * a gap of 300 s gives "5" plus the minute suffix, and 70 days (6048000 s) gives 6048000 /
     * 2592000 = 2 plus the month suffix. Future times give a negative gap and fall into the first
     * branch.
     */
    public static String getTimeRange(String strCreateTime) {
        if (TextUtils.isEmpty(strCreateTime))
            return "";
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currTime = new Date(System.currentTimeMillis());
        String strCurrTime = sdf2.format(currTime);
        Date d1 = new Date();
        Date d2 = currTime;
        try {
            // The current time is parsed first; if the input then fails to parse, d1 stays the
            // freshly made Date and the gap rounds to 0, giving the first label.
            d2 = sdf2.parse(strCurrTime);
            d1 = sdf2.parse(strCreateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int es = (int) ((d2.getTime() - d1.getTime()) / 1000);// 计算相隔的秒数
        String result = "";
        if (es < seconds_of_1minute) {
            return "\u521a\u521a";
        } else if (es < seconds_of_30minutes) {
            return es / seconds_of_1minute + "\u5206\u949f\u524d";
        } else if (es < seconds_of_1hour) {
            return "\u534a\u5c0f\u65f6\u524d";
        } else if (es < seconds_of_1day) {
            return es / seconds_of_1hour + "\u5c0f\u65f6\u524d";
        } else if (es < seconds_of_15days) {
            return es / seconds_of_1day + "\u5929\u524d";
        } else if (es < seconds_of_30days) {
            return "\u534a\u4e2a\u6708\u524d";
        } else if (es < seconds_of_6months) {
            return es / seconds_of_30days + "\u6708\u524d";
        } else if (es < seconds_of_1year) {
            return "\u534a\u5e74\u524d";
        } else if (es >= seconds_of_1year) {
            return es / seconds_of_1year + "\u5e74\u524d";
        }
        return result;
    }


    /**
     * Formats as minutes and seconds of an instant, so values of an hour or more wrap: 3725 gives
     * "02:05". The long cast keeps the multiplication from overflowing.
     */
    public static String getTimeBySecond(int second) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(1000 * (long) second);
    }

    public static String getTimeBySecond(long msec, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(1000 * msec);
    }

    public static String getTeamRank(int index) {
        String teamRank = "";
        if (index == 0) {
            teamRank = "\u6682\u65e0\u6392\u540d";
        } else {
            teamRank = "\u7b2c" + index + "\u540d";
        }
        return teamRank;
    }

    public static String getCurrent() {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    public static String getCurrentDay(long msec) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(msec));
    }


    public static String secondConvertMinute(int second) {
        return String.valueOf(second / 60);
    }

    /**
     * Splits seconds into days, hours and minutes and drops the leftover seconds; 90061 gives [1,
     * 1, 1].
     */
    public static int[] dateSurplusQuantity(int second) {
        int days;
        int[] surplusQuantity = new int[3];
        // 1天
        long oneDaySecond = 60 * 60 * 24;
        days = (int) (second / oneDaySecond);
        // 1小时
        long oneHourSecond = 60 * 60;
        int hours = (int) (second % oneDaySecond / oneHourSecond);
        int minutes = (int) (second % oneDaySecond % oneHourSecond / 60);
        surplusQuantity[0] = days;
        surplusQuantity[1] = hours;
        surplusQuantity[2] = minutes;
        return surplusQuantity;
    }

    /**
     * 时间戳转日期
     */
    public static String getYMDHMS(long msec) {
        // Treats the argument as seconds despite the name.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return time.format(new Date(msec * 1000));
    }


    /**
     * Shows mm:ss below an hour and HH:mm:ss above it: 125 gives "02:05" and 3725 gives
     * "01:02:05". Hours are capped at "99:59:59" once they exceed 99.
     */
    public static String getSecToTime(int time) {
        if (time <= 0) {
            return "00:00";
        } else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }

                minute = minute % 60;
                // Recomputes seconds by subtracting whole hours and minutes, the same as time %
                // 60.
                int second = time - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);

            }
        }
    }


    /**
     * Pads only 0 to 9; negative numbers and numbers of 10 or more are returned as plain text.
     */
    public static String unitFormat(int i) {// 时间格式化
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    /**
     * Splits seconds into days, hours, minutes and seconds and omits the leading zero units.
     * Example: 90061 gives d=1, h=1, m=1, s=1, shown as the day count, a day suffix, then
     * "01:01:01"; 42 gives "00:42".
     */
    public static String secondToTime(int time) {

        long d = time / (24 * 60 * 60);
        long h = (time % (24 * 60 * 60)) / (60 * 60);
        long m = (time % (60 * 60) / 60);
        long s = time % 60;


        if (d > 0) {
            return format(d) + "\u5929" + format(h) + ":" + format(m) + ":" + format(s);
        } else if (h > 0) {
            return format(h) + ":" + format(m) + ":" + format(s);
        } else if (m > 0) {
            return format(m) + ":" + format(s);
        } else {
            return "00:" + format(s);
        }
    }

    /**
     * 秒级时间戳转换成时:分
     */
    public static String getTimeBySecond(long msec) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(1000 * msec);
    }

    /**
     * 时间戳转换月日
     */
    public static String convertMMDDBySecond(long msec) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(1000 * msec);
    }

    /**
     * 获取星期
     */
    public static String getWeekOfDateBySecond(long msec) {
        String[] weekDays = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d"};
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(1000 * msec);
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7, so subtracting one indexes the array in order
        // starting from SUNDAY; the clamp guards against values below zero.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /**
     * Pads single digits to two characters; values of 10 or more, including three-digit day
     * counts, are printed unchanged.
     */
    private static String format(long i) {
        return i < 10 ? "0" + i : i + "";
    }

    /**
     * 将秒转换为分钟和秒
     */
    public static String formatSecondToTime(int time) {

        String str = time + "\u79d2";

        int m = time / 60;
        int s = (time % 60);

        if (m > 0) {
            return format(m) + "\u5206" + format(s) + "\u79d2";
        } else {
            return format(s) + "\u79d2";
        }


    }

    /**
     * 秒转换为小时分钟秒
     */
    public static String getAudioSecToTime(int time) {
        if (time <= 0) {
            return "00:00:00";
        } else {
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


    /**
     * Seven days in seconds: 7 * 86400.
     */
    private static final int seconds_of_7day = 604800;

    /**
     * @param createTime 时间戳，单位秒
     */
    public static String getTimeRangeNew(long createTime) {
        return getTimeRangeNew(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(createTime * 1000)));
    }

    /**
     * Uses shorter bands than getTimeRange: minute counts up to an hour, hour counts up to a day,
     * and day counts up to seven days. From seven days on it shows the creation date as month and
     * day instead of a count.
     */
    public static String getTimeRangeNew(String strCreateTime) {
        if (TextUtils.isEmpty(strCreateTime))
            return "";
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currTime = new Date(System.currentTimeMillis());
        String strCurrTime = sdf2.format(currTime);
        Date d1 = new Date();
        Date d2 = currTime;
        try {
            d2 = sdf2.parse(strCurrTime);
            d1 = sdf2.parse(strCreateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int es = (int) ((d2.getTime() - d1.getTime()) / 1000);// 计算相隔的秒数
        if (es < seconds_of_1minute) {
            return "\u521a\u521a";
        } else if (es < seconds_of_1hour) {
            return es / seconds_of_1minute + "\u5206\u949f\u524d";
        } else if (es < seconds_of_1day) {
            return es / seconds_of_1hour + "\u5c0f\u65f6\u524d";
        } else if (es < seconds_of_7day) {
            return es / seconds_of_1day + "\u5929\u524d";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM\u6708dd\u65e5");
            // d1 is the parsed creation time, so older entries show their own calendar date rather
            // than an amount of time.
            return format.format(new Date(d1.getTime()));
        }
    }

    /**
     * 获取中文日期：yyyy年MM月dd日
     *
     * @param second 时间戳
     */
    public static String getYYYYMMDD(long second) {
        // Takes seconds; 1000 * second is long arithmetic, and SimpleDateFormat.format(Object)
        // accepts that Number as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault());
        return sdf.format(1000 * second);
    }


    /**
     * 获取中文月日：MM月dd日
     *
     * @param second 时间戳
     */
    public static String getMMDD(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM\u6708dd\u65e5");
        return sdf.format(1000 * second);
    }

    /**
     * 获取：MM-dd HH:mm
     *
     * @param second 时间戳
     */
    public static String getMM_DD_HH_mm(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(1000 * second);
    }

    /**
     * 获取日
     */
    public static String getDay(long second){
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(1000 * second);
    }

    /**
     * Converts seconds to milliseconds; 1000L widens to long before multiplying, so the result
     * cannot overflow int.
     */
    public static long phpTimeConvertJavaTime(int time){
        return 1000L*time;
    }
}
