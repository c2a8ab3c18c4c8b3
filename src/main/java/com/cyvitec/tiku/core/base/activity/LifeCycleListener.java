/*
 * Callbacks BaseQkActivity forwards from its lifecycle methods and finish.
 */
package com.cyvitec.tiku.core.base.activity;

public interface LifeCycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onFinsh();
}
