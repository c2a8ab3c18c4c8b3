/*
 * Keeps one app-wide record of a current Activity through an eagerly created singleton. Callers
 * set it and read it back later; the weak reference lets a finished Activity be garbage-collected
 * rather than kept alive here.
 */
package com.garrora.qingke.sdkbas.bse.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前显示（最近一次onResume）的Activity，弱引用持有
 */
public class MyActivityManager {

    private static final MyActivityManager ourInstance = new MyActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    public static MyActivityManager getInstance() {
        return ourInstance;
    }

    private MyActivityManager() {
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        // Each call replaces the previous reference, so the getter returns null until the first
        // call or after the Activity is collected.
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
