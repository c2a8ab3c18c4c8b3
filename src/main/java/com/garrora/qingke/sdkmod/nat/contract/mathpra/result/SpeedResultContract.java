/*
 * Speed result contract: the presenter queries by catalog, unit and record id, and the view has a
 * StudyRecordBean callback plus separate no-argument failure and empty callbacks.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.result;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;

public interface SpeedResultContract {
    interface View extends BaseQkView {
        void onGetExperimentResultSuc(StudyRecordBean record);

        void onGetExperimentFail();

        void onGetExperimentEmp();
    }

    interface Presenter {
        void getExperimentResult(String catalogId, String unitId, String recordId);
    }
}
