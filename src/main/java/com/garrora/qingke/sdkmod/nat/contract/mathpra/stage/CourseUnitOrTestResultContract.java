/*
 * Paper result contract whose presenter loads a record by id and whose view gets a
 * StudyRecordBean, a failure call, or closePage with no arguments.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.stage;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;

public interface CourseUnitOrTestResultContract {
    interface View extends BaseQkView {
        void onGetUnitOrTestPaperS(StudyRecordBean recordBean);
        void onGetUnitOrTestPaperFail();
        void closePage();
    }

    interface Presenter {
        void getUnitOrTestPaper(String recordId);
    }
}
