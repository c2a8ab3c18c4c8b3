package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.User;

/**
 * The user's own page.
 */
public interface MineView extends LoadView {
    void showUser(User user);
}
