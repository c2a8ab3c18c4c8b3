/*
 * Handles WeChat unbinding for a user. sendCode asks the server to send an SMS verification code
 * to a mobile number, and unbindWechat asks it to unbind a WeChat openId from a uid. Both calls
 * send the client id and a device id, show the loading dialog first, and are bound to the view's
 * lifecycle. After the server confirms an unbind, updateDbUserField writes weixin = "0" into the
 * local user row. Once that write finishes, it refreshes the user-info cache and calls onUnbindSuc
 * on the view.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import android.text.TextUtils;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.cyvitec.tiku.base.ui.activity.person.UserWechatUnbindingActivity;
import com.cyvitec.tiku.base.ui.contract.person.WechatUnbindingContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 描述：微信解绑
 */
public class WechatUnbindingPresenter extends BaseQkPresenter<WechatUnbindingContract.View, UserWechatUnbindingActivity> implements WechatUnbindingContract.Presenter {


    /**
     * Set by the members injector after construction, so it is null until injection has run.
     */
    @Inject
    UserServiceApi userServiceApi;


    @Inject
    public WechatUnbindingPresenter() {
    }

    @Override
    public void attachView(WechatUnbindingContract.View view, UserWechatUnbindingActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void unbindWechat(final String uid, final String openId) {
        // The dialog is hidden on every path: in onError, at the start of onSuccess, and again in
        // each database callback.
        getView().showLoadingDialog();
        String clientId = TalAccSdk.getInstance().getClienId();
        String deviceId = TalDeviceUtils.getOnlyDeviceId();
        userServiceApi.unbindWechat(uid, openId, clientId, deviceId)
                .compose(getView().<Result>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result result) {
                        //根据返回的msg判断是否解绑成功
                        getView().hideLoadingDialog();
                        // Success is decided by comparing errmsg with one fixed text, not by a
                        // status field. TextUtils.equals treats a null errmsg as a mismatch, so
                        // any other message, including null, is shown as a toast.
                        if (TextUtils.equals(result.errmsg, "解绑成功")) {
                            Map<String, String> values = new TreeMap<>();
                            // Only the weixin field of this uid's local row is changed. The
                            // single-entry map is passed to the DAO as a set of field values.
                            values.put("weixin", "0");
                            // The local row is touched only after the server reports success, so a
                            // failed unbind leaves the database as it was.
                            updateDbUserField(values, uid, 1);
                        } else {
                            getView().showToastMsg(result.errmsg);
                        }
                    }
                });
    }

    @Override
    public void sendCode(final String mobile, String smsVerifyId) {
        //掉接口，给手机发送验证码
        getView().showLoadingDialog();
        String clientId = TalAccSdk.getInstance().getClienId();
        String deviceId = TalDeviceUtils.getOnlyDeviceId();
        // observeOn moves the callbacks to the main thread before they touch the view.
        userServiceApi.sendMyServerToTalCode(mobile, smsVerifyId, clientId, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<Void>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> data) {
                        getView().hideLoadingDialog();
                        // The toast is shown before phoneSendSuc, so the view's follow-up step
                        // runs after the user is told the code was sent.
                        getView().showToastMsg("验证码发送成功，请注意查收");
                        getView().phoneSendSuc();
                    }
                });
    }


    /**
     * The DAO update runs asynchronously and reports through callbacks. Those callbacks can arrive
     * after the view has detached, hence the null checks.
     */
    private void updateDbUserField(Map<String, String> values, final String uid, final int type) {
        DbClient.getDao(UserDao.class)
                .updateUserField(uid,values)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The cache is notified before the view check, so in-memory user info
                        // follows the database even if the screen has already closed.
                        UserInfoCache.getInstance().notifyChange(uid);
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().onUnbindSuc();
                    }

                    @Override
                    public void onFailed(int failedCode) {
                        // On failure the code is not shown. The user gets a fixed message and the
                        // dialog is cleared.
                        if (getView()== null){
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库，操作失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Handles an exception in the same way as a failed update, while the view
                        // is still attached.
                        if (getView()== null){
                            return;
                        }
                        getView().showToastMsg("更新数据库,操作失败");
                        getView().hideLoadingDialog();
                    }
                });

    }

}
