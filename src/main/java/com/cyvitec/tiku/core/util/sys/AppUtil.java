/*
 * Static helpers around the app and its process: package version and label, lenient parsing and
 * list checks, ActivityManager queries for low RAM, running services and tasks, reading a text
 * file, and wiping WebView cookies and storage. Each method works only from its arguments or, in
 * isOpenGameAnim, the application context from QkBaseApplication, and none keeps state. Failures
 * become neutral values such as an empty string, 0 or false instead of exceptions.
 */
package com.cyvitec.tiku.core.util.sys;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.core.app.NotificationManagerCompat;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.lib.entity.classes.ClassesTeamItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

/**
 * 应用信息与常用判断工具
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Both version getters share getPackageInfo, which yields null when the package lookup
        // fails, so they return "" and 0 then.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用名称，取不到时返回空串
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * 首选的 CPU 架构，例如 "arm64-v8a"
     */
    public static String getCpuABI() {
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the ABI the device prefers.
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return "";
    }

    public static boolean isEmptyColls(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 下标越界或列表为空时返回 true
     */
    public static boolean isIllegalIndex(List<?> list, int index) {
        // For example, a list of size 3 accepts indexes 0 to 2; -1 and 3 are illegal, as is any
        // index when the list is null.
        return list == null || index < 0 || index >= list.size();
    }

    /**
     * 字符串转 int，空串或格式不对时返回 0
     */
    public static int string2Int(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Whitespace around the digits is trimmed first, so " 42 " gives 42, while "4.2" or a
            // value beyond the int range throws NumberFormatException and gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字符串转 long，空串或格式不对时返回 0
     */
    public static long string2Long(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Same rules as string2Int, with the long range.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 以 key 把 text 拆成前后两段：{key 前的部分, key 后的部分}。text 中没有 key 时只返回 {text}
     */
    public static String[] SplitString(String key, String text) {
        // A null text yields a one-element array holding an empty string, so index 0 can be read
        // on every path.
        if (text == null) {
            return new String[]{""};
        }
        if (TextUtils.isEmpty(key)) {
            return new String[]{text};
        }
        // Only the first occurrence splits; e.g. key "-" on "a-b-c" gives {"a", "b-c"}, and a key
        // at the very end gives an empty second part.
        int index = text.indexOf(key);
        if (index < 0) {
            return new String[]{text};
        }
        return new String[]{text.substring(0, index), text.substring(index + key.length())};
    }

    /**
     * 小队成员是否全部完成计划（进度都到 100）。没有成员时为 false
     */
    public static boolean isTeamAllDone(List<ClassesTeamItem> list) {
        // Checking for empty first keeps the loop's final true from applying to a list with no
        // members.
        if (isEmptyColls(list)) {
            return false;
        }
        for (ClassesTeamItem item : list) {
            // A null entry counts as unfinished; progress above 100 still counts as done.
            if (item == null || item.progress < 100) {
                return false;
            }
        }
        return true;
    }

    /**
     * 游戏场景动画是否播放：低内存设备上不播放
     */
    public static boolean isOpenGameAnim() {
        Context context = QkBaseApplication.getContext();
        if (context == null) {
            // Without an application context the animation stays on, as it also does when the
            // service is missing.
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null || !manager.isLowRamDevice();
    }

    /**
     * 能否取到 ActivityManager
     */
    public static boolean isOpenActivtyMangerSuccess(Context context) {
        return context.getSystemService(Context.ACTIVITY_SERVICE) != null;
    }

    /**
     * 指定类名的服务是否正在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The full class name must match exactly; info.service is checked for null before its
            // class name is read.
            if (info.service != null && TextUtils.equals(className, info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用的任务栈里是否有该简单类名的页面（栈底或栈顶）
     */
    @SuppressWarnings("deprecation")
    public static boolean isActivityExist(Context context, String simpleName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Only the top and base activity of each task are compared, so a page in the middle of
            // a task's stack is not found.
            if (isSameActivity(task.topActivity, simpleName) || isSameActivity(task.baseActivity, simpleName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameActivity(ComponentName component, String simpleName) {
        // Matching on "." plus the simple name keeps "MainActivity" from matching
        // "OtherMainActivity", though the same simple name in two packages still matches.
        return component != null && component.getClassName().endsWith("." + simpleName);
    }

    /**
     * 是否有页面能处理该 intent
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, the ones
        // an implicit startActivity can reach.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 读取文本文件全部内容，读不到时返回空串
     */
    public static String getJson(String filePath, Context context) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // The file is decoded as UTF-8.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them;
                // JSON parses the same, but other text loses its breaks.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // An IOException part way through leaves what was read so far in the builder, which is
            // still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * 退出登录时清除 WebView 的 cookie 与网页存储
     */
    public static void clearCookiesAndCache(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // With a null callback the removal result is not reported; flush then persists the cookie
        // store.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        // Clears data held by the JavaScript storage APIs for all origins.
        WebStorage.getInstance().deleteAllData();
    }
}
