/*
 * Wraps a SharedPreferences instance and its Editor for subclasses. Typed getters read straight
 * from mSharedPreferences. Writers all go through the one shared mEditor, either applied at once
 * or staged for a later batch commit.
 */
package com.garrora.qingke.sdkbas.bse.sp.base;

import android.content.SharedPreferences;

/**
 * 对SharedPreferences封装
 */
public class BaseSettingPreHelper {
    /**
     * Neither field is assigned here, so a subclass must set both before any getter or writer
     * runs.
     */
    protected SharedPreferences mSharedPreferences;
    protected SharedPreferences.Editor mEditor;

    /**
     * Stages the value only. It reaches storage on the next commit(), or on any put method that
     * calls apply, since every writer shares one Editor and its pending edits.
     */
    protected void putStringNoCommit(String key, String value) {
        mEditor.putString(key, value);
    }

    protected void putLongNoCommit(String key, long value) {
        mEditor.putLong(key, value);
    }

    /**
     * Writes all staged edits synchronously; the boolean result of commit is dropped.
     */
    protected void commit() {
        mEditor.commit();
    }

    protected void putString(String key, String value) {
        mEditor.putString(key, value);
        mEditor.apply();
    }

    protected void putInt(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    protected void putLong(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.apply();
    }


    protected void putFloat(String key, float value) {
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    protected void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }


    protected String getString(String key, String def) {
        return mSharedPreferences.getString(key, def);
    }

    protected int getInt(String key, int def) {
        return mSharedPreferences.getInt(key, def);
    }

    protected long getLong(String key, long def) {
        return mSharedPreferences.getLong(key, def);
    }

    protected float getFloat(String key, float def) {
        return mSharedPreferences.getFloat(key, def);
    }

    protected boolean getBoolean(String key, boolean def) {
        return mSharedPreferences.getBoolean(key, def);
    }
}
