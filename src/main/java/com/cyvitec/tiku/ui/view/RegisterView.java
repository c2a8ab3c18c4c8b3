package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * Registration and password reset: the code was sent, the user signed in, or the screen is done.
 */
public interface RegisterView extends LoadingView {
    void startCountdown();

    void onUserResult(User user);

    void closeScreen();
}
