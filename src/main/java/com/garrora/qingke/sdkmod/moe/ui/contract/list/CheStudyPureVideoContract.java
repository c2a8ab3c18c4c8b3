/*
 * Pairs a plain video study screen with its presenter. The Presenter fetches node info by id and
 * submits a StudyRec. The View receives the GeneralNodeEntity, a fetch failure or the RewardRes,
 * with showHit passed back alongside it.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.list;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

public interface CheStudyPureVideoContract {

    interface Presenter {
        void getPureVideoInfo(String nodeId);

        void submitVideoProgress(StudyRec studyRec, boolean showHit, boolean isCallback);
    }

    interface View extends BaseQkView {
        void getPureVideoInfo(GeneralNodeEntity entity);

        void getPureVideoFail();

        void submitProgressResult(RewardRes rewardRes, boolean showHit);

    }
}
