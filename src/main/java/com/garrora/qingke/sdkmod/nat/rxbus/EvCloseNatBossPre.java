/*
 * Event with no fields; its type alone is the message.
 */
package com.garrora.qingke.sdkmod.nat.rxbus;

/**
 * Nat 关闭内部老板键弹框
 *
 */

public class EvCloseNatBossPre {

    public EvCloseNatBossPre() {
    }

}
