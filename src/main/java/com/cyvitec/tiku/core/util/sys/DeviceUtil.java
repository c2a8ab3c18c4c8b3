/*
 * Converts between dp, sp and px and reads screen size, density and system bar metrics.
 * Conversions taking a Context use that context's display metrics, while the single-argument ones
 * use Resources.getSystem(), and both round by adding 0.5 before truncating. getRealSize supplies
 * the full panel size, falling back to the usable display metrics when no WindowManager is
 * available, and isNavigationBarShowing compares the two.
 */
package com.cyvitec.tiku.core.util.sys;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸、单位换算等设备相关工具
 */
public class DeviceUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to nearest for positive values; e.g. 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dipTopx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static float dp2px(Resources resources, float dp) {
        // Unlike the int versions this returns the unrounded float, e.g. 10 dp at density 2.75
        // gives 27.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * 按系统屏幕密度把 dp 转成 px
     */
    public static int dpToPx(float dp) {
        // Resources.getSystem() uses the system display metrics, so results can differ from dip2px
        // when a context's resources carry their own density.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so the same sp grows when larger
        // text is chosen.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 对话框宽度：屏幕宽度的 80%
     */
    public static int getDialogW(Context context) {
        // The 80% width is truncated, e.g. a 1079 px wide screen gives 863 px.
        return (int) (getScreenW(context) * 0.8f);
    }

    /**
     * 包含导航栏在内的屏幕真实宽度
     */
    public static int getScreenRealWidth(Context context) {
        return getRealSize(context).x;
    }

    /**
     * 包含导航栏在内的屏幕真实高度
     */
    public static int getScreenRealHeight(Context context) {
        return getRealSize(context).y;
    }

    private static Point getRealSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the usable area stands in for the real size, so
        // isNavigationBarShowing then sees no gap and reports false.
        if (wm == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
            return point;
        }
        Display display = wm.getDefaultDisplay();
        // getRealSize includes the system decorations, unlike DisplayMetrics.widthPixels and
        // heightPixels.
        display.getRealSize(point);
        return point;
    }

    /**
     * 屏幕对角线尺寸（英寸），取不到时返回 0
     */
    public static double getScreenInch(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        // Zero or negative dpi would give an infinite or negative size, so 0 is returned instead.
        if (dm.xdpi <= 0 || dm.ydpi <= 0) {
            return 0;
        }
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        // Inches per axis are pixels over dpi, then the diagonal follows by Pythagoras; e.g. 1080
        // px and 1920 px at 400 dpi give 2.7 and 4.8, about 5.5 inches.
        return Math.sqrt(w * w + h * h);
    }

    /**
     * 屏幕为 large 及以上尺寸时视为平板
     */
    public static boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared, so LARGE and XLARGE count as a tablet
        // and SMALL or NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The dimension is looked up by name in the framework package; an id of 0 means not found
        // and gives height 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 底部导航栏高度
     */
    public static int getNavigationBarHeight1(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 底部导航栏是否显示：真实高度（或宽度）比可用区域大时说明导航栏占了位置
     *
     * @param portrait true 按竖屏比较高度，false 比较宽度
     */
    public static boolean isNavigationBarShowing(Context context, boolean portrait) {
        Point real = getRealSize(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (portrait) {
            // A positive gap between real and usable height is taken as the navigation bar;
            // portrait false compares widths instead, for a bar at the side.
            return real.y - dm.heightPixels > 0;
        }
        return real.x - dm.widthPixels > 0;
    }

    public static boolean isHUAWEI() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
