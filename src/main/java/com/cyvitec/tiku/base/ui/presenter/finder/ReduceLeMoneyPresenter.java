/*
 * Drives the screen for unlocking a finder course: it loads course info, requests the unlock and
 * reloads when a payment succeeds. attachView subscribes to payment events on the RxBus.
 * getCourseInfo and courseUnlock each show a loading dialog, call FinderServiceApi, switch to the
 * main thread and report back through the view. Every stream is bound to the view's lifecycle
 * through getView(), so attachView must run before either request.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import com.cyvitec.tiku.base.ui.activity.finder.ReduceLeMoneyActivity;
import com.cyvitec.tiku.base.ui.contract.finder.ReduceLeMoneyContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.found.Found;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.finder.FinderCourse;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ReduceLeMoneyPresenter extends BaseQkPresenter<ReduceLeMoneyContract.View, ReduceLeMoneyActivity> implements ReduceLeMoneyContract.Presenter {

    /**
     * Set by the members injector after construction and null until then.
     */
    @Inject
    FinderServiceApi finderServiceApi;

    @Inject
    public ReduceLeMoneyPresenter() { }

    @Override
    public void attachView(ReduceLeMoneyContract.View iView, ReduceLeMoneyActivity lifecycleOwner) {
        // Runs before the subscription below, which reads getView() for its lifecycle binding.
        super.attachView(iView, lifecycleOwner);

        // Listens for payment results until the view's lifecycle ends; only state 1 triggers
        // refreshData, and any other state is ignored.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvPaySuccessResult>() {
                    @Override
                    public void accept(EvPaySuccessResult value) throws Exception {
                        // Events can arrive when no view is attached, so they are dropped in that
                        // case.
                        if (getView() == null) {
                            return;
                        }
                        if (value.state == 1) {
                            getView().refreshData();
                        }
                    }
                });
    }

    @Override
    public void getCourseInfo(String uid, String orderId, String sKey, int nState, String sError) {
        // The dialog is hidden in both callbacks, whether the request fails or succeeds.
        getView().showLoadingDialog();
        finderServiceApi.getCourseInfo(uid,orderId,sKey,nState,sError)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<FinderCourse>>() {
                    @Override
                    protected void onError(ResponeThrowable Throwable) {
                        getView().hideLoadingDialog();
                        getView().getDataFail();
                    }

                    @Override
                    protected void onSuccess(Result<FinderCourse> Result) {
                        getView().hideLoadingDialog();
                        // A successful response with no course is treated like a failure:
                        // getDataFail is called and a failure toast is shown.
                        if (Result.res == null) {
                            getView().getDataFail();
                            getView().showToastMsg("获取数据失败");
                        } else {
                            getView().courseInfo(Result.res);
                        }
                    }
                });
    }

    @Override
    public void courseUnlock(String uid, String orderId, String sKey, int nState, String sError) {
        getView().showLoadingDialog();
        finderServiceApi.courseUnlock(uid,orderId,sKey,nState,sError)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Found>>() {
                    @Override
                    protected void onError(ResponeThrowable Throwable) {
                        getView().hideLoadingDialog();
                        // The error message is always shown; unlockFail is only called when the
                        // error code is 0, so other codes leave the screen as it is.
                        getView().showToastMsg(Throwable.getMessage());
                        if (Throwable.code == 0) {
                            getView().unlockFail();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<Found> Result) {
                        getView().hideLoadingDialog();
                        if (Result.res == null) {
                            getView().showToastMsg("解锁失败");
                        } else {
                            //更新分数
                            PowerUtil.updateScores(String.valueOf(Result.res.scores));
                            getView().unlockSuccess();
                        }
                    }
                });
    }

}
