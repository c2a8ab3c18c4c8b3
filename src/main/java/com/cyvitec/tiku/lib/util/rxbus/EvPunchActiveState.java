package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：训练营打卡成功，且后台活动奖励成功，延迟刷新界面，获取魔力值即可
 */

public class EvPunchActiveState {
}
