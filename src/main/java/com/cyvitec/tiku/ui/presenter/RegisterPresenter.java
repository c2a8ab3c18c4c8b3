/*
 * Presenter for the register and reset-password screens: it checks input locally, showing a toast
 * and stopping at the first bad field, then sends codes through UserServiceApi and registration or
 * reset through ApiService. Input checks use the view directly, so attachView must come first.
 * Every server callback first checks that a view is attached and the screen is active. A
 * registered user is saved through LoginPresenter.saveUser before the view gets it.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.RegisterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Registration and password reset by phone code. The view is told only while the screen is
 * active.
 */
public class RegisterPresenter {
    private final UserServiceApi userServiceApi;
    private final ApiService apiService;
    private RegisterView view;
    /**
     * Starts false, so server results are ignored until setActive(true) is called.
     */
    private boolean active;

    @Inject
    public RegisterPresenter(UserServiceApi userServiceApi, ApiService apiService) {
        this.userServiceApi = userServiceApi;
        this.apiService = apiService;
    }

    public void attachView(RegisterView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Results arriving while this is false are dropped, view calls included.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Empty covers null and the empty string; a non-empty number must then pass
     * ValidateUtil.validatePhone.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            view.showToastMsg("没有输入手机号^_^");
            return false;
        }
        if (!ValidateUtil.validatePhone(phone)) {
            view.showToastMsg("手机号格式不对哦");
            return false;
        }
        return true;
    }

    private boolean checkCodeAndPassword(String code, String password) {
        if (TextUtils.isEmpty(code)) {
            view.showToastMsg("没有输入手机验证码^_^");
            return false;
        }
        // Length bounds are inclusive: 5 characters fails, 6 and 16 pass, 17 fails. password must
        // not be null, since its length is read directly.
        if (password.length() < 6 || password.length() > 16) {
            view.showToastMsg("密码为6-16位");
            return false;
        }
        return true;
    }

    /**
     * Sends a code for registration (screen type 1, code type as given) or for a reset (screen
     * type 2, code type "1").
     */
    public void sendCode(String phone, String codeType, int type) {
        if (!checkPhone(phone)) {
            return;
        }
        view.showLoading();
        // For example type 1 with codeType "0" sends "0", while type 2 with the same codeType
        // sends "1". No schedulers are set here, unlike the ApiService calls, so callbacks arrive
        // on whatever thread sendCode's Observable emits on.
        userServiceApi.sendCode(phone, type == 2 ? "1" : codeType).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (view != null && active) {
                    view.hideLoading();
                    view.showToastMsg("验证码发送成功，请注意查收");
                    // The countdown starts only after the server confirms the send.
                    view.startCountdown();
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null && active) {
                    view.hideLoading();
                    view.showToastMsg(e.sMessage);
                }
            }
        });
    }

    public void register(String phone, String username, String password, String code) {
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            view.showToastMsg("来个帅气的昵称吧");
            return;
        }
        if (!checkCodeAndPassword(code, password)) {
            return;
        }
        view.showLoading();
        // getPostCommParm supplies the common fields; the form fields are added to that map before
        // postSign, so postSign receives the full map.
        TreeMap<String, String> params = RequestHeaderUtil.getPostCommParm();
        params.put("phone", phone);
        params.put("uname", username);
        params.put("password", password);
        params.put("code", code);
        apiService.register(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (view == null || !active) {
                            return;
                        }
                        final User user = result.res;
                        // A success with no user in it is treated as a failure: loading ends and a
                        // toast is shown.
                        if (user == null) {
                            view.hideLoading();
                            view.showToastMsg("没有返回用户信息");
                            return;
                        }
                        // The callback hides loading and hands the user to the view only when
                        // saveUser runs it; it rechecks view but not active.
                        LoginPresenter.saveUser(user, new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.hideLoading();
                                    view.onUserResult(user);
                                }
                            }
                        }, view);
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null && active) {
                            view.hideLoading();
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }

    public void resetPassword(String phone, String code, String password) {
        // The || stops at the first failed check, so a bad phone hides any code or password
        // problem and only one toast is shown.
        if (!checkPhone(phone) || !checkCodeAndPassword(code, password)) {
            return;
        }
        view.showLoading();
        TreeMap<String, String> params = RequestHeaderUtil.getPostCommParm();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        apiService.resetPassword(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onSuccess(Result<Void> result) {
                        if (view != null && active) {
                            view.hideLoading();
                            view.showToastMsg("密码已重置，请重新登录");
                            view.closeScreen();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null && active) {
                            view.hideLoading();
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
