package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：主界面中获取奖励成功
 */

public class EvGetAward {
}
