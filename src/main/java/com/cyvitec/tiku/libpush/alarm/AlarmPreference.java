/*
 * Stores reminder bookkeeping in the private preferences file "alaram": last and first app-open
 * times, a register time, whether the not-answered reminder is still needed, and the last answered
 * id and subject. Each accessor opens the file through the context from
 * QkBaseApplication.getContext(). Writes use apply(), so they return before reaching disk, while
 * later reads in the same process already see the value. AlarmManagerUtil.cancelUnStudyAlarm
 * writes the needed flag as false, and startDaysAlarm reads it.
 */
package com.cyvitec.tiku.libpush.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;

public class AlarmPreference {

    private static final String KEY_LAST_OPEN_APP_MILLS = "key_last_open_app_mills";
    private static final String KEY_FIRST_OPEN_APP_MILLS = "key_first_open_app_mills";
    private static final String KEY_FIRST_REGISTER_ALARM = "key_first_register_app_mills";
    private static final String KEY_IS_NEED_STUDY_ALARM = "key_need_study_alarm";
    private static final String KEY_LAST_STUDY_ID = "key_last_study_gid";
    private static final String KEY_LAST_STUDY_SUBJECT = "key_last_study_subject";

    static SharedPreferences getSharedPreferences() {
        return QkBaseApplication.getContext().getSharedPreferences("alaram", Context.MODE_PRIVATE);
    }

    public static long getLastOpenAppMills() {
        // Returns 0 when no open time has been stored.
        return getSharedPreferences().getLong(KEY_LAST_OPEN_APP_MILLS, 0);
    }

    /**
     * 记录最后一次启动app的时间
     */
    public static void saveLastOpenAppMills() {
        // Stamps the current wall-clock time, not a value passed in.
        getSharedPreferences().edit().putLong(KEY_LAST_OPEN_APP_MILLS, System.currentTimeMillis()).apply();
    }
    /**
     * 记录第一次启动app的时间
     */
    public static void saveFirstOpenAppMills(long mills) {
        getSharedPreferences().edit().putLong(KEY_FIRST_OPEN_APP_MILLS, mills).apply();
    }
    /**
     * 获取第一次启动app的时间
     */
    public static long getFirstOpenAppMills() {
        return getSharedPreferences().getLong(KEY_FIRST_OPEN_APP_MILLS, 0);
    }

    /**
     * 注册时间
     */
    public static void saveRegisterAppMills(long mills) {
        getSharedPreferences().edit().putLong(KEY_FIRST_REGISTER_ALARM, mills).apply();
    }
    /**
     * 获取注册时间
     */
    public static long getRegisterAppMills() {
        return getSharedPreferences().getLong(KEY_FIRST_REGISTER_ALARM, 0);
    }

    /**
     * 是否需要未答题提醒
     */
    public static boolean isNeedStudyAlarm() {
        // Defaults to true, so the reminder counts as needed until false is saved.
        return getSharedPreferences().getBoolean(KEY_IS_NEED_STUDY_ALARM, true);
    }
    /**
     * 保存是否需要未答题提醒
     */
    public static void saveNeedStudyAlarm(boolean needAlarm) {
        getSharedPreferences().edit().putBoolean(KEY_IS_NEED_STUDY_ALARM, needAlarm).apply();
    }

    /**
     * 最后一次答题的id
     */
    public static String getLastGid() {
        // Returns an empty string when no id has been stored; getLastSubject works the same way.
        return getSharedPreferences().getString(KEY_LAST_STUDY_ID, "");
    }
    public static void saveLastGid(String gid) {
        getSharedPreferences().edit().putString(KEY_LAST_STUDY_ID, gid).apply();
    }

    /**
     * 最后一次答题对应的科目
     */
    public static String getLastSubject() {
        return getSharedPreferences().getString(KEY_LAST_STUDY_SUBJECT, "");
    }
    public static void saveLastSubject(String subject) {
        getSharedPreferences().edit().putString(KEY_LAST_STUDY_SUBJECT, subject).apply();
    }
}
