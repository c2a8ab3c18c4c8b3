/*
 * Declares the Presenter and View pair that loads a CoinShortRes for a course and category id. The
 * View also declares UMengStatistics, which takes no arguments.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.studycoin.CoinShortRes;

public interface StudyCoinShortContract {
    interface Presenter {
        void getCoinShortInfo(boolean isPullDown,String courseId,String categoryId);
        
    }

    interface View extends BaseQkView {
        void onCoinShortInfo(CoinShortRes coinShortRes);
        void UMengStatistics();
    }
}
