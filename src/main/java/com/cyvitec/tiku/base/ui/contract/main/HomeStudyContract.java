/*
 * Declares the home study screen. The presenter fetches home info through three overloads, loads
 * grade and book lists from a HomeGradeEntity, and declares jumpToMineActivity, which the view
 * also declares. The view receives a HomeStudyRes or an error callback, user info, and a refresh
 * event flag.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeStudyRes;

public interface HomeStudyContract {
    interface View extends BaseQkRyView {
        /**
         * 请求成功后数据更新
         * @param res
         */
        void onHomeInfo(HomeStudyRes res);
        /**
         * 请求成功后数据更新失败
         */
        void onHomeInfoError();

        /**
         * 用户信息
         * @param user
         */
        void onUserMsg(User user);

        /**
         * 刷新用户信息
         * @param isAddReward
         */
        void onEventRefresh(boolean isAddReward);

        //跳转到Me 页面
        void jumpToMineActivity();

    }

    interface Presenter {
        /**
         * 获取首页数据信息
         * @param userId
         * @param gradeId
         * @param schoolGradeId
         */
        void getHomeInfoWithGrade(boolean isRefresh, String userId, String gradeId);
        /**
         * This overload adds a school grade id to the user and grade ids, while the overload below
         * takes only the refresh flag.
         */
        void getHomeInfoWithGrade(boolean isRefresh, String userId, String gradeId, String schoolGradeId);
        void getHomeInfoWithGrade(boolean isRefresh);
        //获取列表数据
        void getGradeAndBookList(HomeGradeEntity mHomeGradeEntity);
        //跳转到me 页面
        void jumpToMineActivity();
    }
}
