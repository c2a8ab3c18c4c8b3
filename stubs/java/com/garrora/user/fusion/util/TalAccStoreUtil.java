package com.garrora.user.fusion.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrora.user.fusion.config.TalAccConstant;

/**
 * Stand-in for the account sign-in SDK's key-value store, kept in the SDK's SharedPreferences.
 */
public class TalAccStoreUtil {

    private final SharedPreferences preferences;

    private TalAccStoreUtil(Context context) {
        preferences = context.getSharedPreferences(TalAccConstant.SP_NAME, Context.MODE_PRIVATE);
    }

    public static TalAccStoreUtil getSharedPrefUtil(Context context) {
        return new TalAccStoreUtil(context.getApplicationContext());
    }

    public String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
