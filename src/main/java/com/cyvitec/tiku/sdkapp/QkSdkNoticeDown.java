/*
 * Lets the host app push changes into the SDK: a user change triggers asynUserInfo on the user
 * cache, and a pay-state change posts an EvPaySuccessResult with value 1 on the default RxBus.
 */
package com.cyvitec.tiku.sdkapp;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;

public class QkSdkNoticeDown {
    public static void notifyUserChange() {
        UserInfoCache.getInstance().asynUserInfo();
    }

    /**
     * 通知支付状态改变
     */
    public static void notifyPayStateChange() {
        RxBus.getDefault().post(new EvPaySuccessResult(1));
    }

}
