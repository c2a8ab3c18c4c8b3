/*
 * Reads the screen orientation and switches an Activity between portrait and landscape, mapping
 * everything to two constants, VERTICAL and HORIZONTAL. changeOrientation reads the current value
 * with getOrientation, flips it, tells the optional listener, then applies it through
 * forceOrientation, which also turns fullscreen on for landscape and off for portrait.
 */
package com.cyvitec.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import com.cyvitec.videoplayer.controller.OnScreenChangeListener;

public class OrientationUtil {
    public static final int VERTICAL = 0;   //竖屏
    public static final int HORIZONTAL = 1; //横屏

    /**
     * 获取屏幕方向
     *
     * @param context
     * @return
     */
    public static int getOrientation(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only landscape counts as HORIZONTAL; portrait, square and undefined all report VERTICAL.
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ?
                HORIZONTAL : VERTICAL);
    }

    /**
     * 屏幕方向
     *
     * @param activity
     * @param orientation
     */
    public static void forceOrientation(Activity activity, int orientation) {
        int current_orientation = activity.getRequestedOrientation();
        Window window = activity.getWindow();
        if (orientation == HORIZONTAL) {
            // The requested orientation is changed only from unspecified or the opposite fixed
            // value, so any other requested mode, such as a sensor-based one, is left as it is.
            if (current_orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    || current_orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //横屏强制全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (current_orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    || current_orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            WindowManager.LayoutParams params = window.getAttributes();
            // Fullscreen is removed by masking the flag out of the window attributes and writing
            // them back, then the no-limits layout flag is cleared as well.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);

            //清楚全屏标记。
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void changeOrientation(Activity activity, OnScreenChangeListener l) {
        // The target is the opposite of what the configuration shows now, so each call flips
        // between the two.
        int orientation = getOrientation(activity) == VERTICAL ? HORIZONTAL : VERTICAL;
        if (l != null) {
            // The listener learns the new value before the Activity is actually rotated.
            l.OnScreenChange(orientation);
        }
        forceOrientation(activity, orientation);
    }
}
