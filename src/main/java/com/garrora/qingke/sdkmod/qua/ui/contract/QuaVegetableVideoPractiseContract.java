/*
 * Defines the contract for a video practice screen. The presenter fetches lesson video info and
 * saves play progress. The view gets the info or a failure, the progress report result and the
 * inherited submit callbacks.
 */
package com.garrora.qingke.sdkmod.qua.ui.contract;

import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesStudy;

public interface QuaVegetableVideoPractiseContract {
    interface Presenter {
        void getEngSpecVideoInfo(String lessonId);

        void requestSavePlayVideoProgress(StudyRec studyRec, boolean finished, boolean isUseful, boolean isSubmitStudyProCompl,boolean isOther);
    }

    interface View extends QuaVegetableBasePracticeContract.View {
        void subStudyProCompl(boolean finished, boolean success);

        void onGetVideoInfoSuccess(VegetablesStudy vegetablesStudy);

        void onGetVideoInfoFail();
    }
}
