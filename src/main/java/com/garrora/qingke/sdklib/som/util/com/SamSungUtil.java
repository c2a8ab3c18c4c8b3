/*
 * Runs only on Samsung devices. It calls the hidden clipboard UI manager's getInstance by
 * reflection with the application Context, so that Context is what the manager receives first. Any
 * failure, including a missing class, is printed and ignored.
 */
package com.garrora.qingke.sdklib.som.util.com;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 三星手机剪贴板管理器会持有最先传入的Context，提前用Application初始化以免泄漏Activity
 */
public class SamSungUtil {

    public static void samSungClipboard(Context context) {
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName("android.sec.clipboard.ClipboardUIManager");
            Method getInstance = clazz.getDeclaredMethod("getInstance", Context.class);
            getInstance.setAccessible(true);
            getInstance.invoke(null, context.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
