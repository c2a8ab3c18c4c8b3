/*
 * Declares a culture list screen with a refreshable, menu-keyed request. The view receives course
 * lists, second-level tab entries and a separate "more" list, each through its own callback. The
 * presenter also declares three tracking calls that take only strings.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.List;

public interface HomeCultureCommonListContract {
    interface View extends BaseQkRyView {
        // 生产精品课数据
        void onCreatedCultureCourseList(List<HomeRecomendListPackage> list);

        // 生产二级导航数据
        void onCreatedSecondTabData(List<HomeCultureMenuTitleRes.SecondLevel> list);

        // 生产更多列表数据
        void onCreatedCultureMoreList(List<HomeRecomendListPackage> list);

        /**
         * The view declares its own requestCultureList with only a refresh flag, while the
         * presenter's version also takes a menu id.
         */
        void requestCultureList(boolean isRefresh);
    }

    interface Presenter {
        //请求精品课，更多列表数据
        void requestCultureList(boolean isRefresh, String menuId);

        //二级导航埋点
        void sendSensorSuYangPageSecClassClick(String title, String title1);

        void sendSensorSuYangPagePayClick(String secondId, String id, String name, String title);

        void sendSensorSuYangPageShow(String title);
    }

}
