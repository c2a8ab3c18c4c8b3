/*
 * Formats a Unix time given in seconds as a date-and-minute string, using the device's default
 * locale and time zone.
 */
package com.cyvitec.tiku.core.customview.wheelview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择结果的显示格式
 */
public class GetTimeUtil {

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String long2StringHHmm(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Date takes milliseconds, hence the factor of 1000.
        return format.format(new Date(seconds * 1000));
    }
}
