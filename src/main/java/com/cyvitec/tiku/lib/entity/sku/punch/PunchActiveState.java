/*
 * Activity status reply; isActive treats only actstate 100 as active.
 */
package com.cyvitec.tiku.lib.entity.sku.punch;

/**
 * 打卡活动状态
 */
public class PunchActiveState {
    /**
     * 打卡活动激活状态
     */
    public int actstate;
    public String msg;

    public boolean isActive() {
        return actstate == 100;
    }
}
