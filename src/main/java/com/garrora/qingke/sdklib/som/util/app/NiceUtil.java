/*
 * Helpers for the player screen: dp to pixels, duration text, and finding the Activity behind a
 * Context.
 */
package com.garrora.qingke.sdklib.som.util.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;

import java.util.Locale;

/**
 * 播放页面用的尺寸、时间和Activity查找工具
 */
public class NiceUtil {

    public static int dp2px(Context context, float dpValue) {
        // The cast truncates, unlike DensityUtil.dip2px, which rounds. At density 2.75, 1dp is
        // 2.75, which gives 2 here and 3 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 毫秒时长写成mm:ss，满一小时为HH:mm:ss
     */
    public static String formatTime(long milliseconds) {
        // Zero, negative values and anything of a full day or more all show 00:00. Within range,
        // 3723000 ms is 3723 s and shows 01:02:03.
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 从Context（可能是包装过的）找到所在的Activity
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Unwraps ContextWrapper layers one at a time until an Activity appears. A chain that
            // ends in any other kind of Context gives null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
