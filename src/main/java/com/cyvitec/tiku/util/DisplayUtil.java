package com.cyvitec.tiku.util;

import android.content.Context;

import com.cyvitec.tiku.core.util.sys.ScreenUtil;

/**
 * Screen sizes of the older screens, from the program's helpers.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int dp2px(Context context, int dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }
}
