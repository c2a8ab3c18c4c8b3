/*
 * Callbacks for following an activity's lifecycle steps, plus a finish callback.
 */
package com.garrora.qingke.sdkbas.bse.base.activity;

/**
 * Description:生命周期监听
 */
public interface LifeCycleListener {

    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onFinsh();
}
