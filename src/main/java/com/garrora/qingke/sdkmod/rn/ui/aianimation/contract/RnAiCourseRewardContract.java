/*
 * Presenter fetches course rewards for a teacher and class; the view receives a CourseUser list or
 * a failure signal.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.CourseUser;

import java.util.List;

public interface RnAiCourseRewardContract {
    interface Presenter {
        void getCourseReward(String teacherId, String classId);
    }
    interface View extends BaseQkView {
        void networkDataFail();

        void courseRewardList(List<CourseUser> entityList);
    }
}
