/*
 * Declares redeeming a code: the presenter activates it and the view gets either success or a
 * failure message.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface PayOfflineCoinContract {

    interface View extends BaseQkView{

        void onCoinActiveSuccess();
        void onCoinActiveFailed(String msg);
    }

    interface Presenter {
        void coinActive(String code);
    }

}
