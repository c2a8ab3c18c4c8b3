/*
 * Reads the status bar height from the platform's own dimen resource and sets the status bar
 * colour of an activity's window.
 */
package com.cyvitec.tiku.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight2(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no status_bar_height, and that case
        // yields a height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设置状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the translucent status flag is cleared and the
        // window draws system bar backgrounds, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
