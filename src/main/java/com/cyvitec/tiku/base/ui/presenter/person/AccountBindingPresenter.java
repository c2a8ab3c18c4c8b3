/*
 * Drives the account-binding screen by turning RxBus events and user-cache changes into view
 * callbacks. On attach it subscribes to login and error events and registers an observer with
 * UserInfoCache. A login event starts bindWechat, which sends the cached user's uid and name, plus
 * the event's open-account fields, to the user service. On the fixed success message,
 * updateDbUserField writes weixin=1 for that uid to the local user table, then notifies the cache
 * and the view. getWeixinInfo is a separate request that hands an AuthAccount back to the view.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import android.text.TextUtils;

import com.cyvitec.tiku.base.ui.activity.person.UserAccountBindingActivity;
import com.cyvitec.tiku.base.ui.contract.person.AccountBindingContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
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
import com.cyvitec.tiku.lib.util.rxbus.EvWechatAuthErr;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import javax.inject.Inject;

public class AccountBindingPresenter extends BaseQkPresenter<AccountBindingContract.View,
        UserAccountBindingActivity> implements AccountBindingContract.Presenter {

    /**
     * Set by AccountBindingPresenter_MembersInjector after the constructor returns, so it is still
     * null inside the constructor.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public AccountBindingPresenter() {
    }

    @Override
    public void attachView(AccountBindingContract.View view, UserAccountBindingActivity activity) {
        super.attachView(view, activity);
        // Paired with registerUserObserver(false) in onDestroy, so userInfoObserver stays
        // registered with the cache only between attach and destroy.
        registerUserObserver(true);

        // Each login event carries an authAccount whose open-account fields become the bind
        // request; the getView() check drops events that arrive once the view is gone.
        RxBus.getDefault().toObserverable(EvAuthLogin.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvAuthLogin>() {
                    @Override
                    public void accept(EvAuthLogin evAuthLogin) throws Exception {
                        if (getView() == null) return;
                        bindWechat(evAuthLogin);
                    }
                });

        // An authorization error makes no request; only its errCode is passed on to the view.
        RxBus.getDefault().toObserverable(EvWechatAuthErr.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvWechatAuthErr>() {
                    @Override
                    public void accept(EvWechatAuthErr evWechatAuthErr) throws Exception {
                        if (getView() == null) return;
                        getView().onBindErr(evWechatAuthErr.errCode);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in attachView so the cache no longer holds this presenter's
        // observer after the screen closes.
        registerUserObserver(false);
    }

    /**
     * One switch for both directions: true registers userInfoObserver with UserInfoCache, false
     * unregisters it.
     */
    private void registerUserObserver(boolean isReg) {
        UserInfoCache.getInstance().registerObservers(isReg, userInfoObserver);
    }

    /**
     * The cast assumes every Observable this observer is registered with is a
     * UserInfoCache.UserObservable; a null user or a detached view makes the update a no-op.
     */
    Observer userInfoObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            UserInfoCache.UserObservable userObservable = (UserInfoCache.UserObservable) o;
            User user = userObservable.getUser();
            if (user == null || getView() == null)
                return;
            getView().userInfoSuccess(user);
        }
    };

    @Override
    public void getWeixinInfo(String authCode) {
        userServiceApi.getWeixinInfo(authCode)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AuthAccount>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<AuthAccount> result) {
                        // A non-null res counts as success; otherwise the server's errmsg is
                        // shown, so a reply without a payload still reaches the user as a message.
                        if (result.res != null)
                            getView().onWeixinInfoResult(result.res);
                        else
                            getView().showToastMsg(result.errmsg);
                    }
                });
    }

    private void bindWechat(EvAuthLogin evAuthLogin) {
        // Hidden again in both observer callbacks below, and once more by updateDbUserField when
        // the local write ends.
        getView().showLoadingDialog();
        // Read once and kept final, so the uid sent to the server is the same uid later written to
        // the database.
        final User user = UserInfoCache.getInstance().getUser();
        userServiceApi.bindWechat(user.uid, user.uname, evAuthLogin.authAccount.openid,
                evAuthLogin.authAccount.openuname, evAuthLogin.authAccount.openpic, evAuthLogin.authAccount.opentoken,
                evAuthLogin.authAccount.openexptime)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result result) {
                        getView().hideLoadingDialog();
                        // Success is detected only by an exact match of errmsg against one fixed
                        // string; any other message, including null, is shown as a toast and no
                        // local update happens.
                        if (TextUtils.equals(result.errmsg, "绑定成功")) {
                            Map<String, String> map = new TreeMap<>();
                            // A single entry, weixin set to "1", applied to the row of this user's
                            // uid.
                            map.put("weixin", "1");
                            updateDbUserField(map, user.uid);
                        } else {
                            getView().showToastMsg(result.errmsg);
                        }

                    }
                });
    }

    private void updateDbUserField(final Map<String, String> map, final String uid) {
        DbClient.getDao(UserDao.class).updateUserField(uid, map)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        // The cache is notified before the view check, so other cache observers
                        // learn of the change even when this screen has been detached.
                        UserInfoCache.getInstance().notifyChange(uid);
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().onBindSuc();
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库，操作失败");
                    }

                    // Same outcome as onFailed, except the toast is shown before the dialog is
                    // hidden.
                    @Override
                    public void onException(Throwable e) {
                        if (getView() == null) return;
                        getView().showToastMsg("更新数据库,操作失败");
                        getView().hideLoadingDialog();
                    }
                });
    }
}
