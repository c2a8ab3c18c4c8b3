/*
 * Redeems an offline course card for the view. courseActive checks the card number and course id,
 * then sends the request through the injected PayServiceApi and reports the outcome through toasts
 * and a success callback.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineContract;

import javax.inject.Inject;

/**
 * description：离线课程兑换
 */

public class PayOfflinePresenter extends BaseQkPresenter<PayOfflineContract.View, PayOfflineActivity>
        implements PayOfflineContract.Presenter {

    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public PayOfflinePresenter() {
    }

    @Override
    public void courseActive(String cardNo, String courseId) {
        // Empty input stops here with a toast, before any loading dialog is shown. The card number
        // is checked first, so when both are empty only its message appears.
        if (TextUtils.isEmpty(cardNo)) {
            getView().showToastMsg("还没有输入学习卡卡号哦");
            return;
        }
        if (TextUtils.isEmpty(courseId)) {
            getView().showToastMsg("还没有选择学习卡哦");
            return;
        }
        // Shown before the request and hidden in both the error handler and the success handler.
        getView().showLoadingDialog();
        payServiceApi.courseActive(cardNo, courseId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseCardActiveResult>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // The error text comes from the throwable's sMessage and is shown as a
                        // toast, not through a dedicated view callback.
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<CourseCardActiveResult> cardActiveResultResult) {
                        getView().hideLoadingDialog();
                        // When res is null, only the loading dialog is hidden, and neither the
                        // toast nor the success callback follows.
                        if (cardActiveResultResult.res != null) {
                            getView().showToastMsg("兑换成功");
                            getView().courseActiveSuccess(cardActiveResultResult.res);
                        }
                    }
                });
    }
}
