/*
 * Handles the online checkout screen. It prices a cart, loads an existing order, creates an order
 * and runs the Alipay SDK step, passing every result back to the NewPayOnlineContract view.
 * attachView must be called before the other methods: it stores the view and subscribes to
 * EvPaySuccessResult events on the RxBus, which is how paySuccess reaches the view once payment
 * reports back. getPrice and generateAlipayOrder are bound to the view's lifecycle. orderPrepare
 * and orderCreate are not, so they check getView() for null themselves. Network calls go through
 * the injected PayServiceApi.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.shopping.OrderCreateInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderPrepareInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.RxOrderCreateEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.NewPayOnlineActivity;
import com.cyvitec.tiku.libpay.ui.contract.NewPayOnlineContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class NewPayOnlinePresenter extends BaseQkPresenter<NewPayOnlineContract.View, NewPayOnlineActivity> implements NewPayOnlineContract.Presenter {
    /**
     * Set by NewPayOnlinePresenter_MembersInjector after the constructor returns, so it is still
     * null inside the constructor.
     */
    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public NewPayOnlinePresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(NewPayOnlineContract.View view, NewPayOnlineActivity curActivity) {
        // Runs first so that the base presenter holds the view before getView() is used below to
        // bind the bus subscription to its lifecycle.
        super.attachView(view, curActivity);
        // Stays subscribed for as long as the view's lifecycle binding allows. Payment success is
        // delivered to the view here, not through the return value of any method in this class.
        RxBus.getDefault()
                .toObserverable(EvPaySuccessResult.class)
                .compose(getView().<EvPaySuccessResult>getBindToLifecycle())
                .subscribe(new Consumer<EvPaySuccessResult>() {
                    @Override
                    public void accept(EvPaySuccessResult evPaySuccessResult) throws Exception {
                        // An event can arrive after the view has detached. In that case it is
                        // dropped.
                        if (getView() == null) {
                            return;
                        }
                        // Types 1, 2 and 3 are handled the same way: a nonzero state calls
                        // paySuccess. State 0, or any other type value, reaches the view as
                        // nothing.
                        if (evPaySuccessResult.type == 2) {
                            if (evPaySuccessResult.state != 0) {
                                getView().paySuccess();
                            }
                        } else if (evPaySuccessResult.type == 1) {
                            if (evPaySuccessResult.state != 0) {
                                getView().paySuccess();
                            }
                        } else if (evPaySuccessResult.type == 3) {
                            if (evPaySuccessResult.state != 0) {
                                getView().paySuccess();
                            }
                        }
                    }
                });
    }

    @Override
    public void getPrice(String productIds, String couponIds) {
        // The dialog is hidden again in both onSuccess and onError.
        getView().showLoadingDialog();
        payServiceApi.shoppingCartCompute(productIds, couponIds)
                .compose(getView().<Result<ShoppingCartComputeInfo>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ShoppingCartComputeInfo>>() {
                    @Override
                    protected void onSuccess(Result<ShoppingCartComputeInfo> result) {
                        getView().hideLoadingDialog();
                        // A success response with no body is treated like a failure: a toast, then
                        // getPriceError, and getOrderPrice is not called.
                        if (result.res == null) {
                            getView().showToastMsg("服务器返回数据有误");
                            getView().getPriceError();
                            return;
                        }
                        // The coupon's type is forced to 0 before the view sees it. orderPrepare
                        // applies the same reset, so both price sources hand the view coupons with
                        // type 0.
                        if (result.res.details != null && result.res.details.coupon != null) {
                            result.res.details.coupon.type = 0;
                        }
                        getView().getOrderPrice(result.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        // getPriceError gives the view the same failure callback as the empty-body
                        // case above.
                        getView().getPriceError();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void generateAlipayOrder(final Activity activity, final String orderInfo) {

        // AuthTask.authV2 blocks until the Alipay flow returns. It is therefore wrapped in an
        // Observable, run on the io scheduler, and its result is delivered on the main thread for
        // the view.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                Map<String, String> result = new AuthTask(activity).authV2(orderInfo, true);
                // If the subscriber was disposed while authV2 was blocking, for example because
                // the view's lifecycle ended, the result is dropped instead of emitted.
                if (e.isDisposed()) {
                    return;
                }
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Map<String, String>>getBindToLifecycle())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        if (getView() != null) {
                            getView().aliPayGenerateSuccess(stringStringMap);
                        }
                    }
                });

    }

    @Override
    public void orderPrepare(String orderId) {
        // An empty or null orderId returns without a request and without any view callback, so
        // refreshComplete is not called in that case.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // This call is not bound to the view's lifecycle, so each callback checks getView() for
        // null before touching it.
        payServiceApi.orderPrepare(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<OrderPrepareInfoEntity>>() {
                    @Override
                    protected void onSuccess(Result<OrderPrepareInfoEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        // refreshComplete runs before the data is handed over. onOrderPrepare may
                        // receive null when the response had no body.
                        getView().refreshComplete();
                        if (result.res != null && result.res.details != null && result.res.details.coupon != null) {
                            result.res.details.coupon.type = 0;
                        }
                        getView().onOrderPrepare(result.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        // A failure swaps in the network-error view and also shows the throwable's
                        // getMessage() as a toast.
                        getView().showNetErrView();
                        getView().showToastMsg(throwable.getMessage());
                    }
                });
    }

    @Override
    public void orderCreate(String productIds, String couponId, String addressId, String extra, final String payType) {
        // Once the view is attached, onSuccess always ends with onOrderCreate(result.res),
        // whatever the code and even when res is null. The branches only add a toast or a specific
        // callback before it.
        payServiceApi.OrderCreate(productIds, couponId, addressId, extra, payType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<OrderCreateInfoEntity>>() {
                    @Override
                    protected void onSuccess(Result<OrderCreateInfoEntity> result) {
                        if (getView() == null) {
                            Logger.i("ShoppingCartActivity is destoried");
                            return;
                        }
                        if (result.res == null) {
                            getView().showToastMsg("获取支付信息失败");
                        } else {
                            int code = result.res.code;
                            // Code 0 counts as success only if an order is present and at least
                            // one of alipay or wxpay is present. Only then does the view get
                            // getOrderPayInfoSuc, and an RxOrderCreateEntity is posted on the bus.
                            // Each listed nonzero code passes shop_url to its own view callback.
                            // Any unlisted code shows the generic failure toast.
                            if (code == 0) {
                                if (result.res.order == null) {
                                    getView().showToastMsg("获取支付信息失败");
                                } else {
                                    if (result.res.alipay != null || result.res.wxpay != null) {
                                        getView().getOrderPayInfoSuc(result.res, payType);
                                        RxBus.getDefault().post(new RxOrderCreateEntity());
                                    } else {
                                        getView().showToastMsg("获取支付信息失败");
                                    }
                                }
                            } else if (code == 105010) {
                                getView().hasJoinBefore(result.res.shop_url);
                            } else if (code == 105011) {
                                getView().tooLate(result.res.shop_url);
                            } else if (code == 205000) {
                                getView().onSoldOutInActivity(result.res.shop_url);
                            } else if (code == 205001) {
                                getView().onSoldOutOutActivity(result.res.shop_url);
                            } else if (code == 205002) {
                                getView().showToastMsg("获取支付信息失败.");
                            } else {
                                getView().showToastMsg("获取支付信息失败");
                            }
                        }
                        getView().onOrderCreate(result.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Uses the base presenter's showToast instead of the view, without a
                        // getView() check.
                        showToast(throwable.getMessage());
                    }
                });
    }
}
