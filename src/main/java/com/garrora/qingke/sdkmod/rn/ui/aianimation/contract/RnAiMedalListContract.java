/*
 * Presenter asks for a medal list by teacher and class id; the view gets an AiMedalList back.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalList;

public interface RnAiMedalListContract {
    interface Presenter {
        /**
         * 获取点亮勋章列表
         *
         * @param tid  teacherid
         * @param enid class_id
         */
        void getMedalList(String tid, String enid);
    }

    interface View extends BaseQkView {
        /**
         * Receives the whole AiMedalList in one call.
         */
        void onMedalListResult(AiMedalList aiMedalList);
    }
}
