/*
 * Checks a class invite code with the server for the class home screen and reports the result to
 * the attached view. checkInviteCode reads mView at once, so the view must be attached before the
 * call. The request is bound to the view's lifecycle through getBindToLifecycle. On success, the
 * same code that was passed in is handed back so the view can act on it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import android.annotation.SuppressLint;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassHomeContract;

import javax.inject.Inject;

public class ClassHomePresenter extends BaseQkPresenter<ClassHomeContract.View, ClassHomeActivity> implements ClassHomeContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassHomePresenter() {
    }

    @Override
    public void attachView(ClassHomeContract.View mvpView, ClassHomeActivity activity) {
        super.attachView(mvpView, activity);
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkInviteCode(String code) {
        // The loading dialog opened here is hidden on both the error path and the success path, so
        // each outcome clears it.
        mView.showLoadingDialog();
        serviceApi.checkInviteCode(code).compose(mView.getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Void>>(){
            @Override
            protected void onError(ResponeThrowable throwable) {
                mView.hideLoadingDialog();
                mView.showToastMsg(throwable.sMessage);
            }

            @Override
            protected void onSuccess(Result<Void> result) {
                mView.hideLoadingDialog();
                // The response body is Void, so only the absence of an error counts as acceptance,
                // and the caller's own code string is forwarded.
                mView.checkInviteCodeSuccess(code);
            }
        });
    }
}
