/*
 * Pairs a numeric uid with a score that is kept as a string; it is plain data with no behaviour.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

public class PowerUnlock {

    public int uid;
    public String scores;
}
