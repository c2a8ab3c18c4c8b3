/*
 * Turns a millisecond count into a clock-style text for the player's time labels.
 */
package com.cyvitec.videoplayer.util;

/**
 * @usage :格式化时间的工具类
 */
public class Formatter {

    /**
     * 毫秒转换成HH:MM:SS格式
     * @param time
     * @return
     */
    public static String formatTime(int time) {
        // Integer division drops the leftover milliseconds, so 65999 becomes 65 seconds.
        time = time / 1000;
        int second = time % 60;
        int minute = (time / 60) % 60;
        int hour = (time / 60) / 60;
        String timeStr = "";
        // The hour part appears only when non-zero: 3725000 gives 3725 s, hour 1, minute 2, second
        // 5, so "01:02:05", while 65000 gives "01:05".
        if (hour > 9) {
            timeStr = hour + ":";
        } else if (hour > 0) {
            timeStr = "0" + hour + ":";
        }

        if (minute > 9) {
            timeStr += minute + ":";
        } else if (minute > 0) {
            timeStr += "0" + minute + ":";
        } else {
            timeStr += "00:";
        }

        if (second > 9) {
            timeStr += second;
        } else if (second > 0) {
            timeStr += "0" + second;
        } else {
            timeStr += "00";
        }
        return timeStr;
    }

}
