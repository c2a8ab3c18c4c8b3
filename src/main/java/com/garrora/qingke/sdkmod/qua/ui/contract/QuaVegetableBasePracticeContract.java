/*
 * Defines the contract shared by practice screens. The presenter submits practice data as a
 * key-sorted TreeMap of parameters. Each view extending this View receives either the reward on
 * success or an error message.
 */
package com.garrora.qingke.sdkmod.qua.ui.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

import java.util.TreeMap;

public interface QuaVegetableBasePracticeContract {
    interface Presenter {
        void submitVideoPracticeData(TreeMap<String, String> params);
    }

    interface View extends BaseQkView {
        /**
         * 提交答案成功
         */
        void submitAnswerSuccess(RewardRes rewardRes);

        /**
         * 提交答案失败
         */
        void submitAnswerError(String errorMsg);
    }
}
