/*
 * Loads follow information and binds an account through UserServiceApi. getFocusRes fetches
 * subscription info for a scene id and passes it to the view's showDialog. bindWeixin sends the
 * account fields with a user id and reports either success or error to the view.
 * registerWeixinAuthEvent links login events to binding: each EvAuthLogin on RxBus that carries an
 * account triggers bindWeixin with the current user id from UserInfoCache.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.WeixinFocusActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.WeixinFocusContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.WeixinFocusRes;
import com.cyvitec.tiku.lib.util.rxbus.EvAuthLogin;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 关注微信号订阅号
 */
public class WeixinFocusPresenter extends BaseQkPresenter<WeixinFocusContract.View, WeixinFocusActivity>
        implements WeixinFocusContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public WeixinFocusPresenter() {
    }

    @Override
    public void getFocusRes(String scene_id) {

        getView().showLoadingDialog();
        userServiceApi.getWeixinSubscribe(scene_id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<WeixinFocusRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<WeixinFocusRes> data) {
                        getView().hideLoadingDialog();
                        // The view receives whatever res holds, including null.
                        getView().showDialog(data.res);
                    }
                });
    }

    @Override
    public void bindWeixin(String openid, String opentype, String opentoken, String openexptime, String openuname, String uid) {
        getView().showLoadingDialog();
        userServiceApi.bindWeixin(openid, opentype, opentoken, openexptime, openuname, uid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        getView().onBindWeixinError();
                    }

                    @Override
                    protected void onSuccess(Result<Void> data) {
                        getView().hideLoadingDialog();
                        // Only a positive state counts as success and is passed on as text; for
                        // example, state 3 becomes "3". A null result, or a state of zero or less,
                        // ends with the dialog hidden and no view callback.
                        if (data == null  || data.state <= 0) {
                            return;
                        }
                        getView().onBindWeixinSuc(String.valueOf(data.state));
                    }
                });
    }

    /**
     * 注册事件
     */
    public void registerWeixinAuthEvent() {
        // Each call adds another subscription, so calling this twice binds twice for each event.
        // getView() must return a view here, because its lifecycle transformer is read
        // immediately.
        RxBus.getDefault().toObserverable(EvAuthLogin.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvAuthLogin>() {

                    @Override
                    public void accept(EvAuthLogin evAuth) throws Exception {
                        if (getView() == null) {
                            return;
                        }
                        // Events without an account are dropped. The uid is read from
                        // UserInfoCache when the event arrives, not when the subscription is
                        // registered.
                        if (evAuth == null || null == evAuth.authAccount) {
                            return;
                        }

                        AuthAccount authAccount = evAuth.authAccount;
                        bindWeixin(authAccount.openid, authAccount.opentype, authAccount.opentoken, authAccount.openexptime, authAccount.openuname, UserInfoCache.getInstance().getCurrUid());
                    }
                });
    }

}
