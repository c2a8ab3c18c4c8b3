/*
 * Pairs a presenter that loads pure-video info for a pack and item, and submits watch progress,
 * with a view that receives the entity, a submit outcome, or a load failure.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

public interface ComStudyPureVideoContract {
    interface Presenter {
        void getPureVideoInfo(String packId, String itemId);

        /**
         * isFinish and isNormalNotify travel with the StudyRec; submitProgressResult reports the
         * outcome as a boolean.
         */
        void submitVideoProgress(StudyRec studyRec, boolean isFinish, boolean isNormalNotify);
    }

    interface View extends BaseQkView {
        void getPureVideoInfo(GeneralNodeEntity entity);

        void submitProgressResult(boolean isSubmit);

        void getPureVideoFail();
    }

}
