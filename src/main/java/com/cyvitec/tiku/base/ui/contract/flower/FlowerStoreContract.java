/*
 * Declares the same listing, paging, exchange and countdown flow as ExchangeStoreContract. Here
 * the sale call carries no prop id, and the view declares no callback for a sale result.
 */
package com.cyvitec.tiku.base.ui.contract.flower;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.store.ExchangePropResult;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

public interface FlowerStoreContract {
    interface View extends BaseQkRyView {
        void onCreateExchangeStorePrize(ExchangeStoreRes res);// 生产列表数据
        void onFooterDateUpdate(int day, int hour, int minute);//加载底部数据
        void onAllPropLoadComplete();//道具加载完成
        void onCreatedPropExchangeResult(ExchangePropResult result);//兑换道具
    }

    interface Presenter {
        void requestExchangeStoreProp(boolean isRefresh);//获取道具
        void requestExchangeStorePropMore();//更多数据
        void exchangePropAction(boolean isRefresh, int propId);//兑换道具
        /**
         * Takes only the refresh flag and an int sale value, so the prop being sold is not
         * identified by an argument here.
         */
        void salePropAction(boolean isRefresh, int sale);//出售道具
        void calculationFooterCountDown(int mCountDown);//倒计时
    }
}
