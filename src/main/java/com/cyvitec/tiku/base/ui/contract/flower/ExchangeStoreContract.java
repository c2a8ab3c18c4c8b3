/*
 * Declares a prop store that lists props in pages and exchanges or sells a prop, with a footer
 * countdown. The presenter requests data, and the view receives the prop list, the countdown
 * parts, a load-complete signal, and separate ExchangePropResult callbacks for exchange and sale.
 */
package com.cyvitec.tiku.base.ui.contract.flower;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.store.ExchangePropResult;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

public interface ExchangeStoreContract {
    interface View extends BaseQkRyView {
        void onCreateExchangeStorePrize(ExchangeStoreRes res);   //生产列表数据
        /**
         * The view receives the countdown already split into day, hour and minute, while
         * calculationFooterCountDown takes one int.
         */
        void onFooterDateUpdate(int day, int hour, int minute); //加载底部数据 道具商店开启时间
        void onAllPropLoadComplete(); // 道具加载完成
        void onCreatedPropExchangeResult(ExchangePropResult result);   // 兑换道具的结果
        void onCreatedPropSaleResult(ExchangePropResult result);  // 道具出售的结果
    }

    interface Presenter {
        void requestExchangeStoreProp(boolean isRefresh);   // 获取道具
        void requestExchangeStorePropMore();   // 获取更多
        void exchangePropAction(boolean isRefresh, int propId); //兑换道具
        /**
         * Unlike exchangePropAction, which takes an int prop id, this takes the prop id as a
         * String plus a separate int sale value.
         */
        void salePropAction(boolean isRefresh, String propId, int sale); // 出售道具
        void calculationFooterCountDown(int mCountDown);  // 倒计时
    }

}
