package com.garrora.user.fusion.manager;

import android.app.Activity;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;

/**
 * Stand-in for the account sign-in SDK's quick login (a signed-in sister app on the device, or the
 * carrier's one-tap login). Neither exists here, so opening it reports onOpenLoginFail and the app
 * keeps its own login page.
 */
public class TalAccQuickLoginApi {

    TalAccQuickLoginApi() {
    }

    public void openQuickLoginManualClose(Activity activity, TalAccShareLoginConfig shareLoginConfig,
                                          TalAccOpAuthLoginConfig opAuthLoginConfig, TalAccQuickLoginListener listener) {
        if (listener == null) {
            return;
        }
        if (!TalAccSdk.getInstance().isInited()) {
            listener.onOpenLoginFail(new TalAccErrorMsg(TalAccConstant.ErrorCode.NOT_INIT, "please init first", true));
            return;
        }
        listener.onOpenLoginFail(new TalAccErrorMsg(TalAccConstant.ErrorCode.QUICK_LOGIN_UNAVAILABLE,
                "当前设备不支持一键登录", true));
    }

    /**
     * Closes a quick login page left open; none stays open here.
     */
    public void quitQuickLogin() {
    }
}
