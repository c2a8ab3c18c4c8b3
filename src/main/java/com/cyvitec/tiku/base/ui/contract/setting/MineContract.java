/*
 * Declares the Presenter and View pair for a profile screen. Unlike getMineInfo, getUser returns a
 * User directly instead of through a callback.
 */
package com.cyvitec.tiku.base.ui.contract.setting;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.User;

public interface MineContract {
    interface Presenter {
        void getMineInfo(boolean isAutoSchool, boolean isGetAutoSchool);
        User getUser();
    }

    interface View extends BaseQkView {
        void userInfoSuccess(User user);
        void exitAccountSuccess(boolean isLogout);
    }
}
