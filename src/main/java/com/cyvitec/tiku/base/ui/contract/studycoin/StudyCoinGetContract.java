/*
 * Declares the Presenter and View pair that fetches a HomePowerRes, with a flag marking pull-down
 * refreshes.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;

public interface StudyCoinGetContract {
    interface Presenter {
        void getStudyCoin(boolean isPullDown);
        
    }

    interface View extends BaseQkView {
        void coinSuccess(HomePowerRes res);
    }
}
