/*
 * Base class for settings helpers that read and write typed values through a SharedPreferences
 * file. A subclass must assign both fields before any accessor runs. The put* methods write each
 * value at once with apply(), while the *NoCommit variants only stage the value until commit() is
 * called.
 */
package com.garrora.qingke.sdklib.lax.sp;

import android.content.SharedPreferences;

public class BaseSettingPreHelper {

    /**
     * Assigned by the subclass constructor; every getter reads from it, so it must be set before
     * any getter runs.
     */
    protected SharedPreferences mSharedPreferences;
    /**
     * A single editor is kept and reused, so values staged by the *NoCommit methods stay pending
     * on it until commit() or any apply() flushes them.
     */
    protected SharedPreferences.Editor mEditor;


    /**
     * Stages the value only; it is not persisted until commit() is called, and a later apply()
     * from another put* method also writes it.
     */
    protected void putStringNoCommit(String key, String value) {
        mEditor.putString(key, value);
    }

    protected void putLongNoCommit(String key, long value) {
        mEditor.putLong(key, value);
    }

    /**
     * commit() writes synchronously on the calling thread, unlike the apply() used by the
     * single-value setters.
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
