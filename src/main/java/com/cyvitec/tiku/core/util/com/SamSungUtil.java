/*
 * Runs only on devices whose Build.MANUFACTURER matches the checked string, ignoring case. It
 * calls the hidden clipboard manager's static getInstance through reflection, passing the
 * application context. Catching Throwable means a missing class or method is only logged.
 */
package com.cyvitec.tiku.core.util.com;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 三星部分机型的系统剪贴板管理器在第一次使用时持有 Activity，造成泄漏。
 * 这里提前用 Application 初始化它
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
            // The receiver is null because getInstance is static.
            getInstance.invoke(null, context.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
