/*
 * Adds display helpers on top of the inherited DeviceUtil: sp and density conversions read from
 * display metrics, and a one-call immersive mode for a window.
 */
package com.garrora.qingke.sdklib.som.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * 屏幕尺寸、单位换算等设备相关工具：程序的 DeviceUtil，加上学习模块多用的几个
 */
public class DeviceUtil extends com.cyvitec.tiku.core.util.sys.DeviceUtil {

    /**
     * 按给定资源的字体缩放把sp转成px
     */
    public static float sp2px(Resources resources, float sp) {
        // The SP unit applies both density and the user's font scale, e.g. 14sp at density 3 and
        // font scale 1.15 gives about 48.3px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 隐藏导航栏和状态栏并全屏，滑动边缘时临时显示
     */
    public static void hideNavigationBarAndFull(Window window) {
        // A null window is ignored.
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
