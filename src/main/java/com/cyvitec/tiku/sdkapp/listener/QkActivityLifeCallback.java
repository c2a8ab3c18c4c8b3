/*
 * Gives an empty body to each of the seven activity lifecycle events. Each method ignores its
 * arguments, so a subclass that is registered but overrides nothing receives every event and
 * reacts to none.
 */
package com.cyvitec.tiku.sdkapp.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity lifecycle callbacks that do nothing, so a listener overrides only the events it needs.
 */
public class QkActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * The bundle is null when the activity starts fresh and non-null when it is being recreated.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    /**
     * Nothing is written to outState here, so a subclass that needs saved state adds it itself.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
