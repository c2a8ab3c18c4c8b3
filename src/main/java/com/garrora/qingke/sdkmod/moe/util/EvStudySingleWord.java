/*
 * Carries a dictionary id, a reward result and an int together as one public-field object set by
 * its constructor.
 */
package com.garrora.qingke.sdkmod.moe.util;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;

public class EvStudySingleWord {
    public String dictId;
    public RewardRes rewardRes;
    public int wordDetail;

    public EvStudySingleWord(String dictId, RewardRes rewardRes, int wordDetail) {
        this.dictId = dictId;
        this.rewardRes = rewardRes;
        this.wordDetail = wordDetail;
    }
}
