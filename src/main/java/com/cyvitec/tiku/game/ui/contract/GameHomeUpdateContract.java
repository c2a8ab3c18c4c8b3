/*
 * Defines the presenter-view pair for a plot-building screen: the presenter fetches plot info for
 * a plan and submits a build for a plot, and the view receives the land info, one of three update
 * outcomes (updateCrit, updateSuccess, updateFailed), an error signal, and a switch for whether
 * building can be clicked.
 */
package com.cyvitec.tiku.game.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.myhome.HomeLandInfoRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeUpdateResultRes;

public interface GameHomeUpdateContract {

    interface View extends BaseQkView {
        void setBuildClickable(boolean c);

        void showError();

        void updateCrit(HomeUpdateResultRes result);

        void updateSuccess(HomeUpdateResultRes result);

        void updateFailed(HomeUpdateResultRes result);

        void homeLandInfo(HomeLandInfoRes result);
    }

    interface Presenter {
        /**
         * 获取地块信息
         *
         * @param isShowLoadingDialog
         * @param planid
         */
        void getHomeInfo(boolean isShowLoadingDialog, String planid);

        /**
         * 参与建造
         *
         * @param isShowLoadingDialog
         * @param planid
         * @param plotid
         */
        void doHomeUpdate(boolean isShowLoadingDialog, String planid, int plotid);
    }
}
