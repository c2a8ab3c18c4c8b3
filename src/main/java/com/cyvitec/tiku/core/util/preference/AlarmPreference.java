/*
 * Static accessors over one private SharedPreferences file holding millisecond timestamps, a
 * reminder flag and the last study id and subject. Every write uses apply, which updates the
 * in-memory values at once and saves to disk in the background. Reads fall back to defaults when a
 * key is absent: 0 for times, true for the flag and an empty string for the text values.
 */
package com.cyvitec.tiku.core.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;

public class AlarmPreference {
    private static final String KEY_LAST_OPEN_APP_MILLS = "key_last_open_app_mills";
    private static final String KEY_FIRST_REGISTER_ALARM = "key_first_register_app_mills";
    private static final String KEY_IS_NEED_STUDY_ALARM = "key_need_study_alarm";
    private static final String KEY_LAST_STUDY_ID = "key_last_study_gid";
    private static final String KEY_LAST_STUDY_SUBJECT = "key_last_study_subject";
    private static final String KEY_FIRST_OPEN_APP_MILLS = "key_first_open_app_mills";

    /**
     * Looked up by name on every call; Android returns the same cached instance for the same name.
     */
    static SharedPreferences getSharedPreferences() {
        return QkBaseApplication.getContext().getSharedPreferences("alaram", Context.MODE_PRIVATE);
    }

    public static long getLastOpenAppMills() {
        return getSharedPreferences().getLong(KEY_LAST_OPEN_APP_MILLS, 0);
    }

    /**
     * Unlike the other save methods, it stores the current wall-clock time instead of a
     * caller-supplied value.
     */
    public static void saveLastOpenAppMills() {
        getSharedPreferences().edit().putLong(KEY_LAST_OPEN_APP_MILLS, System.currentTimeMillis()).apply();
    }

    public static void saveFirstOpenAppMills(long time) {
        getSharedPreferences().edit().putLong(KEY_FIRST_OPEN_APP_MILLS, time).apply();
    }

    public static long getFirstOpenAppMills() {
        return getSharedPreferences().getLong(KEY_FIRST_OPEN_APP_MILLS, 0);
    }

    public static void saveRegisterAppMills(long time) {
        getSharedPreferences().edit().putLong(KEY_FIRST_REGISTER_ALARM, time).apply();
    }

    public static long getRegisterAppMills() {
        return getSharedPreferences().getLong(KEY_FIRST_REGISTER_ALARM, 0);
    }

    /**
     * Reads true until saveNeedStudyAlarm(false) has been called.
     */
    public static boolean isNeedStudyAlarm() {
        return getSharedPreferences().getBoolean(KEY_IS_NEED_STUDY_ALARM, true);
    }

    public static void saveNeedStudyAlarm(boolean needAlarm) {
        getSharedPreferences().edit().putBoolean(KEY_IS_NEED_STUDY_ALARM, needAlarm).apply();
    }

    public static String getLastGid() {
        return getSharedPreferences().getString(KEY_LAST_STUDY_ID, "");
    }

    public static void saveLastGid(String gid) {
        getSharedPreferences().edit().putString(KEY_LAST_STUDY_ID, gid).apply();
    }

    public static String getLastSubject() {
        return getSharedPreferences().getString(KEY_LAST_STUDY_SUBJECT, "");
    }

    public static void saveLastSubject(String subject) {
        getSharedPreferences().edit().putString(KEY_LAST_STUDY_SUBJECT, subject).apply();
    }
}
