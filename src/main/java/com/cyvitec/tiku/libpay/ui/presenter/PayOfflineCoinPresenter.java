/*
 * Activates a coin card from its number alone. coinActive checks the input, shows a loading dialog
 * and calls PayServiceApi.courseActive with an empty second argument, bound to the view's
 * lifecycle. Success and failure each hide the dialog and notify the view, but only if it is still
 * attached.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCoinActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineCoinContract;

import javax.inject.Inject;

public class PayOfflineCoinPresenter extends BaseQkPresenter<PayOfflineCoinContract.View, PayOfflineCoinActivity> implements PayOfflineCoinContract.Presenter {
    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public PayOfflineCoinPresenter() {
    }

    @Override
    public void coinActive(String courseNumber) {
        // An empty number shows a toast and sends no request.
        if (TextUtils.isEmpty(courseNumber)) {
            getView().showToastMsg("还没有输入学习卡卡号哦");
            return;
        }
        getView().showLoadingDialog();
        // Uses the same activation endpoint as PayOfflineBeforePresenter.courseActive, with an
        // empty string as the second argument in place of a card password.
        payServiceApi.courseActive(courseNumber, "")
                .compose(getView().<Result<CourseCardActiveResult>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseCardActiveResult>>() {
                    @Override
                    protected void onSuccess(Result<CourseCardActiveResult> result) {
                        // The response body is not inspected. Any success, even with a null res,
                        // reports onCoinActiveSuccess.
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                            getView().onCoinActiveSuccess();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Failures pass the throwable's sMessage to onCoinActiveFailed.
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                            getView().onCoinActiveFailed(throwable.sMessage);
                        }
                    }
                });
    }
}
