/*
 * Groups the reward previews to show together with a credits total.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.reward;

import java.util.List;

public class RewardWrap {
    public List<PreRewardEntity> list;
    public int credits;
}
