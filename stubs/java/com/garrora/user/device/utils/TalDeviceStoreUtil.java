package com.garrora.user.device.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the device-id SDK's key-value store, kept in its own SharedPreferences.
 */
public class TalDeviceStoreUtil {

    private final SharedPreferences preferences;

    private TalDeviceStoreUtil(Context context) {
        preferences = context.getSharedPreferences("tal_device_sdk", Context.MODE_PRIVATE);
    }

    public static TalDeviceStoreUtil getSharedPrefUtil(Context context) {
        return new TalDeviceStoreUtil(context.getApplicationContext());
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
}
