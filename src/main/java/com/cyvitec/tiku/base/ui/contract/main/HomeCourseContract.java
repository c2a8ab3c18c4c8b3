/*
 * Pairs a refreshable home recommendation fetch, keyed by user id, grade id and tab, with the view
 * callback that takes a HomeRecomRes.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomRes;

public interface HomeCourseContract
{
    interface View extends BaseQkRyView
    {
        /**
         * 首页系列课信息
         */
        void onHomeRecomInfo(HomeRecomRes res);

        /**
         * The view also exposes loadDate, showGuide and a page-selected hook keyed by course id;
         * the presenter declares no counterpart for any of them.
         */
        void loadDate();

        void showGuide();

        void onPageSelected(String courseId);
    }

    interface Presenter
    {
        /**
         * 获取首页系列课信息
         * @param userId
         * @param gradeId
         * @param tab
         */
        void getHomeRecomInfo(boolean isRefresh, String userId, String gradeId, String tab);

    }
}
