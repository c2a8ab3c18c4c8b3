/*
 * Describes a target by a type tag taken from one of the four TARGET_ constants, plus coin and
 * times kept as strings; being Serializable, an instance can be passed whole, and isSaveState
 * starts true until setSaveState changes it.
 */
package com.cyvitec.tiku.lib.entity;

import java.io.Serializable;

public class TargetInfo implements Serializable {

    public final static String TARGET_TIMES = "target_times";
    public final static String TARGET_TASK = "target_task";
    public final static String TARGET_COIN = "target_coin";
    public final static String TARGET_NORMAL = "target_normal";

    /**
     * The TARGET_NORMAL default is overwritten by the constructor's argument, so passing null
     * leaves this null.
     */
    public String type = TARGET_NORMAL;

    public String coin;
    public String times;

    public boolean isSaveState = true;

    public TargetInfo(String type, String coin, String times) {
        this.type = type;
        this.coin = coin;
        this.times = times;
    }

    public void setSaveState(boolean saveState) {
        isSaveState = saveState;
    }
}
