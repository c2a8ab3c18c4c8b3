/*
 * Base for login screens that stores the result of a successful login in the SDK user info, the
 * session token and the settings preferences. It also gives empty or simple implementations of the
 * login view callbacks, so subclasses override only the ones they need.
 */
package com.cyvitec.tiku.base.ui.activity.base;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.core.base.contract.BaseLoginView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.toast.ErrorToast;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.BeforeLoginEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.sdkapp.QkSdkUserInfo;

/**
 * 登录
 */

public abstract class BaseLoginActivity<P extends BaseQkPresenter> extends BaseCommonActivity<P>
        implements BaseLoginView {

    public void loginSucSetLocalInfo(SettingPrefHelper settingPrefHelper, GuideOneSettingHelper guideHelper, boolean isCookieIsExpire,
                                     String type, String tal_token,User user) {
        // With a null user nothing is stored at all: only a toast is shown.
        if (user == null) {
            showToastMsg("user为空");
            return;
        }
        Log.e("loginDebug","----------------"+user.is_reg);
        // The SDK receives the token and the user as JSON whatever the cookie flag is, even when
        // the token is empty.
        QkSdkUserInfo.getInstance().loginSuccess(tal_token);
        QkSdkUserInfo.getInstance().loginSuccessUserInfo(GsonUtil.GsonString(user));
        // The user id and login type are written in both cookie cases; everything inside the
        // following branch runs only when the cookie is not expired.
        settingPrefHelper.setCurUserId(user.uid);
        settingPrefHelper.setLoginType(type);
        if (!isCookieIsExpire) {
            StaticContext.setCookieIsExpire(false);
            // An empty token only shows a toast and leaves the session token unchanged, but the
            // preference writes after it still run.
            if (TextUtils.isEmpty(tal_token)) {
                showToastMsg("tal_token为空");
            } else {
                TalAccApiFactory.getTalAccSession().setModifiedToken(tal_token);
            }
            settingPrefHelper.setNeedGetHomePower(true);
            settingPrefHelper.setTouristMode(false);
            // The first-login gift flag is written only when not yet done, so later logins leave
            // it as it is.
            if (!guideHelper.isFirstLoginGiftDone()) {
                guideHelper.setFirstLoginGiftDone();
            }
            settingPrefHelper.setPhone(user.phone);
        }
    }

    /**
     * Empty callbacks: subclasses override only the ones their screen uses.
     */
    @Override
    public void phoneSendSuc(String phone) {

    }

    @Override
    public void onVisitorBindPhoneFail() {

    }

    @Override
    public void showCenterMsgToast(String msgToast) {
        // Shows the message through ErrorToast.
        ErrorToast.showToast(msgToast);
    }

    @Override
    public void onBeforeLogin(BeforeLoginEntity beforeLoginEntity) {

    }

    @Override
    public void visitorLoginSucc(User mUser) {

    }

    @Override
    public void visitorLoginFail() {

    }

    @Override
    public void notBindPhone(AuthAccount mAccount) {

    }

    @Override
    public void bindSuccess(String account, String passWord, String tal_token, String
            loginType,User user) {

    }

    @Override
    public void loginFail() {

    }

    @Override
    public void loginSuccess(int mu, boolean is_co_user, String puid, String token,User user) {

    }

    @Override
    public void setIsReg() { //查看是否是刚注册的新用户

    }
}
