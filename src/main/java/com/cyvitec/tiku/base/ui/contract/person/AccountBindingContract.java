/*
 * Declares the Presenter and View pair for account binding. The Presenter takes a code, and the
 * View receives user data, the resolved account, an error code or success.
 */
package com.cyvitec.tiku.base.ui.contract.person;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;

public interface AccountBindingContract {
    interface Presenter {
        void getWeixinInfo(String code);
    }

    interface View extends BaseQkView {
        void userInfoSuccess(User user);
        void onWeixinInfoResult(AuthAccount account);
        void onBindErr(int code);
        void onBindSuc();
    }
}
