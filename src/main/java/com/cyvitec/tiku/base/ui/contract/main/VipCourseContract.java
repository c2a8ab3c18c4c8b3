/*
 * Declares the Presenter and View pair for a VIP course screen. The Presenter takes requests for
 * the category list, further pages, click tracking and pin state. The View receives each result or
 * failure through its own callback.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseLoadMoreRes;
import com.cyvitec.tiku.lib.entity.mine.VipPinRes;

import java.util.List;

public interface VipCourseContract {

    interface Presenter {


        /**
         * 获取vip大类列表
         */
       void createVipCourseList(boolean isLoadingData);;
        /**
         * All three paging arguments are passed as strings, so any number formatting is left to
         * the caller.
         */
        void loadVipCourseMoreData(String categoryId, String strLoadId, String pageSize);

        void sensorsVipCardClick(String type);

        void sensorsVipCenterClick(String type);

        void getVipPinState();
    }

    interface View extends BaseQkRyView {

         void createVipCourseList(boolean isRefresh) ;
        void onCreateVipCourseList(List<HomeRecomendListPackage> packages);

        void onCreateVipCourseListEmpty();

        void onUpdateVipCourseMoreData(VipCourseLoadMoreRes courseLoadMoreRes);

        void onUpdateVipCourseMoreDataFail(String errorMsg);

        void onGetVipPinData(VipPinRes res);
    }

}
