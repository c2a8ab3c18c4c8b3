/*
 * Pairs a presenter request for one culture item's detail list, keyed by cultureId, with the view
 * callback receiving a list of HomeRecomendListPackage. Two more presenter calls take only strings
 * and have no matching view callback.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.List;

public interface CultureDetailListContract {
    interface View extends BaseQkView {
        /**
         * 生成列表数据
         * @param list
         */
        void onCreatedCultureDetailsList(List<HomeRecomendListPackage> list);
    }

    interface Presenter {
        /**
         * 请求数据
         * @param cultureId
         */
        void requestCultureDetailList(String cultureId);


        /**
         * Has the same four-string signature as the pay-click method in
         * HomeCultureCommonListContract.
         */
        void sendSensorSuYangPagePayClick(String secondId, String id, String name, String title);

        void sendSensorSuYangPageSumShow(String from);
    }
}
