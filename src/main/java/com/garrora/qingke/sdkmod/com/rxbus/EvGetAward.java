package com.garrora.qingke.sdkmod.com.rxbus;

/**
 * 领取奖励
 */

public class EvGetAward {
}
