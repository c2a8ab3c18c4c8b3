/*
 * Formats millisecond times as mm:ss or hh:mm:ss. The longer form is chosen once a duration
 * reaches one hour.
 */
package com.garrora.qingke.sdklib.pbs.utils;

import java.util.Locale;

/**
 * 播放时间的显示格式
 */
public class TimeUtil {

    public static final String TIME_FORMAT_01 = "%02d:%02d";
    public static final String TIME_FORMAT_02 = "%02d:%02d:%02d";

    /**
     * 按时长选择格式：满一小时用时:分:秒，否则分:秒
     *
     * @param duration 时长，毫秒
     */
    public static String getFormat(long duration) {
        // Integer division by 1000 drops the milliseconds. 3,600,000 ms gives the hour form, while
        // 3,599,999 ms is 3599 s and gives minutes:seconds.
        return duration / 1000 >= 3600 ? TIME_FORMAT_02 : TIME_FORMAT_01;
    }

    /**
     * 与getFormat相同，时长按毫秒计
     */
    public static String getFormatHour(int duration) {
        return getFormat((long) duration);
    }

    /**
     * @param format 由getFormat得到，为空时按时长自动选择
     * @param time   毫秒
     */
    public static String getTime(String format, int time) {
        return getTime(format, (long) time);
    }

    public static String getTime(String format, long time) {
        // Negative times are clamped to 0 and show as 00:00.
        if (time <= 0) {
            time = 0;
        }
        if (format == null || format.length() == 0) {
            // With no format given, the time itself serves as the duration, so a position under
            // one hour shows as mm:ss.
            format = getFormat(time);
        }
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (TIME_FORMAT_02.equals(format)) {
            // With the hour form, 3,725,000 ms gives 01:02:05.
            return String.format(Locale.getDefault(), format, hours, minutes, seconds);
        }
        // In the two-field form hours fold into the minutes, so 3,725,000 ms with TIME_FORMAT_01
        // gives 62:05.
        return String.format(Locale.getDefault(), format, hours * 60 + minutes, seconds);
    }
}
