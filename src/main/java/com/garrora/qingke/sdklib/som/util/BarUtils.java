/*
 * Hides or shows one window's status bar by setting or clearing FLAG_FULLSCREEN; a null window
 * leaves everything unchanged.
 */
package com.garrora.qingke.sdklib.som.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏显示与隐藏
 */
public class BarUtils {

    public static void setStatusBarVisibility(Window window, boolean isVisible) {
        if (window == null) {
            return;
        }
        if (isVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
