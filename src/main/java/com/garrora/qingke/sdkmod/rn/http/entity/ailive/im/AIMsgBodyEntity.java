package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

/**
 * 聊天、答题、pk、其他消息返回
 */
public interface AIMsgBodyEntity {
}
