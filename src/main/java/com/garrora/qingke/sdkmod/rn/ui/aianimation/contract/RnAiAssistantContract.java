/*
 * Pairs a presenter that requests a teacher's info by id with a view that receives the resulting
 * TeacherInfo.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.TeacherInfo;

public interface RnAiAssistantContract {

    interface Presenter {
        void requestTeacherInfo(String teacherId);

    }

    interface View extends BaseQkView {

        void showTeacherInfo(TeacherInfo teacherInfo);
    }


}
