/*
 * Pairs one argument-free presenter request for the user's subjects with view callbacks that
 * receive the subject list, a grade update, a Result-wrapped course response, and guide and
 * pay-update signals.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.mine.MineSubjectEntity;

import java.util.List;

public interface MinePagerContract {
    interface Presenter {

        /**
         * 获取我的科目信息
         */
        void getMineSubject();
    }

    interface View extends BaseQkRyView {
        void setMineSubject(List<MineSubjectEntity> props);
        void showGuide();
        void payUpdate();
        void updateGrade(HomeGradeEntity res);
        /**
         * This is the same Result-wrapped MineCourseRes callback that MineCourseContract's view
         * declares.
         */
        void requestEnd(Result<MineCourseRes> result);
    }
}
