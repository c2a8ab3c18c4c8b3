/*
 * Pairs a presenter call keyed by an active id with two view callbacks: success receives a
 * vipIdKey string, and failure receives nothing.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface VIPTrialContract {
    interface View extends BaseQkView {
        /**
         * 领取VIP成功
         */
        void vipReceiveSuc(String vipIdKey);
        /**
         * 领取VIP失败
         */
        void vipReceiveFail();
    }

    interface Presenter {
        /**
         * 领取VIP
         * @param activeId
         */
        void vipReceive(String activeId);
    }
}
