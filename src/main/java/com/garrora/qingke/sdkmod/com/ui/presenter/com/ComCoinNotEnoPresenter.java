/*
 * Loads coupon and discount data for a packet and lesson, and passes payment results to the
 * attached view. attachView must run before getCouponInfo, because both reach the view through
 * getView(). attachView subscribes to EvPaySuccessResult events on the RxBus, bound to the view's
 * lifecycle. getCouponInfo shows a loading dialog and sends a GET with packetid and lessonid. It
 * parses the body into Result<GoodDisCount> on the io thread, then hides the dialog on the main
 * thread and gives the view either res or null.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter.com;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.ui.contract.com.ComCoinNotEnoContract;
import com.garrora.qingke.sdkmod.com.ui.entity.GoodDisCount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ComCoinNotEnoPresenter
        extends BaseQkPresenter<ComCoinNotEnoContract.View, BaseQkFragment>
        implements ComCoinNotEnoContract.Presenter {

    @Inject
    public ComCoinNotEnoPresenter() {
    }

    @Override
    public void attachView(ComCoinNotEnoContract.View view, BaseQkFragment lifecycleProvider) {
        // The base attach runs first because the subscription below gets its lifecycle transformer
        // from getView().
        super.attachView(view, lifecycleProvider);

        RxBus.getDefault()
                .toObserverable(EvPaySuccessResult.class)
                .compose(getView().<EvPaySuccessResult>getBindToLifecycle()).subscribe(new RxBusObserver<EvPaySuccessResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes into the inherited disposables collection so it can be
                // disposed together with the presenter's other subscriptions.
                disposables.add(d);
            }

            @Override
            public void onNext(EvPaySuccessResult o) {
                // Only the event's state field reaches the view; payComplete decides what each
                // state means.
                getView().payComplete(o.state);
            }
        });
    }

    @Override
    public void getCouponInfo(String packetId, String lessonId) {
        // The dialog is hidden in both callbacks below, except when the view has already been
        // detached.
        getView().showLoadingDialog();
        // The anonymous TypeToken subclass keeps the full generic type Result<GoodDisCount> at
        // runtime, so JsonConvert can parse the nested res object.
        Observable<Result<GoodDisCount>> observable = QkOkhttp.<Result<GoodDisCount>>get(StudyConstant.MAP_COUPON_GET)
                .params("packetid", packetId)
                .params("lessonid", lessonId)
                .converter(new JsonConvert<Result<GoodDisCount>>(new TypeToken<Result<GoodDisCount>>() {
                }.getType()))
                .adapt(new ObservableBody());
        // The request runs on the io scheduler and the callbacks run on the main thread. The
        // lifecycle transformer ends the stream when the view's lifecycle ends.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(
                        new BaseRxObserver<Result<GoodDisCount>>() {
                            @Override
                            protected void onError(ResponeThrowable t) {
                                // If the view was detached while the request was in flight, the
                                // error is dropped.
                                if (getView() == null) return;
                                getView().hideLoadingDialog();
                                getView().showToastMsg(t.sMessage);
                                // The view still gets a completion call on failure, with null in
                                // place of the discount data, after the error text has been
                                // toasted.
                                getView().couponInfoCompl(null);
                            }

                            @Override
                            protected void onSuccess(Result<GoodDisCount> data) {
                                if (getView() == null) return;
                                getView().hideLoadingDialog();
                                // res is passed through unchecked, so couponInfoCompl may also
                                // receive null on success.
                                getView().couponInfoCompl(data.res);
                            }
                        }
                );
    }
}
