/*
 * Stores a seconds count, and a null Long argument throws NullPointerException when it is unboxed.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：刷新入场的秒数和倒计时状态
 */

public class EvRefreshLive {
    public long sec;
    public EvRefreshLive(Long sec){
        this.sec=sec;
    }
}
