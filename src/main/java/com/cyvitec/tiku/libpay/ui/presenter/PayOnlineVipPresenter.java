/*
 * Drives a VIP purchase screen: it loads the goods list and one good's detail through
 * PayServiceApi, places an order, and runs the Alipay AuthTask off the main thread. It also turns
 * payment-result events from RxBus into paySuccess calls on the view. Each request follows the
 * same pattern: show a loading view or dialog, bind the stream to the view through
 * getView().getBindToLifecycle(), then route the success or error result to a matching view
 * method. The request methods dereference getView() as soon as they start, so they rely on a view
 * already being attached through attachView. Small helpers pick the default good, build the fixed
 * rights list and toggle a header bar on scroll.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.AuthTask;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget.MyScrollView;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodItem;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipListEntity;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipRight;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineVipActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineVipContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter typed to PayOnlineVipContract.View and PayOnlineVipActivity; its only own state is
 * payServiceApi, which the members injector sets after the no-argument constructor runs.
 */
@Deprecated
public class PayOnlineVipPresenter extends BaseQkPresenter<PayOnlineVipContract.View, PayOnlineVipActivity> implements PayOnlineVipContract.Presenter {

    /**
     * Set by PayOnlineVipPresenter_MembersInjector and used by every network call below, so
     * injection must finish before getVipGoodsList, getVipGoodsDetail or orderVipPay is called.
     */
    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public PayOnlineVipPresenter() {
    }

    @Override
    public void attachView(PayOnlineVipContract.View view, PayOnlineVipActivity activity) {
        super.attachView(view, activity);
        // Listens for payment-result events for as long as the view's lifecycle binding allows; it
        // runs after super.attachView because the binding is taken from getView().
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvPaySuccessResult>() {
                    @Override
                    public void accept(EvPaySuccessResult evPaySuccessResult) throws Exception {
                        // Events can arrive after the view is gone, so a null view drops them.
                        if (getView() == null) {
                            return;
                        }
                        // Types 1 and 2 are handled the same way: any nonzero state, e.g. type 2
                        // with state 1, calls paySuccess, while a state of 0 or any other type is
                        // ignored.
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
    public void getVipGoodsList() {
        // The full loading view stays up until showNetErrView, showEmptyView or refreshComplete
        // replaces it.
        getView().showLoadingView();
        payServiceApi.getVipGoodsList().compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VipListEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().showNetErrView();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<VipListEntity> object) {
                        // A null body and an empty vlist both count as empty; only a list with at
                        // least one good reaches VipGoodList, and refreshComplete is called just
                        // before it.
                        if (object.res == null
                                || AppUtil.isEmptyColls(object.res.vlist)) {
                            getView().showEmptyView();
                        } else {
                            getView().refreshComplete();
                            getView().VipGoodList(object.res);
                        }
                    }
                });
    }

    /**
     * Returns the index of the first good whose isdefault is exactly "1", e.g. values "0","1","1"
     * give 1; a null or empty list, or one with no such good, gives 0, which is a valid index only
     * when the list is non-empty.
     */
    public int getDefaultSelectPos(List<VipGoodItem> goods) {
        if (AppUtil.isEmptyColls(goods)) {
            return 0;
        }
        for (int i = 0; i < goods.size(); i++) {
            if (TextUtils.equals("1", goods.get(i).isdefault)) {
                return i;
            }
        }
        return 0;
    }


    @Override
    public void getVipGoodsDetail(String goodid, String type) {
        // Uses the loading dialog rather than the full loading view, so each callback below hides
        // it.
        getView().showLoadingDialog();
        payServiceApi.getVipGoodsDetail(goodid, type).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VipGoodsDetailRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // On error, the net-error view and a toast with the server message are
                        // shown before the dialog is hidden.
                        getView().showNetErrView();
                        getView().showToastMsg(e.sMessage);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<VipGoodsDetailRes> object) {
                        // A null detail shows the empty view; otherwise the detail is passed to
                        // goodDetail.
                        if (object.res == null) {
                            getView().hideLoadingDialog();
                            getView().showEmptyView();
                        } else {
                            getView().hideLoadingDialog();
                            getView().goodDetail(object.res);
                        }
                    }
                });

    }

    /**
     * Builds a new list on each call with four fixed rights, each pairing a drawable from this
     * module with a label, kept in the order they are added.
     */
    public List<VipRight> getVipRightList() {
        List<VipRight> lists = new ArrayList<>();
        VipRight vipRight1 = new VipRight(R.drawable.pay_vip_icon_free_see, "免费畅看");
        VipRight vipRight2 = new VipRight(R.drawable.pay_vip_icon_sync_coupon, "同步课优惠");
        VipRight vipRight3 = new VipRight(R.drawable.pay_vip_icon_group_stay, "社群伴学");
        VipRight vipRight4 = new VipRight(R.drawable.pay_vip_icon_activity, "会员活动");
        lists.add(vipRight1);
        lists.add(vipRight2);
        lists.add(vipRight3);
        lists.add(vipRight4);
        return lists;
    }


    @Override
    public void orderVipPay(String plvid, String cid, String ccid, String alipaytype, String realprice, String ptype) {
        // Both callbacks hide this dialog before doing anything else.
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
                        // The order is rejected with a toast when there is no body, or when it has
                        // neither alipay nor wxpay data and zeropay is false; e.g. alipay null,
                        // wxpay null and zeropay true still passes.
                        if (object.res == null || (object.res.alipay == null && object.res.wxpay == null && !object.res.zeropay)) {
                            getView().showToastMsg("获取支付信息失败");
                        } else {
                            // ptype is handed back unchanged, so the view receives the same value
                            // that was sent with the order.
                            getView().getOrderPayInfoSuc(object.res, ptype);
                        }
                    }
                });


    }

    @Override
    public void generateAlipayOrder(final Activity activity, final String orderInfo) {
        // authV2 blocks until the Alipay flow returns, so it runs inside Observable.create and is
        // moved to the io scheduler below.
        Observable<Map<String, String>> observable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                AuthTask authTask = new AuthTask(activity);
                // 获取结果
                Map<String, String> result = authTask.authV2(orderInfo, true);
                // If the subscription was disposed while authV2 was blocked, the result is dropped
                // instead of emitted.
                if (e.isDisposed()) {
                    return;
                }
                e.onNext(result);
            }
        });
        // Subscribes on io for the blocking call and observes on the main thread, so the view is
        // updated on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> Stringr) throws Exception {
                        // The view may have been detached by the time the Alipay result arrives.
                        if (getView() != null) {
                            getView().aliPayGenerateSuccess(Stringr);
                        }
                    }
                });
    }

    /**
     * Shows rl_ab_vip once the vertical offset t, converted by DeviceUtil.px2dip, is 50 or more,
     * and hides it below that; e.g. a converted value of 49 gives GONE and 50 gives VISIBLE.
     */
    public void setScollListener(final Context context, MyScrollView scrollView, final RelativeLayout rl_ab_vip, ImageView iv_user_vip) {
        scrollView.setOnScrollChangedListener((scrollView1, l, t, oldl, oldt) -> {
            int pxY = DeviceUtil.px2dip(context, t);
            if (pxY >= 50) {
                rl_ab_vip.setVisibility(android.view.View.VISIBLE);
            } else {
                rl_ab_vip.setVisibility(android.view.View.GONE);
            }
        });
    }

}
