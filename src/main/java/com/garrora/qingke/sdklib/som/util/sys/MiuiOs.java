/*
 * Detects MIUI by first requiring the Xiaomi manufacturer and then checking that the MIUI version
 * system property is non-empty.
 */
package com.garrora.qingke.sdklib.som.util.sys;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断是否小米MIUI系统
 */
public class MiuiOs {

    public static boolean isMIUI() {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is read by reflection; any failure yields null, which isMIUI treats
            // as not MIUI.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
