/*
 * Plain event holder with the same two strings, credits and uids.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus;

/**
 * 关闭奖励弹框事件
 */
public class EvCloseReward {


    public String credits;
    public String uids;
}
