package com.garrora.qingke.sdkmod.com.rxbus;

/**
 * 关闭单元预习的弹窗
 */
public class EvCloseUnitPre {
}
