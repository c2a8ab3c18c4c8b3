/*
 * Asks the API to unlock a page with learning coins and passes the result to the attached view.
 * powernlock sends pageId and sceneId plus the literal "0" as a third argument, and binds the call
 * to the view lifecycle. On reply it always hides the loading dialog first, then either toasts the
 * error message or delivers the unlock entity through onPowerUnlock. getView() must already return
 * the view, so attachView has to come before any request.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import android.annotation.SuppressLint;

import com.cyvitec.tiku.base.ui.activity.studycoin.LearnCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.LearnCoinUnlockContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class LearnCoinUnlockPresenter extends BaseQkPresenter<LearnCoinUnlockContract.View,LearnCoinUnlockActivity> implements LearnCoinUnlockContract.Presenter{

    /**
     * Null until the members injector assigns it after construction.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public LearnCoinUnlockPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(LearnCoinUnlockContract.View view, LearnCoinUnlockActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void powernlock(boolean isLoading, String pageId, String sceneId) {
        // With isLoading false the request runs without a dialog, though both callbacks still call
        // hideLoadingDialog.
        if(isLoading)
            getView().showLoadingDialog();
        userServiceApi.learnCoinUnlock(pageId, sceneId, "0")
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
                        // A null res ends the flow with the dialog hidden and no unlock callback.
                        if(coinUnlockEntityResult.res != null)
                            getView().onPowerUnlock(coinUnlockEntityResult.res);
                    }
                });

    }
}
