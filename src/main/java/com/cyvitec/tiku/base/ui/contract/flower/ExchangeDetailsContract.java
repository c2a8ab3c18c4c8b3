/*
 * Declares refreshable, incremental loading of consumption details. The presenter has a first
 * request with a refresh flag and a separate call for more. The view receives each batch as a
 * SafflowerConsumptionDetailsRes plus a separate signal once everything is loaded.
 */
package com.cyvitec.tiku.base.ui.contract.flower;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.store.SafflowerConsumptionDetailsRes;

public interface ExchangeDetailsContract {
    interface View extends BaseQkRyView {
        void onCreateExchangeList(SafflowerConsumptionDetailsRes data);//生产数据
        void onAllDetailsLoadComplete();//数据全部加载完成
    }

    interface Presenter {
        //请求数据
        void requestAbreastOfTheTimes(boolean isRefresh);
        //请求更多数据
        void requestMoreData();
    }
}
