/*
 * Pairs a refreshable presenter request taking strings sch and tas with view callbacks for the TV
 * course list, a HomeGradeEntity update and a pay-triggered refresh.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.mine.MineTVCourseEntity;

import java.util.List;

public interface MineTVCourseContract {
    interface View extends BaseQkRyView {
        void onTVCourse(List<MineTVCourseEntity> data); //显示我的电视课

        void updateGrade(HomeGradeEntity gradeEntity);

        /**
         * 付费刷新课程
         */
        void payUpdate();
    }

    interface Presenter {
        void getTVCourseList(boolean isRefresh, String sch, String tas);//请求我的电视课数据
    }
}
