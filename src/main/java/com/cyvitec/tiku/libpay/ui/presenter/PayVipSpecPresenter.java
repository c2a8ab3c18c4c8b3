/*
 * Drives a VIP spec purchase screen: it loads one good's detail, places an order through
 * PayServiceApi, runs the Alipay AuthTask off the main thread, and reports payment-result events
 * from RxBus to the view as paySuccess. Each network request shows the loading dialog, binds to
 * the view through getView().getBindToLifecycle(), and hides the dialog in both its success and
 * error paths before routing the result. The request methods dereference getView() right away, so
 * they rely on attachView having attached a view. isVipPinBuy is a plain threshold check on a
 * numeric limit string.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayVipSpecActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayVipSpecContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter typed to PayVipSpecContract.View and PayVipSpecActivity; payServiceApi is its only own
 * state and is set by the members injector.
 */
public class PayVipSpecPresenter extends BaseQkPresenter<PayVipSpecContract.View, PayVipSpecActivity> implements PayVipSpecContract.Presenter {

    /**
     * Set by PayVipSpecPresenter_MembersInjector and needed by getVipGoodsDetail and orderVipPay.
     */
    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public PayVipSpecPresenter() {
    }

    @Override
    public void attachView(PayVipSpecContract.View view, PayVipSpecActivity activity) {
        super.attachView(view, activity);
        // Runs after super.attachView because the lifecycle binding comes from getView(); the
        // listener lasts as long as that binding allows.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvPaySuccessResult>() {
                    @Override
                    public void accept(EvPaySuccessResult evPaySuccessResult) throws Exception {
                        // Drops events that arrive once the view is gone.
                        if (getView() == null) {
                            return;
                        }
                        // Type 1 or 2 with any nonzero state, e.g. type 1 with state 3, calls
                        // paySuccess; state 0 and every other type are ignored.
                        if (evPaySuccessResult.type == 2) {
                            if (evPaySuccessResult.state != 0) {
                                getView().paySuccess();
                            }
                        } else if (evPaySuccessResult.type == 1) {
                            if (evPaySuccessResult.state != 0) {
                                getView().paySuccess();
                            }
                        }
                    }
                });
    }


    @Override
    public void getVipGoodsDetail(String goodid, String type) {
        // The dialog is hidden in every callback below.
        getView().showLoadingDialog();
        payServiceApi.getVipGoodsDetail(goodid, type).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VipGoodsDetailRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().showNetErrView();
                        getView().showToastMsg(e.sMessage);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<VipGoodsDetailRes> object) {
                        // For a null detail, the empty view is shown before the dialog is hidden;
                        // a non-null detail hides the dialog first and then goes to goodDetail.
                        if (object.res == null) {
                            getView().showEmptyView();
                            getView().hideLoadingDialog();
                        } else {
                            getView().hideLoadingDialog();
                            getView().goodDetail(object.res);
                        }
                    }
                });

    }

    @Override
    public void orderVipPay(String plvid, String cid, String ccid, String alipaytype, String realprice, String ptype) {
        // Both callbacks hide this dialog first.
        getView().showLoadingDialog();
        payServiceApi.orderVipPay(plvid, cid, ccid, alipaytype, realprice, ptype)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PayResult>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<PayResult> object) {
                        getView().hideLoadingDialog();
                        // Rejected when there is no body, or when alipay and wxpay are both null
                        // and zeropay is false; zeropay true alone is enough to pass.
                        if (object.res == null || (object.res.alipay == null && object.res.wxpay == null && !object.res.zeropay)) {
                            getView().showToastMsg("获取支付信息失败");
                        } else {
                            getView().getOrderPayInfoSuc(object.res, ptype);
                        }
                    }
                });


    }

    @Override
    public void generateAlipayOrder(final Activity activity, final String orderInfo) {
        // authV2 blocks until the Alipay flow returns, so it is wrapped here and run on the io
        // scheduler.
        Observable<Map<String, String>> observable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                AuthTask authTask = new AuthTask(activity);
                // 获取结果
                Map<String, String> result = authTask.authV2(orderInfo, true);
                // A subscription disposed during the blocking call gets no result.
                if (e.isDisposed()) {
                    return;
                }
                e.onNext(result);
            }
        });
        // Blocking work on io and delivery on the main thread keep the view update on the UI
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> Stringr) throws Exception {
                        // The view may be detached before the Alipay result arrives.
                        if (getView() != null) {
                            getView().aliPayGenerateSuccess(Stringr);
                        }
                    }
                });
    }


    /**
     * True when AppUtil.string2Int gives 2 or more, e.g. "2" or "5" give true and "1" gives false;
     * what an unparsable string yields depends on string2Int.
     */
    public boolean isVipPinBuy(String limit) {
        if (AppUtil.string2Int(limit) >= 2) {
            return true;
        }
        return false;
    }
}
