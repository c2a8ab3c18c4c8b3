/*
 * Finds the current process name by matching this process id among the running app processes, and
 * passes through fixed strings from android.os.Build.
 */
package com.cyvitec.tiku.core.util.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 系统信息工具类：进程名、系统版本、手机型号、手机厂商
 */
public class SystemUtil {

    /**
     * 当前进程名，找不到时返回 null
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is passed on as no name.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // A pid belongs to one running process, so the first match is the name returned.
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * 系统版本号，例如 "11"
     */
    public static String getSystemVersion() {
        // RELEASE is the user-visible version string, e.g. "8.1.0", not the API level held in
        // SDK_INT.
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
