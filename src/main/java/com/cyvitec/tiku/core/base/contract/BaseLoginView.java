/*
 * Callback contract for the login flow. On top of BaseQkView's toast, loading and lifecycle hooks,
 * it adds outcomes for account login, phone binding, visitor login and a pre-login step, which a
 * presenter reports back to the view.
 */
package com.cyvitec.tiku.core.base.contract;

import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.BeforeLoginEntity;

public interface BaseLoginView extends  BaseQkView {

    void loginSuccess(int result, boolean newbie,String token,String username, User user);
    void loginFail();
    void bindSuccess(String imei, String platform,String token, String phone, User user);
    void phoneSendSuc(String phone);
    void setIsReg();
    void visitorLoginSucc(User user);
    void notBindPhone(AuthAccount authAccount);
    void visitorLoginFail();
    void onVisitorBindPhoneFail();
    void onBeforeLogin(BeforeLoginEntity beforeLoginEntity);
    void showCenterMsgToast(String msg);
}
