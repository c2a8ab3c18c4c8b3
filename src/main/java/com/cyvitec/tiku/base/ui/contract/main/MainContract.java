/*
 * Declares the main screen. The presenter has argument-free calls for user info, flash-card check,
 * grade list, home ad, listener registration and primary update, plus a plan-keyed training fetch.
 * The view receives the matching results, tab switching, an update dialog and a logout Intent.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import android.content.Intent;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.HomeAdRes;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.newentity.HomeTrainDialogEntity;

public interface MainContract {
    interface View extends BaseQkView
    {

        /**
         * 记录切换tab序列号
         * @param sequence
         */
        void dialogSequence(int sequence);
        /**
         * 切换到指定tab
         * @param page
         */
        void goToPage(int page);

        void onUpdateSensorsPublicData();
        /**
         * 获取用户信息更新
         * @param user
         */
        void onUserMsg(User user);
        void checkFlashCard(boolean hasCard);
        void onHomeAd(HomeAdRes res);
        void onPrimary(int primary);

        void showUpdateApkDialog(UpdateApk data);
        void logoutLogin(Intent intent);
        //更新培训班信息
        void onHomeTrain(HomeTrainDialogEntity res);
        /**
         * This is the only view method here with a non-void return.
         */
        boolean isVisitorUser();
    }

    interface Presenter
    {
        /**
         * 获取用户信息
         */
        void getUserMsg();
        void checkFlashCard();
        void getGradeList();
        void getHomeAd();
        void registerListener();

        void primaryUpdate();

        /**
         * This is the only presenter method here that takes a parameter: a plan id string.
         */
        void getHomeTrain(String planId);
    }
}
