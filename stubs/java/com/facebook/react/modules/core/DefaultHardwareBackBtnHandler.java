package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's interface by which the host handles a back press that JS leaves.
 */
public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
