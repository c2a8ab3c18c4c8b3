/*
 * Runs the login, phone-binding and SMS-code flows for a login view, and stores each logged-in
 * user in the local database. Each server login that returns a user records loginType and
 * talToken, then calls loginInDb. That method encrypts the phone, saves the user and notifies
 * UserInfoCache. userInfoObserver, registered in attachView, receives that change and hands the
 * user to the subclass through loginDbSuccess or loginDbFail. Phone-code login has two steps:
 * loginTalSdk trades phone and code for a one-time code through the account SDK, then
 * loginAppServer trades that code with the app server for the user.
 */
package com.cyvitec.tiku.base.ui.presenter.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.contract.BaseLoginView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.dialog.CommonDialog;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.util.SignUtil;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * V is the view that every flow reports to; T is only passed on to the base presenter in
 * attachView.
 */
public abstract class AccountPresenter<V extends BaseLoginView, T> extends BaseQkPresenter<V, T> {

    @Inject
    StaticDataServiceApi dataServiceApi;
    @Inject
    UserServiceApi userServiceApi;
    /**
     * wxLogin reads this to decide whether to check that the weixin app is installed.
     */
    @Inject
    SettingPrefHelper settingHelper;
    /**
     * Its eyes timer is started after each user the cache reports back following a database save.
     */
    @Inject
    RemindEyesUtil remindEyesUtil;
    @Inject
    GuideOneSettingHelper guideOneSettingHelper;

    /**
     * Set to true only by a successful touristLogin and never reset in this class.
     */
    public boolean isTouristModeLogin;
    /**
     * Holds the tal_token from the latest response that carried a non-empty one; a response
     * without one keeps the earlier value.
     */
    public String talToken;
    public String loginType;//登录类型1、微信登录 2、qq登录 4、手机号登录  5、运营商登录
    /**
     * Becomes true after the first registerUserObserver(false) call, so later false calls return
     * early.
     */
    public boolean isUnregObserver;
    public static final int PAGE_SELECT_LOGIN = 1;//一个登录页面
    public static final int PAGE_PHONE_LOGIN = 2;//注册登录页面
    public static final int PAGE_LOGIN_BIND_PHONE = 3;//第三方登录,绑定手机页面

    /**
     * Static, so every instance shares it. loginInDb writes the page and userInfoObserver reads it
     * later, so a second loginInDb before the first notification overwrites the page the first one
     * reports.
     */
    private static int loginPage;

    /**
     * Receives the cache notification that loginInDb triggers. It hides the loading dialog in
     * every case, then sends a non-null user to loginDbSuccess and a null user to loginDbFail.
     */
    Observer userInfoObserver = new Observer() {
        @Override
        public void update(Observable observable, Object arg) {
            // The cast assumes every notifying Observable is a UserInfoCache.UserObservable; any
            // other type throws ClassCastException here.
            User u = ((UserInfoCache.UserObservable) observable).getUser();
            if (getView() != null)
                getView().hideLoadingDialog();
            if (u != null) {
                // Makes the same call as onDestroy before passing the user on, so both paths share
                // the isUnregObserver guard.
                registerUserObserver(false);
                loginDbSuccess(loginPage, u);
                remindEyesUtil.startEyesTimer();
            } else {
                loginDbFail();
            }
        }
    };

    public AccountPresenter() {
        super();
    }

    @Override
    public void attachView(V mvpView, T t) {
        super.attachView(mvpView, t);
        // Runs after the base attach, so getView() is already set when the observer first fires.
        registerUserObserver(true);
    }

    /**
     * Rewrites user.phone in place with its encrypted form before saving, so the caller's User
     * object keeps the encrypted value afterwards. A successful save calls notifyChange(uid),
     * which leads to userInfoObserver. A failed or throwing save calls loginDbFail directly,
     * bypassing the observer.
     */
    protected void loginInDb(int page, final User user) {
        loginPage = page;
        user.phone = AesPhoneUtil.encryptPhone(user.phone);
        DbClient.getDao(UserDao.class)
                .saveOrUpdateUser(user)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        UserInfoCache.getInstance().notifyChange(user.uid);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        loginDbFail();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        loginDbFail();
                    }
                });
    }

    protected abstract void loginDbFail();

    protected abstract void loginDbSuccess(int page, User user);

    /**
     * A true call always reaches the cache and leaves the flag alone. The first false call reaches
     * it and sets isUnregObserver; later false calls stop at the guard. For example, success then
     * onDestroy makes one false call, not two.
     */
    private void registerUserObserver(boolean isRe) {
        if (isUnregObserver && !isRe) {
            return;
        }
        UserInfoCache.getInstance().registerObservers(isRe, userInfoObserver);
        if (!isRe) {
            isUnregObserver = true;
        }
    }

    @Override
    public void onDestroy() {
        // Runs before the base teardown, while the presenter still holds its state.
        registerUserObserver(false);
        super.onDestroy();
    }


    public void getBeforeLogin() {

    }

    /**
     * 第三方校验是否绑定手机号
     */
    public void checkAuthIsBindPhone(final AuthAccount account, final int page) {
        // Each server login in this class sends this same pair of SDK client id and device id.
        String client_id = TalAccSdk.getInstance().getClienId();
        String deviceId = TalDeviceUtils.getOnlyDeviceId();
        userServiceApi.checkAuthIsBindPhone(account, client_id, deviceId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        // Code 0 shows the server message, and -1 routes to binding a phone for
                        // this account. Any other code shows the message and reports a failed login.
                        // This method never shows the loading dialog itself, so the caller is
                        // expected to.
                        if (e.code == 0) {
                            getView().showToastMsg(e.sMessage);
                        } else if (e.code == -1) {
                            getView().notBindPhone(account);
                        } else {
                            getView().showToastMsg(e.sMessage);
                            getView().loginFail();
                        }

                    }

                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (result.res != null) {
                            // An empty operator flag skips the "5" branch, so loginType comes from
                            // the account's opentype or keeps its earlier value.
                            setLoginType(account, "");
                            setTalToken(result);
                            loginInDb(page, result.res);
                        } else {
                            getView().hideLoadingDialog();
                        }
                    }

                });
    }

    /**
     * 注册登录
     *
     * @param account 可能绑定过手机号的第三方账户，没有传null
     */
    public void autchRegisterOrLogin(@Nullable final AuthAccount account, final String phone, String code, final
    String isOperator, final int page) {
        // The checks run in order: empty phone, empty code, then phone format. Each returns with a
        // toast before the loading dialog appears, so there is nothing to hide.
        if (TextUtils.isEmpty(phone)) {
            getView().showToastMsg("没有输入手机号^_^");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getView().showToastMsg("没有输入手机验证码^_^");
            return;
        }
        if (!ValidateUtil.validatePhone(phone)) {
            getView().showToastMsg("手机号格式不对哦");
            return;
        }
        getView().showLoadingDialog();
        String client_id = TalAccSdk.getInstance().getClienId();
        String deviceId = TalDeviceUtils.getOnlyDeviceId();
        // account may be null, for a plain phone registration.
        userServiceApi.autchRegisterOrLogin(account, phone, code, client_id, deviceId, isOperator)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                        getView().loginFail();
                    }

                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (result.res != null) {
                            // For example, account null and isOperator "0" give loginType "4".
                            setLoginType(account, isOperator);
                            setTalToken(result);
                            loginInDb(page, result.res);
                        } else {
                            getView().hideLoadingDialog();
                        }
                    }

                });
    }

    /**
     * Operator login sets "5" first, but a weixin or qq account then overrides it. For example,
     * isOperator "1" with opentype "qq" gives "2". With no account and no operator flag it is "4".
     * With an account and no other match, loginType keeps whatever it held before.
     */
    private void setLoginType(AuthAccount account, String isOperator) {
        if (TextUtils.equals(isOperator, "1")) {
            loginType = "5";
        } else if (account == null) {
            loginType = "4";
        }
        if (account == null) {
            return;
        }
        if (TextUtils.equals("weixin", account.opentype)) {
            loginType = "1";
        } else if (TextUtils.equals("qq", account.opentype)) {
            loginType = "2";
        }
    }

    public void setTalToken(Result<User> result) {
        // A null result, a null user or an empty token leaves talToken unchanged.
        if (result != null && result.res != null && !TextUtils.isEmpty(result.res.tal_token)) {
            this.talToken = result.res.tal_token;
        }
    }

    public void wxLogin(Context context) {
        // A value of 0 launches WXEntryActivity with 1 right away. Any other value first asks the
        // weixin API whether the app is installed, and shows a toast and stops if it is not.
        if (settingHelper.getWxLoginProgram() == 0) {
            WXEntryActivity.actionLaunch(context, 1);
        } else {
            //判断是否安装了微信
            IWXAPI api = WXAPIFactory.createWXAPI(context, SignUtil.getWeixinAppId(), false);
            boolean isWXAppInstalled = api.isWXAppInstalled();
            if (!isWXAppInstalled) {
                MessageToast.showToast("未安装微信，请安装后使用", 0);
                return;
            }
            WXEntryActivity.actionLaunch(context, 1);
        }
    }

    /**
     * Never shows the loading dialog but hides it on both failure paths, so the caller is expected
     * to show it. It sets neither loginType nor talToken.
     */
    public void touristLogin(final int page) {
        userServiceApi.touristLogin()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().visitorLoginFail();
                    }

                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (result.res != null) {
                            isTouristModeLogin = true;
                            loginInDb(page, result.res);
                        } else {
                            getView().visitorLoginFail();
                            getView().hideLoadingDialog();
                        }
                    }

                });
    }

    public void loginTalSdk(final Activity activity, final String phone,
                            String code, final int page) {
        if (TextUtils.isEmpty(phone)) {
            getView().showToastMsg("没有输入手机号^_^");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getView().showToastMsg("没有输入手机验证码^_^");
            return;
        }
        if (!ValidateUtil.validatePhone(phone)) {
            getView().showToastMsg("手机号格式不对哦");
            return;
        }
        getView().showLoadingDialog();
        // The country code is fixed at "86" here and in sendPhonCode.
        TalAccReq.LoginByCodeReq req = new TalAccReq.LoginByCodeReq(
                "86", phone, code);

        // Passes the app's main color and 50 dp converted to pixels into the SDK call.
        TalAccApiFactory.getTalAccRequestApi().loginByCode(activity, req,
                ContextCompat.getColor(activity, R.color.qk_style_main_color),
                DeviceUtil.dip2px(activity, 50), new TalAccApiCallBack<TalAccResp.TokenResp>() {

                    @Override
                    public void onSuccess(TalAccResp.TokenResp resp) {
                        // The SDK callback can arrive after the view detaches. Returning here
                        // avoids calling a null view.
                        if (getView() == null) {
                            return;
                        }
                        if (resp == null || TextUtils.isEmpty(resp.code)) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg("返回登录的code为空");
                            getView().loginFail();
                        } else {
                            if (resp.notice != null) {
                                Logger.i("TalFusion",
                                        "login sdk  tal success code =" + resp.notice.code
                                                + " msg=" + resp.notice.msg);
                            }
                            // A notice with a message shows a confirmation dialog instead of
                            // continuing at once. The loading dialog is hidden first, and
                            // loginAppServer(true, ...) shows it again afterwards.
                            if (resp.notice != null && !TextUtils.isEmpty(resp.notice.msg)) {
                                getView().hideLoadingDialog();
                                //更换设备提示
                                showKickoutDialog(activity, resp.notice.msg, page, resp.code);
                            } else {
                                // The loading dialog from above is still visible, so false avoids
                                // showing it twice.
                                loginAppServer(false, page, resp.code);
                            }
                        }
                    }

                    @Override
                    public void onError(TalAccErrorMsg error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().loginFail();
                        if (error == null || TextUtils.isEmpty(error.getMsg())) {
                            getView().showToastMsg("登录失败");
                        } else {
                            getView().showToastMsg(error.getMsg());
                        }
                    }
                });
    }

    private void showKickoutDialog(final Activity activity, String m, final int page, final String
            code) {
        // Both listeners call loginAppServer(true, page, code), so either button continues the
        // login with the same one-time code.
        CommonDialog.createCommonDialog(activity, false, m, "取消",
                "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginAppServer(true, page, code);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginAppServer(true, page, code);
                    }
                }).show();
    }

    /**
     * 请求自己服务获取token
     */
    public void loginAppServer(boolean isShowDialog, final int page, String code) {
        // True only when an earlier step has hidden the loading dialog, as the notice dialog path
        // does.
        if (isShowDialog) {
            getView().showLoadingDialog();
        }
        String client_id = TalAccSdk.getInstance().getClienId();
        String did = TalDeviceUtils.getOnlyDeviceId();
        // Switches to the main thread before the lifecycle binding, because every callback below
        // touches the view.
        userServiceApi.byTalCodeLoginMyServer(code, client_id, did)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showCenterMsgToast(e.sMessage);
                        getView().loginFail();
                    }

                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (result.res != null) {
                            // is_reg equal to 1 marks a new registration: a signUp analytics event
                            // is tracked with sign-up fields, and the view is told through
                            // setIsReg.
                            if (result.res.is_reg == 1) {
                                TreeMap<String, String> properties = new TreeMap<>();
                                properties.put("signway", "用户自注册");
                                properties.put("sign_up_channel", "手机号");
                                properties.put("typeAB", StaticContext.getTypeAB());
                                SensorsAPI.track("signUp", properties);
                                getView().setIsReg();
                            }
                            // Every login through this path is recorded as phone login "4",
                            // whatever type was set before.
                            loginType = "4";
                            setTalToken(result);
                            loginInDb(page, result.res);
                        } else {
                            getView().hideLoadingDialog();
                            getView().loginFail();
                            getView().showToastMsg("登录失败^_^");
                        }
                    }

                });

    }

    /**
     * 绑定手机
     */
    public void bindPhone(final Activity activity, final String phone,
                          final String code, final String uid, String param, final int page) {
        // Only the code is checked here; phone is sent to the server without the format check the
        // login methods use.
        if (TextUtils.isEmpty(code)) {
            getView().showToastMsg("请输入验证码");
            return;
        }
        getView().showLoadingDialog();
        String client_id = TalAccSdk.getInstance().getClienId();
        String did = TalDeviceUtils.getOnlyDeviceId();
        userServiceApi.bindPhone(phone, code, param, client_id, did)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // Error code -10 retries as a full SMS-code login with the same phone and
                        // code. The loading dialog stays up because loginTalSdk shows its own.
                        if (e.code == -10) {
                            loginTalSdk(activity, phone, code, page);
                        } else {
                            getView().hideLoadingDialog();
                            getView().showToastMsg(e.sMessage);
                            getView().onVisitorBindPhoneFail();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<User> result) {
                        // Success does not go through loginInDb. Only the phone field of the
                        // existing user is updated, and the view is told through
                        // updateDbUserField.
                        loginType = "4";
                        setTalToken(result);
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("phone", phone);
                        // The map stores the phone exactly as the caller passed it.
                        updateDbUserField(map, uid);
                    }

                });

    }

    /**
     * On success it notifies the cache for uid, then passes bindSuccess the uid, the phone from
     * the map, the current loginType and talToken, and the cached user. The loading dialog is not
     * hidden on that path, so the view handles it. Both failure paths hide it and show a toast.
     */
    private void updateDbUserField(final Map<String, String> map, final String uid) {
        DbClient.getDao(UserDao.class)
                .updateUserField(uid, map)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        UserInfoCache.getInstance().notifyChange(uid);
                        if (getView() != null) {
                            getView().bindSuccess(uid, map.get("phone"), loginType, talToken, UserInfoCache
                                    .getInstance().getUser());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库，操作失败");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToastMsg("更新数据库,操作失败");
                        getView().hideLoadingDialog();
                    }
                });
    }

    /**
     * Only checks that phone is non-empty and exactly 11 characters; ValidateUtil is not used
     * here. For example, a 10-digit number stops at the toast before any request.
     */
    public void sendPhonCode(Activity activity, final String phone, String accessToken) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getView().showToastMsg("手机号不合法");
            return;
        }
        getView().showLoadingDialog();
        // accessToken is passed unchanged to the SDK request.
        TalAccReq.SendSmsCodeReq req = new TalAccReq.SendSmsCodeReq("86", phone, accessToken);
        TalAccApiFactory.getTalAccRequestApi()
                .sendSmsCode(activity, req, new TalAccApiCallBack<TalAccResp.StringResp>() {

                    @Override
                    public void onSuccess(TalAccResp.StringResp resp) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("验证码发送成功，请注意查收");
                        // The view gets the phone back only on success, for example to start a
                        // countdown tied to that number.
                        getView().phoneSendSuc(phone);
                    }

                    @Override
                    public void onError(TalAccErrorMsg error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        if (error == null || TextUtils.isEmpty(error.getMsg())) {
                            getView().showToastMsg("发送验证码失败，请重试");
                        } else {
                            getView().showToastMsg(error.getMsg());
                        }

                    }
                });
    }

    /**
     * Skipped for tourist users and when the application has no device id. Both callbacks are
     * empty, so the outcome is neither shown nor retried.
     */
    public void postPushClientId() {
        if (UserInfoCache.isTouristUser()) {
            return;
        }
        String clientId = ((QkBaseApplication) QkBaseApplication.getContext()).getDeivceUUid();
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        dataServiceApi.postPushClientId(clientId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable e) {

                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                    }
                });

    }

}
