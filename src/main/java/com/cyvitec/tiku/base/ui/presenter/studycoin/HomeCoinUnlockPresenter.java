/*
 * Sends a home-screen coin-unlock request and reports the outcome to the attached view. coinUnlock
 * forwards its six arguments unchanged to the injected API and binds the call to the view's
 * lifecycle. On reply it always hides the loading dialog first, then either shows the error
 * message as a toast or hands the unlock entity to the view. attachView must have run before any
 * request, since every step goes through getView().
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import android.annotation.SuppressLint;

import com.cyvitec.tiku.base.ui.activity.studycoin.HomeCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.HomeCoinUnlockContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class HomeCoinUnlockPresenter extends BaseQkPresenter<HomeCoinUnlockContract.View, HomeCoinUnlockActivity> implements HomeCoinUnlockContract.Presenter{

    /**
     * Set by field injection after the constructor runs, so it is null until the members injector
     * has filled it.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public HomeCoinUnlockPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(HomeCoinUnlockContract.View view, HomeCoinUnlockActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void coinUnlock(boolean isLoading, String email, String appKey, String appSecret, String verifyCode, String verifyId, String useCoinSwitch) {
        // When isLoading is false no dialog is shown, yet both callbacks below still call
        // hideLoadingDialog.
        if(isLoading)
            getView().showLoadingDialog();
        userServiceApi.homeCoinUnlock(email, appKey, appSecret, verifyCode, verifyId, useCoinSwitch)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LearnCoinUnlockEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<LearnCoinUnlockEntity> coinUnlockEntityResult) {
                        getView().hideLoadingDialog();
                        // A reply whose res is null only hides the dialog; the view gets no unlock
                        // callback.
                        if(coinUnlockEntityResult.res != null)
                            getView().onCoinUnlock(coinUnlockEntityResult.res);
                    }
                });
    }
}
