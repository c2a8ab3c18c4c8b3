/*
 * Declares the home sync screen. The presenter fetches home info by refresh flag and grade id,
 * declares jumpToMineActivity (also declared on the view), and posts a batch id. The view receives
 * a HomeSyncRes or an error callback, user info, a refresh flag, a subject tip and a countdown
 * start.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeSyncRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookSave;

public interface HomeSyncContract {
    interface View extends BaseQkRyView {
        /**
         * 请求成功后数据更新
         * @param res
         */
        void onHomeInfo(HomeSyncRes res);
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

        void showSubjectTip(TeachingBookSave mTeachingBookSave);


        /**
         * Receives the remaining time as a single long value.
         */
        void startLiveCountDown(long timeLeft);
    }

    interface Presenter {
        /**
         * 获取首页数据信息
         * @param gradeId
         */
        void getHomeInfoWithGrade(boolean isRefresh, String gradeId);
        //跳转到me 页面
        void jumpToMineActivity();
        /**
         * Takes a batch id string and has no matching callback on the view.
         */
        void postStopShowCamp(String batchId);
    }
}
