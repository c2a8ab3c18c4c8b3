/*
 * Eagerly created singleton through which any code can store one Activity and fetch it later. Each
 * setCurrentActivity call replaces the previous reference, so the last caller wins.
 */
package com.cyvitec.tiku.core.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的 Activity。只持有弱引用，页面销毁后不会被它留住
 */
public class MyActivityManager {

    private static final MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    /**
     * 当前 Activity，没有记录或已被回收时返回 null
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        // The reference is null until the first setCurrentActivity call. Passing null to the
        // setter also makes this return null.
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
