/*
 * Signs a user in on the older login screens and stores the result. A phone and password go to the
 * account SDK, whose returned code is exchanged with the app server for a user; a third-party
 * authorisation arriving on the RxBus is checked for a bound user, and a new one is registered
 * with its nickname. Every server reply carrying a user goes through UserObserver, which saves it
 * through saveUser before telling the view. The view must be attached before any call and cleared
 * by detachView once the screen goes away.
 */
package com.cyvitec.tiku.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvAuthLogin;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.ui.view.LoginView;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalDeviceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Sign-in for the older login screens: phone and password through the account SDK, third-party
 * accounts from the auth event, and a new third-party account with its chosen nickname. A signed-in
 * user is saved as the program's login does before the view hears of it.
 */
public class LoginPresenter {
    private final UserServiceApi userServiceApi;
    private final ApiService apiService;
    /**
     * Set by attachView and cleared by detachView; callbacks that can arrive after the screen is
     * gone check it for null before use.
     */
    private LoginView view;
    /**
     * The live RxBus subscription while active, otherwise null; kept so setActive can dispose it.
     */
    private Disposable authSubscription;

    @Inject
    public LoginPresenter(UserServiceApi userServiceApi, ApiService apiService) {
        this.userServiceApi = userServiceApi;
        this.apiService = apiService;
    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * While active, a third-party authorisation (WeChat, QQ) posted on the bus signs in its bound
     * user, or hands the account to the view for a new profile.
     */
    public void setActive(boolean active) {
        // Any old subscription is dropped first, so calling setActive(true) twice still leaves one
        // listener and each event is checked once; setActive(false) only drops it.
        if (authSubscription != null) {
            authSubscription.dispose();
            authSubscription = null;
        }
        if (active) {
            authSubscription = RxBus.getDefault().toObserverable(EvAuthLogin.class)
                    .subscribe(new Consumer<EvAuthLogin>() {
                        @Override
                        public void accept(EvAuthLogin event) {
                            // Events that arrive with no view attached, or with no account, are
                            // ignored.
                            if (view != null && event != null && event.authAccount != null) {
                                checkAccount(event.authAccount);
                            }
                        }
                    });
        }
    }

    public void login(String account, String pwd) {
        // Checks stop at the first failure, so an empty phone is reported before an empty password
        // and no request is made.
        if (TextUtils.isEmpty(account)) {
            view.showToastMsg("没有输入手机号^_^");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            view.showToastMsg("没有输入密码^_^");
            return;
        }
        view.showLoading();
        // The SDK call takes an Activity, so the attached LoginView must itself be an Activity;
        // any other view type fails this cast.
        Activity activity = (Activity) view;
        // The app's main colour and 50dp converted to this device's pixels are passed to the SDK
        // along with the request.
        TalAccApiFactory.getTalAccRequestApi().loginByPassWord(activity, new TalAccReq.LoginByPwdReq(account, pwd),
                ContextCompat.getColor(activity, R.color.qk_style_main_color), DeviceUtil.dip2px(activity, 50), new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onSuccess(TalAccResp.TokenResp resp) {
                        // The SDK answers after this call returns, so a screen detached in the
                        // meantime gets nothing.
                        if (view == null) {
                            return;
                        }
                        // A reply without a code cannot be exchanged with the server, so it counts
                        // as a failed login.
                        if (resp == null || TextUtils.isEmpty(resp.code)) {
                            view.hideLoading();
                            view.showToastMsg("登录失败");
                            return;
                        }
                        String clientId = TalAccSdk.getInstance().getClienId();
                        // Exchanges the SDK's code, with the SDK client id and the device id, for
                        // the app server's user; UserObserver then saves it and hides the loading
                        // dialog.
                        userServiceApi.byTalCodeLoginMyServer(resp.code, clientId, TalDeviceUtils.getOnlyDeviceId())
                                .subscribe(new UserObserver());
                    }

                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // The SDK's own message when it has one, otherwise a generic failure text.
                        view.showToastMsg(msg == null || TextUtils.isEmpty(msg.getMsg()) ? "登录失败" : msg.getMsg());
                    }
                });
    }

    /**
     * Registers a third-party account under the nickname the user confirmed.
     */
    public void submitAccount(AuthAccount account) {
        // The nickname is required; without it nothing is sent.
        if (TextUtils.isEmpty(account.openuname)) {
            view.showToastMsg("来个帅气的昵称吧");
            return;
        }
        view.showLoading();
        // Starts from the common POST parameters and puts every account field before postSign
        // receives the map.
        TreeMap<String, String> params = RequestHeaderUtil.getPostCommParm();
        params.put("opentype", account.opentype);
        params.put("openid", account.openid);
        params.put("opentoken", account.opentoken);
        params.put("openexptime", account.openexptime);
        params.put("openuname", account.openuname);
        params.put("openpic", account.openpic);
        apiService.register(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserver());
    }

    private void checkAccount(final AuthAccount account) {
        view.showLoading();
        // A bound account comes back as a user and goes through UserObserver's normal success
        // path; only the error path is changed here.
        userServiceApi.checkAuthIsBindPhone(account, TalAccSdk.getInstance().getClienId(), TalDeviceUtils.getOnlyDeviceId())
                .subscribe(new UserObserver() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // -1: no user has this account yet.
                        if (e.code == -1) {
                            view.onAuthAccountReady(account);
                        } else {
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }

    /**
     * Saves a signed-in user as the current one (its phone encrypted, as the program stores it),
     * then runs onSaved; a failed save is told to the view.
     */
    static void saveUser(final User user, final Runnable onSaved, final com.cyvitec.tiku.ui.contract.LoadingView view) {
        // The phone is replaced inside the given object before saving, so callers hold the
        // encrypted value afterwards and each user object should pass through here only once.
        user.phone = AesPhoneUtil.encryptPhone(user.phone);
        // onSaved runs only from the success callback, so the view hears of the user only after
        // the save has gone through.
        DbClient.getDao(UserDao.class).saveOrUpdateUser(user).setCallback(new RequestCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                // The user cache is told of the new uid before onSaved lets the screen move on.
                UserInfoCache.getInstance().notifyChange(user.uid);
                onSaved.run();
            }

            @Override
            public void onFailed(int errorCode) {
                view.hideLoading();
                view.showToastMsg("登录失败");
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception while saving is handled as a failure with code 0, so the view shows
                // the same message.
                onFailed(0);
            }
        });
    }

    /**
     * Saves the signed-in user as the current one, then hands it to the view.
     */
    private class UserObserver extends BaseRxObserver<Result<User>> {
        @Override
        protected void onSuccess(Result<User> result) {
            if (view == null) {
                return;
            }
            // res carries the user; a reply without one is reported and nothing is saved.
            final User user = result.res;
            if (user == null) {
                view.hideLoading();
                view.showToastMsg("没有返回用户信息");
                return;
            }
            saveUser(user, new Runnable() {
                @Override
                public void run() {
                    // The view is checked again because the save may finish after the screen has
                    // been detached.
                    if (view != null) {
                        view.hideLoading();
                        view.onUserResult(user);
                    }
                }
            }, view);
        }

        @Override
        protected void onError(ResponeThrowable e) {
            // With no view attached an error is dropped.
            if (view != null) {
                view.hideLoading();
                view.showToastMsg(e.sMessage);
            }
        }
    }
}
