/*
 * Pairs a presenter that opens a reward or fetches the pre-reward list for a pack and item with a
 * view. Each request has a success callback and a failure callback.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.ClassProgressInfo;

public interface ComOpenRewardContract {
    interface Presenter {
        void openReward(String packId, String itemId);

        void getPreRewardList(String packId, String itemId);
    }

    interface View extends BaseQkView {
        /**
         * Both success callbacks pass a done score count first, followed by the payload.
         */
        void onGetPreRewardListSuccess(int doneScoreNum, ClassProgressInfo rewardRes);

        void onGetPreRewardListFailed();

        void onOpenRewardSuccess(int doneScoreNum, RewardRes rewardRes);

        void onOpenRewardFailed();
    }

}
