/*
 * Hands out one device id per install: the static cache first, then shared preferences, then an id
 * derived from ANDROID_ID, else a random one, saved so later launches return it.
 */
package com.garrora.qingke.sdklib.som.util.sys;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：优先由ANDROID_ID生成，取不到时随机生成；生成后保存，之后一直不变
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "qk_sdk_device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * 部分设备共用的错误ANDROID_ID
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    private static String uuid;

    /**
     * synchronized so that concurrent first calls cannot each generate and store a different
     * random value.
     */
    public static synchronized String getUUID(Context context) {
        if (uuid != null) {
            return uuid;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        uuid = prefs.getString(PREFS_DEVICE_ID, null);
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)) {
                // A name-based UUID is deterministic, so the same ANDROID_ID always maps to the
                // same string even after the stored value is cleared.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            } else {
                uuid = UUID.randomUUID().toString();
            }
            prefs.edit().putString(PREFS_DEVICE_ID, uuid).apply();
        }
        return uuid;
    }
}
