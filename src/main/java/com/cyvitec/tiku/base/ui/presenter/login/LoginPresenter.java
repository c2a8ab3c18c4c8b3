/*
 * Presenter for SelectLoginActivity, on top of the shared login flow of AccountPresenter.
 * getBeforeLogin fetches pre-login data from HomeServiceApi and passes it to the view. attachView
 * subscribes to two RxBus events, both bound to the view's lifecycle. One starts an authorized
 * login with type 1, and the other closes the page. Login results come back through
 * loginDbSuccess. setLoginTypeDotStatus marks the last used login type read from
 * SettingPrefHelper.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import android.text.TextUtils;
import android.view.View;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.contract.login.LoginContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.BeforeLoginEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvAuthLogin;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseMainBeforePage;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LoginPresenter extends AccountPresenter<LoginContract.View, SelectLoginActivity>
        implements LoginContract.Presenter {


    @Inject
    HomeServiceApi homeServiceApi;

    @Inject
    SettingPrefHelper settingHelper;

    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    @Inject
    public LoginPresenter() {
        super();
    }

    @Override
    public void getBeforeLogin() {

        // Without a view there is nothing to bind the request to, so no call is made.
        if (getView() == null) {
            return;
        }

        homeServiceApi.getBeforeLogin()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<BeforeLoginEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Errors are shown as a centered toast, using getMessage rather than the
                        // sMessage field used elsewhere.
                        if (getView() != null) {
                            getView().showCenterMsgToast(throwable.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(Result<BeforeLoginEntity> beforeLoginEntityResult) {

                        // A missing view, result or res payload is dropped silently. Only a
                        // complete payload reaches onBeforeLogin.
                        if (getView() == null
                                || beforeLoginEntityResult == null
                                || beforeLoginEntityResult.res == null) {
                            return;
                        }

                        getView().onBeforeLogin(beforeLoginEntityResult.res);
                    }
                });
    }


    @Override
    public void attachView(LoginContract.View view, SelectLoginActivity attachContext) {
        super.attachView(view, attachContext);

        RxBus.getDefault()
                .toObserverable(EvAuthLogin.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvAuthLogin>() {
                    @Override
                    public void accept(EvAuthLogin evAuthLogin) throws Exception {

                        if (getView() == null) {
                            return;
                        }

                        // Sets the inherited loginType field to "1" before sending the
                        // mini-program code. This is the value that loginDbSuccess reads as
                        // this.loginType.
                        if (TextUtils.equals("miniprogramlogin", evAuthLogin.authTag)) {
                            LoginPresenter.this.loginType = "1";
                            loginAppServer(true, 1, evAuthLogin.code);
                            return;
                        }

                        if (evAuthLogin.authAccount == null) {
                            getView().showToastMsg("授权登录失败");
                            return;
                        }

                        // Any event with an account goes through the inherited bind-phone check
                        // with type 1.
                        checkAuthIsBindPhone(evAuthLogin.authAccount, 1);

                    }
                });


        // A second, independent subscription closes this page whenever an EvCloseMainBeforePage
        // event arrives while the view is attached.
        RxBus.getDefault()
                .toObserverable(EvCloseMainBeforePage.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvCloseMainBeforePage>() {
                    @Override
                    public void accept(EvCloseMainBeforePage evCloseMainBeforePage) throws Exception {

                        if (getView() == null) {
                            return;
                        }
                        getView().closePage();
                    }
                });
    }

    /**
     * The int parameter shadows the inherited loginType field. The push client id is posted before
     * the view is told, and the view receives both the argument and this.loginType.
     */
    @Override
    protected void loginDbSuccess(final int loginType, final User user) {

        if (getView() == null) {
            return;
        }

        postPushClientId();
        getView().loginSuccess(loginType, isTouristModeLogin, this.loginType, talToken, user);

    }

    @Override
    protected void loginDbFail() {


    }

    /**
     * Hides both dots first, so at most one is visible afterwards. A stored type of "5" shows
     * tvLastDot and "1" shows tvDot. "0", "3", any other value or an empty one leave both hidden.
     * For example, a stored "1" ends with only tvDot visible. The helper comes in as a parameter,
     * not from the injected settingHelper field.
     */
    public void setLoginTypeDotStatus(SettingPrefHelper helper, View tvDot, View tvLastDot) {

        tvDot.setVisibility(View.INVISIBLE);
        tvLastDot.setVisibility(View.INVISIBLE);
        String loginType = helper.geLoginType();
        if (TextUtils.isEmpty(loginType)) {
            return;
        }

        switch (loginType) {
            case "5":
                tvLastDot.setVisibility(View.VISIBLE);
                break;
            case "1":
                tvDot.setVisibility(View.VISIBLE);
                break;
            case "0":
                break;
            case "3":
                break;
            default:
                break;
        }
    }

}
