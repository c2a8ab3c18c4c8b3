/*
 * Drives the offline payment screen, where a learning-card number is first verified and then
 * activated with a chosen card. attachView subscribes to EvHomeRefresh and EvCardFail bus events,
 * and either one closes the page. courseNumberVerify and courseActive validate their input
 * locally, show a loading dialog and call PayServiceApi, bound to the view's lifecycle. Results
 * return to the view through courseCardGood, courseCardInvalid, courseActiveSuccess or a toast.
 * attachView must run before the other methods because they all call getView() without a null
 * check.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardVerifyResult;
import com.cyvitec.tiku.lib.util.rxbus.EvCardFail;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineBeforeActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineBeforeContract;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PayOfflineBeforePresenter extends BaseQkPresenter<PayOfflineBeforeContract.View, PayOfflineBeforeActivity> implements PayOfflineBeforeContract.Presenter {
    /**
     * Set by PayOfflineBeforePresenter_MembersInjector after construction.
     */
    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public PayOfflineBeforePresenter() {
    }

    @Override
    public void attachView(PayOfflineBeforeContract.View view, PayOfflineBeforeActivity curActivity) {
        // Runs first so that getView() below returns the attached view for the lifecycle bindings.
        super.attachView(view, curActivity);
        // Both subscriptions end with the view's lifecycle, and each re-checks the view before
        // closing the page.
        RxBus.getDefault()
                .toObserverable(EvHomeRefresh.class)
                .compose(getView().<EvHomeRefresh>getBindToLifecycle())
                .subscribe(new Consumer<EvHomeRefresh>() {
                    @Override
                    public void accept(EvHomeRefresh evHomeRefresh) throws Exception {
                        if (getView() != null) {
                            getView().closeCurPage();
                        }
                    }
                });
        RxBus.getDefault()
                .toObserverable(EvCardFail.class)
                .compose(getView().<EvCardFail>getBindToLifecycle())
                .subscribe(new Consumer<EvCardFail>() {
                    @Override
                    public void accept(EvCardFail evCardFail) throws Exception {
                        if (getView() != null) {
                            getView().closeCurPage();
                        }
                    }
                });
    }

    @Override
    public void courseNumberVerify(String courseNumber) {
        // An empty number shows a toast and skips the request, so no loading dialog appears.
        if (TextUtils.isEmpty(courseNumber)) {
            getView().showToastMsg("还没有输入学习卡号");
            return;
        }
        getView().showLoadingDialog();
        payServiceApi.courseNumberVerify(courseNumber)
                .compose(getView().<Result<CourseCardVerifyResult>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseCardVerifyResult>>() {
                    @Override
                    protected void onSuccess(Result<CourseCardVerifyResult> result) {
                        getView().hideLoadingDialog();
                        // A response without res or res.info ends silently once the dialog is
                        // hidden. The view then gets neither courseCardGood nor courseCardInvalid.
                        if (result.res == null || result.res.info == null) {
                            return;
                        }
                        getView().courseCardGood(result.res.info);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // Server errors go to courseCardInvalid with the throwable's sMessage, not
                        // to a plain toast.
                        getView().courseCardInvalid(throwable.sMessage);
                    }
                });
    }

    public void courseActive(String courseNumber, String cardPassword) {
        // The number is checked before the password, so with both empty only the number's toast
        // appears.
        if (TextUtils.isEmpty(courseNumber)) {
            getView().showToastMsg("还没有输入学习卡卡号哦");
            return;
        }
        if (TextUtils.isEmpty(cardPassword)) {
            getView().showToastMsg("还没有选择学习卡哦");
            return;
        }
        getView().showLoadingDialog();
        payServiceApi.courseActive(courseNumber, cardPassword)
                .compose(getView().<Result<CourseCardActiveResult>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseCardActiveResult>>() {
                    @Override
                    protected void onSuccess(Result<CourseCardActiveResult> result) {
                        getView().hideLoadingDialog();
                        // A success with no body just closes the dialog, with no further callback.
                        if (result.res == null) {
                            return;
                        }
                        getView().courseActiveSuccess(result.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // Errors only show a toast. The page stays open, so the user can retry.
                        getView().showToastMsg(throwable.sMessage);
                    }
                });
    }
}
