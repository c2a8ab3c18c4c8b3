package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * Screen facts for laying out the live classroom: the Huawei notch and the status bar height.
 */
public class AiLiveScreenUtils {

    private static final String HUAWEI_NOTCH_CLASS = "com.huawei.android.util.HwNotchSizeUtil";

    /**
     * Whether a Huawei device reports a notch. False on every other device.
     */
    public static boolean hasNotchAtHuawei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass(HUAWEI_NOTCH_CLASS);
            Method method = util.getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The Huawei notch as {width, height} in pixels, {0, 0} when there is none.
     */
    public static int[] getNotchSizeAtHuawei(Context context) {
        int[] size = new int[]{0, 0};
        try {
            Class<?> util = context.getClassLoader().loadClass(HUAWEI_NOTCH_CLASS);
            Method method = util.getMethod("getNotchSize");
            size = (int[]) method.invoke(util);
        } catch (Exception e) {
            // no notch information on this device
        }
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
