/*
 * Pairs a refreshable presenter request for the culture title menu with a view that builds the
 * menu from a HomeCultureMenuTitleRes and receives a selected position.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;

public interface HomeCultureContract {
    interface View extends BaseQkRyView {
        void onCreateTitleMenu(HomeCultureMenuTitleRes menuTitle); //生成标题属性数据

        void setItemLocalPosition(int position); //设置标题点击属性
    }

    interface Presenter {
        /**
         * Takes an int tab id, while a position reaches the view through setItemLocalPosition.
         */
        void updateTabSelectedId(int tabId); //设置Tab位置

        //本地化标题位置
        void localTitleMenuPosition(HomeCultureMenuTitleRes menuTitle);

        //请求精品课推荐数 ， 标题数据
        void requestCultureCourseMenuList(boolean isRefresh);

        void sensorsSearchPageClick();

    }

}
