/*
 * Carries a reward amount stored as a string, not a number.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class CommonRewardInfo {
    /**
     * 金币奖励
     */
    public String credits;
}
