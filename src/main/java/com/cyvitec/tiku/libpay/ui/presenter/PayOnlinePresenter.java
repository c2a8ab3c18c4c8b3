/*
 * Drives the online payment screen by calling PayServiceApi, or the Alipay SDK for authorization,
 * and turning each response into calls on PayOnlineContract.View. Each request shows or hides the
 * loading dialog, shows toasts and fires result callbacks. Every request is composed with the
 * view's lifecycle binding, so attachView must have run first and payServiceApi must already be
 * injected. orderPay returns PayResult, which the view uses for the follow-up payment step (Alipay
 * authorization, coin payment or zero-amount payment). Payment success can also arrive as an
 * EvPaySuccessResult on RxBus, which attachView subscribes to.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class PayOnlinePresenter extends BaseQkPresenter<PayOnlineContract.View, PayOnlineActivity> implements PayOnlineContract.Presenter {
    /**
     * Set by PayOnlinePresenter_MembersInjector after construction, so it is null until injection
     * has run.
     */
    @Inject
    PayServiceApi payServiceApi;

    /**
     * Does nothing, because all dependencies come through field injection; a presenter built by
     * hand with new has no payServiceApi.
     */
    @Inject
    public PayOnlinePresenter() {

    }

    @Override
    public void attachView(PayOnlineContract.View view, PayOnlineActivity context) {
        // The superclass must store the view first, because the next line already reads getView()
        // to bind the subscription's lifecycle.
        super.attachView(view, context);
        // Bound to the view's lifecycle so events stop with the view; an event whose type is not
        // 1, 2 or 3, or whose state is 0 or less, does nothing (for example type 3 with state 0).
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvPaySuccessResult>() {
            @Override
            public void accept(EvPaySuccessResult evPaySuccessResult) throws Exception {
                // Guards against an event delivered after the view has been detached.
                if (getView() == null) {
                    return;
                }
                // A positive state from a known payment source counts as success
                if (evPaySuccessResult.type == 2) {
                    if (evPaySuccessResult.state > 0) {
                        getView().paySuccess();
                    }
                } else if (evPaySuccessResult.type == 1) {
                    if (evPaySuccessResult.state > 0) {
                        getView().paySuccess();
                    }
                } else if (evPaySuccessResult.type == 3 && evPaySuccessResult.state > 0) {
                    getView().paySuccess();
                }
            }
        });
    }

    @Override
    public void getGoodsDetail(final String shopId, final String shopType, boolean isCoinStore, boolean useCoin, String num, String price) {
        Observable<Result<Goods>> observable;
        // The coin-store endpoint alone takes useCoin (sent as 1 for true, 0 for false), num and
        // price; the plain endpoint needs only shopId and shopType.
        if(isCoinStore){
            observable = payServiceApi.getGoodsDetailForCoinStore(shopId, shopType, useCoin ? 1 : 0, num, price);
        }else{
            observable = payServiceApi.getGoodsDetail(shopId, shopType);
        }
        observable.compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Goods>>() {
            @Override
            protected void onError(ResponeThrowable e) {
                // On failure the error view and message are shown, and refreshComplete is called
                // only on the success path.
                getView().showNetErrView();
                getView().showToastMsg(e.getMessage());
            }

            @Override
            protected void onSuccess(Result<Goods> result) {
                getView().refreshComplete();
                // A response with no goods shows the empty view instead of the detail.
                if (result.res == null) {
                    getView().showEmptyView();
                } else {
                    // The price is zeroed on the response object before the view receives it, so
                    // the view displays a free textbook at 0.
                    if (result.res.isTextBookFree()) {
                        result.res.textbook.price = 0;
                    }
                    getView().goodDetail(result.res);
                }
            }
        });
    }

    @Override
    public void getPrice(String shopId, String shopType, String full_cut_id, String code, String sku, int ptype) {
        // Both callbacks hide this dialog, so every outcome closes it.
        getView().showLoadingDialog();
        payServiceApi.getOrderPrice(shopId, shopType, full_cut_id, code, sku, ptype).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Goods>>() {
            @Override
            protected void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
                // Network failure and a null payload both end in getPriceError, giving the view a
                // single failure path.
                getView().getPriceError();
            }

            @Override
            protected void onSuccess(Result<Goods> goodsResult) {
                getView().hideLoadingDialog();
                if (goodsResult.res == null) {
                    getView().showToastMsg("服务器返回数据有误");
                    getView().getPriceError();
                } else {
                    // The textbook is null-checked first, and only the exact string "1" counts as
                    // free.
                    if (goodsResult.res.textbook != null && TextUtils.equals(goodsResult.res.textbook.is_free, "1")) {
                        goodsResult.res.textbook.price = 0;
                    }
                    getView().getOrderPrice(goodsResult.res);
                }
            }
        });
    }

    @Override
    public void orderPay(String goodsId, String needRecode, String wxpay, int pnum, String adrs_id, String list_thumbnail, String shopId, String couponCode, String ptype, String cuid,
                         boolean isCoinStore, boolean useCoin, String num, String price, String coinType) {
        getView().showLoadingDialog();
        // Same endpoint choice as getGoodsDetail; the coin-store call adds num, useCoin as 1 or 0,
        // and price.
        Observable observable;
        if(isCoinStore){
            observable = payServiceApi.orderPayForCoinStore(shopId, needRecode, wxpay, goodsId, list_thumbnail, pnum, adrs_id, couponCode, ptype, cuid, num, useCoin ? 1 : 0, price, coinType);
        }else{
            observable = payServiceApi.orderPay(goodsId, needRecode, wxpay, pnum, adrs_id, list_thumbnail, shopId, couponCode, ptype, cuid, coinType);
        }
        observable.compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<PayResult>>() {
            @Override
            protected void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
            }

            @Override
            protected void onSuccess(Result<PayResult> resultResult) {
                getView().hideLoadingDialog();
                if (resultResult.res == null) {
                    getView().showToastMsg("获取支付信息失败");
                } else {
                    // Code 0 is the only path to payment info; 105010, 105011, 205000, 205001 and
                    // 205002 each go to their own view callback with shopUrl, and any other code
                    // shows the generic failure toast.
                    int code = resultResult.res.code;
                    if (code == 0) {
                        if (resultResult.res.order == null) {
                            getView().showToastMsg("获取支付信息失败");
                        } else {
                            // Zero-amount and coin-store orders need no payment payload; otherwise
                            // alipay or wxpay must be present (both null, with zeropay false
                            // outside the coin store, gives the failure toast).
                            if (resultResult.res.zeropay || isCoinStore) {
                                // ptype is handed back unchanged from the caller's argument.
                                getView().getOrderPayInfoSuc(resultResult.res, ptype);
                            } else {
                                if (resultResult.res.alipay != null || resultResult.res.wxpay != null) {
                                    getView().getOrderPayInfoSuc(resultResult.res, ptype);
                                } else {
                                    getView().showToastMsg("获取支付信息失败");
                                }
                            }
                        }
                    } else if (code == 105010) {
                        getView().hasJoinBefore(resultResult.res.shopUrl);
                    } else if (code == 105011) {
                        getView().tooLate(resultResult.res.shopUrl);
                    } else if (code == 205000) {
                        getView().onSoldOutInActivity(resultResult.res.shopUrl);
                    } else if (code == 205001) {
                        getView().onSoldOutOutActivity(resultResult.res.shopUrl);
                    } else if(code == 205002){
                        getView().coinNotEnough(resultResult.res.shopUrl);
                    } else {
                        getView().showToastMsg("获取支付信息失败");
                    }

                }
            }
        });
    }

    @Override
    public void coinPay(String orderInfo) {
        getView().showLoadingDialog();
        // Coin payment reports through the zero-pay callbacks, so the view handles both the same
        // way.
        payServiceApi.coinPay(orderInfo).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg("支付失败");
                getView().onZeroPayFail();
            }

            @Override
            protected void onSuccess(Result<Void> voidResult) {
                getView().hideLoadingDialog();
                // A response reaching onSuccess counts only when state is exactly 1; otherwise the
                // server's errmsg is shown and the same failure callback fires as for a network
                // error.
                if (voidResult.state == 1) {
                    getView().onZeroPaySuccess();
                } else {
                    getView().showToastMsg(voidResult.errmsg);
                    getView().onZeroPayFail();
                }
            }
        });
    }

    @Override
    public void generateAlipayOrder(final Activity activity, final String orderInfo) {
        // AuthTask.authV2 blocks, so it runs on the io scheduler and its result map is observed on
        // the main thread before touching the view.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(orderInfo, true);
                // Skips emitting if the subscription was disposed during the blocking call, for
                // example when the view's lifecycle ended.
                if (e.isDisposed()) return;
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().getBindToLifecycle()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> stringStringMap) throws Exception {
                if (getView() != null) {
                    getView().aliPayGenerateSuccess(stringStringMap);
                }
            }
        });

    }

    @Override
    public void getOrderDetail(String orderInfo, boolean showDialog) {
        // Only showing the dialog is conditional; both callbacks hide it whatever showDialog was.
        if (showDialog) {
            getView().showLoadingDialog();
        }
        payServiceApi.getOrderDetail(orderInfo)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<OrderDetailEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<OrderDetailEntity> entityResult) {
                        getView().hideLoadingDialog();
                        // A null payload just closes the dialog, with no callback and no message.
                        if (entityResult.res != null) {
                            getView().orderDetailCallback(entityResult.res);
                        }
                    }
                });
    }

    @Override
    public void orderZeroPay(String cuid) {
        getView().showLoadingDialog();
        payServiceApi.orderZeroPay(cuid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().onZeroPayFail();
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {
                        getView().hideLoadingDialog();
                        // Any response reaching onSuccess counts as paid, without the state check
                        // that coinPay makes.
                        getView().onZeroPaySuccess();
                    }
                });
    }

    /**
     * Maps three present/absent flags to a code from "1" to "8": wxpay counts as present when
     * non-zero, and the strings count when TextUtils.isEmpty is false, which also treats null as
     * absent. For example wxpay=1, needRecord="x" and shopId=null give "6", and all three absent
     * give "2".
     */
    public String getCutType(int wxpay, String needRecord, String shopId) {
        if (wxpay != 0
                && !TextUtils.isEmpty(needRecord)
                && !TextUtils.isEmpty(shopId)) {
            return "1";
        }
        if (wxpay == 0
                && TextUtils.isEmpty(needRecord)
                && TextUtils.isEmpty(shopId)) {
            return "2";
        }
        if (wxpay == 0
                && TextUtils.isEmpty(needRecord)
                && !TextUtils.isEmpty(shopId)) {
            return "3";
        }
        if (wxpay != 0
                && TextUtils.isEmpty(needRecord)
                && TextUtils.isEmpty(shopId)) {
            return "4";
        }
        if (wxpay == 0
                && !TextUtils.isEmpty(needRecord)
                && TextUtils.isEmpty(shopId)) {
            return "5";
        }
        if (wxpay != 0
                && !TextUtils.isEmpty(needRecord)
                && TextUtils.isEmpty(shopId)) {
            return "6";
        }
        if (wxpay != 0
                && TextUtils.isEmpty(needRecord)
                && !TextUtils.isEmpty(shopId)) {
            return "7";
        }
        if (wxpay == 0
                && !TextUtils.isEmpty(needRecord)
                && !TextUtils.isEmpty(shopId)) {
            return "8";
        }
        return "2";
    }
}
