/*
 * Keeps one application Context in a static field so SDK code with no Context of its own can reach
 * it. The system creates this provider early and calls onCreate, which fills the field. If the
 * field is still empty, getApplicationContext asks the framework's ActivityThread by reflection
 * and caches whatever that returns. The query, insert, update, delete and getType overrides do
 * nothing and return null or 0, so the provider serves no data.
 */
package com.garrora.qingke.sdklib.som;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 在应用启动时由系统创建，保存全局的Application，供sdk内部随处获取Context。
 * 需在AndroidManifest中声明：
 * <provider android:name="com.garrora.qingke.sdklib.som.ApplicationContextProvider"
 * android:authorities="${applicationId}.qkContextProvider" android:exported="false" />
 */
public class ApplicationContextProvider extends ContentProvider {

    /**
     * Only an application Context or Application is ever stored here, never an Activity, which is
     * why the static-field leak warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    @Override
    public boolean onCreate() {
        sContext = getContext().getApplicationContext();
        return true;
    }

    /**
     * 全局的Application Context
     */
    public static Context getApplicationContext() {
        // Null until onCreate runs. If the reflection fallback also fails, null is returned and
        // the next call tries again; getApplication then casts that null and also returns null.
        if (sContext == null) {
            // Provider 尚未创建时（如宿主提前调用），从当前进程取Application
            sContext = currentApplication();
        }
        return sContext;
    }

    public static Application getApplication() {
        return (Application) getApplicationContext();
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
