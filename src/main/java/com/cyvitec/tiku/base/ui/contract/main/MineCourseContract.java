/*
 * Declares the "my courses" screen. The presenter requests courses by refresh flag, plan, user,
 * status and grade, and fetches training by plan. The view receives camp data, a grade update, the
 * full course result, the course list with an other-course flag, and load-more error, end and
 * pay-update signals.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseCamp;
import com.cyvitec.tiku.lib.entity.mine.MineCourseEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;

import java.util.List;

public interface MineCourseContract {
    interface View extends BaseQkRyView {
        void onCampInfo(MineCourseCamp campData); //生成训练营数据
        void showGuide();
        void updateGrade(HomeGradeEntity data);
        /**
         * Receives the whole Result wrapper around MineCourseRes, not an unwrapped payload.
         */
        void requestEnd(Result<MineCourseRes> result);
        void loadMoreError();
        /**
         * 升级，刷新课程
         */
        void payUpdate();

        void loadMoreEnd();

        void setMineCourse(List<MineCourseEntity> list, boolean hasOtherCourse);
    }

    interface Presenter {
        void getMineCourse(boolean isRefresh, String planId, String userId, String status, String gradeId); //请求我的系列课数据
        /**
         * 获取我的培训班信息
         * @param planId
         */
        void getMineTrain(boolean isRefresh, String planId);

    }
}
