/*
 * Declares the Presenter and View pair for a coin summary, with success and failure callbacks and
 * a separate updateUserCoin callback.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.studycoin.CoinOfMine;

public interface StudyCoinOfMineContract {
    interface Presenter {
        void getStudyCoinOfMine(boolean isRefresh);
        
    }

    interface View extends BaseQkView {
        void onStudyCoinOfMine(CoinOfMine coinOfMine);
        void onStudyCoinOfMineFail();
        void updateUserCoin();
    }
}
