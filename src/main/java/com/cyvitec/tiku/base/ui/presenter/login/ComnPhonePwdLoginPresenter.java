/*
 * Handles two sign-in paths for a phone and password screen, each showing a loading dialog first.
 * uidLogin calls the app's user service directly. phonePwdLogin asks an external account API for a
 * login code and passes it to the inherited loginAppServer. A user returned by uidLogin goes to
 * the inherited loginInDb. loginDbSuccess then registers the push client and reports the user to
 * the view together with inherited login state.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.login.ComnPhonePwdLoginActivity;
import com.cyvitec.tiku.base.ui.contract.login.ComnPhonePwdLoginContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

/**
 * 手机号登录会话层处理
 */
public class ComnPhonePwdLoginPresenter extends AccountPresenter<ComnPhonePwdLoginContract.View, ComnPhonePwdLoginActivity>
        implements ComnPhonePwdLoginContract.Presenter {

    /**
     * Assigned by member injection after the constructor, not inside it.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public ComnPhonePwdLoginPresenter() {
    }

    @Override
    protected void loginDbSuccess(int type, User user) {
        // Returns early if the view has already detached.
        if (getView() == null) return;

        // Push registration runs before the view is told of the success.
        postPushClientId();

        // isTouristModeLogin, loginType and talToken are inherited fields, not set in this class.
        getView().loginSuccess(type,
                isTouristModeLogin,
                loginType,
                talToken, user);
    }

    @Override
    protected void loginDbFail() {
    }

    public void uidLogin(String uid, String userId, String token) {
        // Always shows the loading dialog; both callbacks hide it.
        getView().showLoadingDialog();
        userServiceApi.uidLogin(uid, userId, token)
                .compose(getView().<Result<User>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<User> result) {

                        getView().hideLoadingDialog();

                        // A response without a user stops with a toast and does not reach
                        // setTalToken or loginInDb.
                        if ( result.res == null ) {
                            getView().showToastMsg("没有返回用户信息");
                            return;
                        }

                        // The token is taken from the whole result before the user is saved with
                        // type 2.
                        setTalToken(result);
                        loginInDb(2, result.res);
                    }
                });

    }

    public void phonePwdLogin(Activity activity, String phone, String pwd) {
        getView().showLoadingDialog();
        TalAccReq.LoginByPwdReq reqBody = new TalAccReq.LoginByPwdReq(phone, pwd);
        // The external API receives the activity, the request, the app's main colour and a 50 dp
        // size converted to pixels by DeviceUtil.dip2px.
        TalAccApiFactory.getTalAccRequestApi()
                .loginByPassWord(activity,
                        reqBody,
                        ContextCompat.getColor(activity, R.color.qk_style_main_color),
                        DeviceUtil.dip2px(activity, 50.0F),
                        new TalAccApiCallBack<TalAccResp.TokenResp>() {
                            @Override
                            public void onSuccess(TalAccResp.TokenResp resp) {
                                if (getView() == null) return;
                                // A non-empty code continues to the app server with type 2, and
                                // the dialog is left showing on this branch; an empty or missing
                                // code ends in loginFail.
                                if (resp != null && !TextUtils.isEmpty(resp.code)) {
                                    loginAppServer(true, 2, resp.code);
                                } else {
                                    getView().hideLoadingDialog();
                                    getView().showToastMsg("返回登录的code为空");
                                    getView().loginFail();
                                }
                            }

                            @Override
                            public void onError(TalAccErrorMsg msg) {
                                if (getView() == null) return;
                                // Hides the dialog and shows the message only when an error object
                                // is supplied.
                                if (msg != null) {
                                    getView().hideLoadingDialog();
                                    getView().showToastMsg(msg.getMsg());
                                }
                            }
                        });
    }


}
