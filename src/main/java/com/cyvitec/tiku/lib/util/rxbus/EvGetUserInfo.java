/*
 * Carries a delay flag that stays false unless the boolean constructor sets it.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvGetUserInfo {
    public boolean isDelayRefresh;
    public EvGetUserInfo(){

    }

    public EvGetUserInfo(boolean delay){
        isDelayRefresh=delay;
    }
}
