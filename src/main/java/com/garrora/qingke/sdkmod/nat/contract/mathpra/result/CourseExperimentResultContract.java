/*
 * Result contract whose presenter loads an experiment result by record id and whose view gets a
 * StudyRecordBean or a no-argument failure call.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.result;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;

public class CourseExperimentResultContract {
    public interface View extends BaseQkView{
        void onGetExperimentResultSuc(StudyRecordBean record);

        void onGetExperimentFail();
    }

    public interface Presenter {
        void getExperimentResult(String recordId);
    }
}
