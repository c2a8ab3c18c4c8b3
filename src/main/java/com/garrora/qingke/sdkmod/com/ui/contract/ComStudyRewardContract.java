/*
 * Pairs a presenter that queries reward progress and claims a reward by the same reward id with a
 * view that gets a progress callback and an obtained-reward callback.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.ClassProgressInfo;

public interface ComStudyRewardContract {
    interface presenter {

        /**
         * Uses the same rewardId as getReward, which lets progress and claiming refer to the same
         * reward.
         */
        void getRewardProgress(String rewardId);

        void getReward(String rewardId);
    }

    interface View extends BaseQkView {
        /**
         * 宝箱进度回调
         */
        void rewardProgressCallback(ClassProgressInfo rewardProgresInfo);

        /**
         * 中部中间回调
         */
        void rewardObtainCallback(RewardRes rewardInfo);

    }

}
