/*
 * Presenter for LoginBindPhoneActivity, on top of the shared login flow of AccountPresenter.
 * sendMyServerToTalCode checks the phone number locally, then asks UserServiceApi to send a
 * verification code, passing the fusion SDK client id and device id. The reply is observed on the
 * main thread and reported through toasts and phoneSendSuc. Login success from the inherited flow
 * is passed to the view by loginDbSuccess.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import android.text.TextUtils;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.cyvitec.tiku.base.ui.activity.login.LoginBindPhoneActivity;
import com.cyvitec.tiku.base.ui.contract.login.LoginBindContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class LoginBindPresenter extends AccountPresenter<LoginBindContract.View, LoginBindPhoneActivity>
        implements LoginBindContract.Presenter {


    @Inject
    UserServiceApi userServiceApi;


    @Inject
    SettingPrefHelper helper;


    @Inject
    public LoginBindPresenter() {
        super();
    }


    @Override
    public void attachView(LoginBindContract.View view, LoginBindPhoneActivity attachContext) {
        super.attachView(view, attachContext);
    }

    /**
     * The int parameter shadows the inherited loginType field, so this.loginType is the field
     * value, not the argument.
     */
    @Override
    protected void loginDbSuccess(final int loginType, final User user) {

        if (getView() == null) {
            return;
        }

        getView().loginSuccess(loginType, isTouristModeLogin, this.loginType, talToken, user);
    }

    @Override
    protected void loginDbFail() {

    }

    @Override
    public void sendMyServerToTalCode(final String phone) {

        // Length is checked before the pattern. A 10-digit string fails here with the first toast,
        // while an 11-character string that ValidateUtil rejects gets the second.
        if (TextUtils.isEmpty(phone)
                || phone.length() != 11) {
            getView().showToastMsg("手机号格式不对或者是格式错误哦");
            return;
        } else if (!ValidateUtil.validatePhone(phone)) {
            getView().showToastMsg("手机号格式不对哦");
            return;
        }

        // The SDK client id and device id are read just before the request and sent with the phone
        // number and the fixed "8" argument.
        String clientID = TalAccSdk.getInstance().getClienId();
        String onlyDeviceId = TalDeviceUtils.getOnlyDeviceId();
        // The loading dialog opens before the request, and both onError and onSuccess hide it, so
        // either reply closes it.
        getView().showLoadingDialog();
        // observeOn moves the callbacks onto the main thread so they can touch the view. compose
        // ties the request to the view's lifecycle.
        userServiceApi.sendMyServerToTalCode(phone, "8", clientID, onlyDeviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {

                        getView().hideLoadingDialog();
                        getView().showToastMsg("验证码发送成功，请注意查收");

                        // After the success toast, the view receives the number the code was sent
                        // to.
                        getView().phoneSendSuc(phone);

                    }
                });

    }


}
