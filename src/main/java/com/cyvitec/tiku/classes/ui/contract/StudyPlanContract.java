/*
 * Declares the study plan view and presenter: one request reads plan info by class id and one adds
 * a plan, with separate success, failure and close-page callbacks.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddRes;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanRes;

public interface StudyPlanContract {

    interface View extends BaseQkView {

        void onStudyPlanInfo(StudyPlanRes studyPlanRes);

        void onAddStudyPlan(StudyPlanAddRes studyPlanAddRes);

        void onAddStudyPlanFail();

        void closePage();

    }


    interface Presenter   {
        void getStudyPlanInfo(String classId);

        /**
         * Price, real price and amount all arrive as strings, so any numeric parsing falls to
         * implementers.
         */
        void addStudyPlan(String cid, String userId, String classId, String price, String realPrice, String amount);

    }
}
