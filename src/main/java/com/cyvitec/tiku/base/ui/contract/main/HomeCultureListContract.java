/*
 * Declares the recommended culture list, keyed by a menu id. Both view and presenter declare a
 * request method; only the presenter's version takes arguments. The view receives results as a
 * list of HomeRecomendListPackage.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.List;

public interface HomeCultureListContract {
    // 首页精品课 二级分类 请求数据标识
    String FIELD_ARGUMENT_MENU_ID = "menuId";

    interface View extends BaseQkRyView {
        // 请求精品课, 推荐列表数据
        void requestRecommendCultureList();

        // 生成精品课, 推荐列表数据
        void onCreatedRecommendCultureList(List<HomeRecomendListPackage> list);

    }

    interface Presenter {
        //请求精品课, 推荐列表数据
        void requestRecommendCultureList(boolean isRefresh, String menuId);

        //精品课推荐广告点击埋点
        void sendSensorAdCourseClick(String s, String s1, java.lang.String s2, java.lang.String s3);

        void sendSensorSuYangPageShow(String title);
    }


}
