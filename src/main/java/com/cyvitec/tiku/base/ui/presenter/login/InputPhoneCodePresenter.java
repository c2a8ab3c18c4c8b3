/*
 * Presenter for the phone-code login screen, built on the shared login flow of AccountPresenter.
 * When attached, it listens on the RxBus for EvAuthLogin events. openTalLogin opens the
 * quick-login page of the fusion account SDK. Both paths pass type 2 to either the inherited
 * loginAppServer or checkAuthIsBindPhone. The outcome returns through the loginDbSuccess and
 * loginDbFail hooks, which pass it to the view. Each callback first checks getView() for null,
 * because events and SDK callbacks are not tied to the view still being attached.
 */
package com.cyvitec.tiku.base.ui.presenter.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garrora.user.fusion.config.TalAccOpAuthLoginConfig;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.contract.login.InputPhoneCodeContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvAuthLogin;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

public class InputPhoneCodePresenter extends AccountPresenter<InputPhoneCodeContract.View, PhoneLoginActivity>
        implements InputPhoneCodeContract.Presenter {

    /**
     * Set by InputPhoneCodePresenter_MembersInjector after construction, like the two fields
     * below, so all three are null until injection has run.
     */
    @Inject
    SettingPrefHelper helper;
    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public InputPhoneCodePresenter() {
        super();
    }

    @Override
    public void attachView(InputPhoneCodeContract.View view, PhoneLoginActivity attachContext) {
        super.attachView(view, attachContext);

        // The subscription is composed with the view's lifecycle transformer, so its lifetime
        // follows the view rather than the presenter.
        RxBus.getDefault()
                .toObserverable(EvAuthLogin.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvAuthLogin>() {
                    @Override
                    public void accept(EvAuthLogin evAuthLogin) throws Exception {
                        if (getView() == null) {
                            return;
                        }

                        // A mini-program login event carries a code instead of an account, so it
                        // skips the account check and goes straight to loginAppServer with flag
                        // true and type 2.
                        if (TextUtils.equals("miniprogramlogin", evAuthLogin.authTag)) {
                            loginAppServer(true, 2, evAuthLogin.code);
                            return;
                        }

                        // Any other tag needs an authAccount. Without one, the user sees the
                        // failure toast and nothing is sent.
                        if (evAuthLogin.authAccount == null) {
                            getView().showToastMsg("授权登录失败");
                            return;
                        }

                        // Hands the account to the inherited bind-phone check, with the same type
                        // 2 used by the other paths here.
                        checkAuthIsBindPhone(evAuthLogin.authAccount, 2);
                    }
                });
    }


    /**
     * The int parameter shadows the inherited loginType field, so this.loginType below is the
     * field, a separate value from the parameter. Both reach the view together with
     * isTouristModeLogin and talToken.
     */
    @Override
    protected void loginDbSuccess(final int loginType, final User user) {

        if (getView() == null) {
            return;
        }

        // The push client id is posted before the view hears of the success.
        postPushClientId();
        getView().loginSuccess(loginType, isTouristModeLogin, this.loginType, talToken, user);
    }

    @Override
    protected void loginDbFail() {
        if (getView() == null) {
            return;
        }

        // The view gets the toast first and then the loginFail callback.
        getView().showToastMsg("登录数据库失败");
        getView().loginFail();
    }

    /**
     * Tracks a touristLoginClick analytics event carrying the given clicktype, only when
     * UserInfoCache reports a tourist user. For any other user, nothing is sent.
     */
    public void sendSenosorVisitorLogin(String clicktype) {
        Boolean isTourist = UserInfoCache.isTouristUser();
        if (!isTourist) return;
        java.util.TreeMap<String, String> map = new java.util.TreeMap<>();
        map.put("clicktype", clicktype);
        SensorsAPI.track("touristLoginClick", map);
    }


    /**
     * Builds two configs for the quick-login SDK, one for the share-login page and one for the
     * operator auth page. Both use the same agreement and privacy pages, wrapped by
     * QUtils.getWebViewUrl, and the main style colour. Only the share config gets the 30 dp button
     * radius, converted to pixels by DeviceUtil.
     */
    public void openTalLogin(final Activity attachContext) {
        Logger.i("TalFusion", "selectLoginActiivty checkOpenQuickLogin");

        TalAccShareLoginConfig talAccShareLoginConfig = new TalAccShareLoginConfig();
        talAccShareLoginConfig.setBtnLoginColor(ContextCompat.getColor(getView().getAttachContext(), R.color.qk_style_main_color));
        talAccShareLoginConfig.setBtnLoginRadius(DeviceUtil.dip2px(attachContext, 30.0F));
        talAccShareLoginConfig.setUserProtocolUrl(QUtils.getWebViewUrl(Config.BASE_URL + "misc/siteinfo/agreement"));
        talAccShareLoginConfig.setPrivacyProtocolUrl(QUtils.getWebViewUrl("https://api.quizapp.example/app/siteinfo_secret/"));
        TalAccOpAuthLoginConfig talAccOpAuthLoginConfig = new TalAccOpAuthLoginConfig();
        talAccOpAuthLoginConfig.setIconPath("ic_launcher");
        talAccOpAuthLoginConfig.setUserProtocolUrl(QUtils.getWebViewUrl(Config.BASE_URL + "misc/siteinfo/agreement"));
        talAccOpAuthLoginConfig.setPrivacyProtocolUrl(QUtils.getWebViewUrl("https://api.quizapp.example/app/siteinfo_secret/"));
        talAccOpAuthLoginConfig.setPrivacyColor(ContextCompat.getColor(getView().getAttachContext(), R.color.qk_style_main_color));
        talAccOpAuthLoginConfig.setLogBtnBackgroundPath("core_qk_style_big_button");

        // Only onLoginSuccess and onLoginFail act on the view. The other three callbacks only
        // write log lines.
        TalAccApiFactory.getTalAccQuickLoginApi().openQuickLoginManualClose(attachContext, talAccShareLoginConfig, talAccOpAuthLoginConfig, new TalAccQuickLoginListener() {

            @Override
            public void onLoginSuccess(TalAccResp.TokenResp response) {
                Logger.i("TalFusion", " selectLoginActiivty ,onLoginSuccess");

                if (getView() == null) {
                    return;
                }

                // A null response or an empty code stops here with a toast, so loginAppServer
                // never receives an empty code from this callback.
                if (response == null || TextUtils.isEmpty(response.code)) {
                    getView().showToastMsg("返回的code为空");
                    return;
                }

                loginAppServer(true, 2, response.code);
            }

            @Override
            public void onLoginFail(TalAccErrorMsg errorMsg) {

                Logger.i("TalFusion", " selectLoginActiivty ,onLoginFail");

                if (getView() == null) {
                    return;
                }

                // Shows the SDK's own message when it is non-empty, and otherwise the generic
                // authorization-failure text.
                getView().showToastMsg(errorMsg != null && !TextUtils.isEmpty(errorMsg.getMsg()) ? errorMsg.getMsg() : "授权登录失败");
            }

            @Override
            public void onClickOtherLogin() {
                TalAccLoggerFactory.getLogger("TalFusion").i("selectLoginActiivty onClickOtherLogin");
            }

            @Override
            public void onOpenLoginFail(TalAccErrorMsg errorMsg) {
                TalAccLoggerFactory.getLogger("TalFusion").i("selectLoginActiivty onOpenLoginFail");
                // errorMsg may be null, so its message is logged only when present.
                if (errorMsg != null) {
                    Logger.i("TalFusion", "selectLoginActiivty onOpenLoginFail errorMsg=" + errorMsg.getMsg());
                }

            }

            @Override
            public void onClickClose() {
                TalAccLoggerFactory.getLogger("TalFusion").i("selectLoginActiivty onClickClose");
            }
        });
    }
}
