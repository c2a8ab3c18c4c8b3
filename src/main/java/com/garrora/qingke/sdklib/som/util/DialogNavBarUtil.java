/*
 * Two calls bracket showing a dialog on a full-screen page. The first makes the window unfocusable
 * and applies immersive system UI flags; the second makes the window focusable again.
 */
package com.garrora.qingke.sdklib.som.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏页面上显示弹窗时不让导航栏弹出：show前focusNotAle，show后clearFocusNotAle
 */
public class DialogNavBarUtil {

    /**
     * 弹窗显示前调用：窗口暂不获取焦点，并隐藏导航栏
     */
    public static void focusNotAle(Window window) {
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // IMMERSIVE_STICKY lets a swipe reveal the bars only briefly. The LAYOUT_ flags lay the
        // content out as if the bars were absent, so the content does not shift when the bars show
        // or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 弹窗显示后调用：恢复窗口获取焦点
     */
    public static void clearFocusNotAle(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
