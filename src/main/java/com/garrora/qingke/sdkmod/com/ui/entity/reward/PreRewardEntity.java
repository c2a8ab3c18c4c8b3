/*
 * Preview entry for a reward, with every text field defaulting to an empty string.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.reward;

public class PreRewardEntity {
    public String id = "";
    public String tid = "";
    public String name = "";
    public String icon = "";
    public String quality = "";
}
