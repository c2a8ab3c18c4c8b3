/*
 * Base contract for course study screens: the view reports only a load failure, and the presenter
 * takes class and unit ids for course content, plus StudyRec records with flags for schedule,
 * answer and credit calls.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.base;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;

public interface CheSynBaseCourseStudyContract {
    interface View extends BaseQkView {
        void loadDataFail();
    }

    interface Presenter {
        void getCourseContentInfo(boolean showLoading, String classId, String unitId);

        void recordSubmitSchedule(boolean isFirst, boolean isSubmit, StudyRec r);

        void recordSubmitAnswer(boolean isFlash, boolean isSubmit, StudyRec r);

        void subStudyCredits(StudyRec rec, boolean isRec, int schedule, int isFinish);
    }
}
