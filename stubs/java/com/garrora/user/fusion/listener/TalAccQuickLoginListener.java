package com.garrora.user.fusion.listener;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;

/**
 * Stand-in for the account sign-in SDK's quick login events.
 */
public interface TalAccQuickLoginListener {

    void onLoginSuccess(TalAccResp.TokenResp response);

    void onLoginFail(TalAccErrorMsg errorMsg);

    void onClickOtherLogin();

    void onOpenLoginFail(TalAccErrorMsg errorMsg);

    void onClickClose();
}
