/*
 * Declares paged loading of a home series-course column. The presenter takes a refresh flag, a
 * column id and a page number. The view receives a page number with a HomeCourseCloumnRes.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.course.HomeCourseCloumnRes;

public interface HomeCourseColumnContract
{
    interface View extends BaseQkRyView
    {
        /**
         * 首页系列课信息
         */
        void onHomeCourseInfo(int pageNum, HomeCourseCloumnRes res);

    }

    interface Presenter
    {
        /**
         * 获取首页系列课信息
         * @param columnId
         * @param pageNum
         */
        void getHomeCourseInfo(boolean isRefresh, String columnId, int pageNum);
    }
}
