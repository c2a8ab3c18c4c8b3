package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The small card of another user.
 */
public interface UserInfoView extends LoadingView {
    void showUserInfo(User user);

    /**
     * The user could not be loaded; the card closes.
     */
    void closeDialog();
}
