package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The sign-in screens: a third-party account ready for its nickname, or the signed-in user.
 */
public interface LoginView extends LoadingView {
    void onAuthAccountReady(AuthAccount authAccount);

    void onUserResult(User user);
}
