/*
 * Computes a Point whose width is the screen width minus left and right margins converted from dp.
 * The height is always the full screen height.
 */
package com.cyvitec.tiku.core.util;

import android.content.Context;
import android.graphics.Point;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class ParentSizeUtil {

    public static Point getKnoKnowledgePoint(Context context) {
        int w = DeviceUtil.getScreenW(context);
        int h = DeviceUtil.getScreenH(context);
        // Takes a fixed 30dp off each side. For example, a 1080px screen at density 3 gives 1080 −
        // 90 − 90 = 900.
        w -= DeviceUtil.dip2px(context, 30);
        w -= DeviceUtil.dip2px(context, 30);
        return new Point(w, h);
    }

    public static Point getCustomTextViewPoint(Context context, int left, int right) {
        int w = DeviceUtil.getScreenW(context);
        int h = DeviceUtil.getScreenH(context);
        w -= DeviceUtil.dip2px(context, left);
        w -= DeviceUtil.dip2px(context, right);
        return new Point(w, h);
    }
}
