/*
 * Event holder with one flag, isDelayRefresh, which is false unless passed in.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus;

public class EvGetUserInfo {

    public boolean isDelayRefresh;

    public EvGetUserInfo() {

    }

    public EvGetUserInfo(boolean isDelayRefresh) {
        this.isDelayRefresh = isDelayRefresh;
    }
}
