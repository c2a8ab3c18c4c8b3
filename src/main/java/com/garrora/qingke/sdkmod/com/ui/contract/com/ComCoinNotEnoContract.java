/*
 * Pairs a presenter that fetches coupon info by id and pack id with a view that receives the
 * discount data and a payment completion code.
 */
package com.garrora.qingke.sdkmod.com.ui.contract.com;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.GoodDisCount;

public interface ComCoinNotEnoContract {
    interface Presenter {
        void getCouponInfo(String id, String packid);
    }

    interface View extends BaseQkView {
        void couponInfoCompl(GoodDisCount data);
        /**
         * Reports the outcome as an int code; its values are not defined here.
         */
        void payComplete(int code);
    }

}
