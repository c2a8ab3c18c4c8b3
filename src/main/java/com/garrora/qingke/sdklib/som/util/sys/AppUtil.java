/*
 * Answers questions about the running app by querying Android system services: its label, whether
 * its main process is in the foreground, whether an activity tops the most recent task, lock and
 * screen state, and which activities it currently holds. Each check returns false or an empty
 * result when a service or list is unavailable rather than throwing. The methods share no state
 * and can be called in any order.
 */
package com.garrora.qingke.sdklib.som.util.sys;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.PowerManager;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用信息与常用判断工具：程序的 AppUtil，加上学习模块多用的几个
 */
public class AppUtil extends com.cyvitec.tiku.core.util.sys.AppUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用名称，取不到时返回空串
     */
    public static String getAppName() {
        Context context = ApplicationContextProvider.getApplicationContext();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * 应用是否有界面在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so a secondary process
            // named like "pkg:remote" never makes this true, even when it is in the foreground.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该Activity是否在任务栈顶（应用未退到后台）
     */
    public static boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the most recent task is fetched, and the match is by class name, so any instance of
        // the same Activity class at the top also gives true.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && top.getClassName().equals(activity.getClass().getName());
    }

    /**
     * 是否处于锁屏状态
     */
    public static boolean isScrennShou(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    /**
     * 屏幕是否点亮
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * 应用当前存在的所有Activity
     */
    public static List<Activity> getActivitiesByApplication(Application application) {
        List<Activity> list = new ArrayList<>();
        try {
            // Reads the private mActivities map of this process's ActivityThread through
            // reflection; each value is an activity record whose own activity field holds the
            // instance.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            for (Object record : activities.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                // Identity comparison keeps only activities of the given Application object, and
                // records whose activity is still null are skipped.
                if (activity != null && activity.getApplication() == application) {
                    list.add(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
