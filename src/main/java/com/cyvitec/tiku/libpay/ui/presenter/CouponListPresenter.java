/*
 * Presenter for the coupon list screen. It loads coupons in pages of 20 from UserServiceApi,
 * either as plain or as new coupons, and maps each outcome onto the view: the loading view, the
 * network-error view, the empty view, no more data, or the list itself. It also claims a single
 * coupon by id and reacts to EvCouponRefresh events posted on RxBus. Every call uses getView()
 * both synchronously and inside callbacks, so a view must be attached first. Each stream is
 * composed with the view's getBindToLifecycle transformer before subscribing.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.CouponEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvCouponRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.ui.contract.CouponListContract;
import com.cyvitec.tiku.libpay.ui.fragment.CouponListFragment;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 优惠券列表
 */
public class CouponListPresenter extends BaseQkPresenter<CouponListContract.View, CouponListFragment> implements CouponListContract.Presenter {

    /**
     * Filled by CouponListPresenter_MembersInjector after the no-argument constructor runs, so it
     * is null until injection completes, and every request method depends on it.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public CouponListPresenter() {
    }

    /**
     * 优惠券列表
     */
    @Override
    public void getCouponList(boolean isShowLoadingView, int skipSize) {
        // The full-screen loading view appears only when the caller asks for it, typically on a
        // first load; refreshes and load-more calls pass false, and that same flag also gates the
        // error view below.
        if(isShowLoadingView){
            getView().showLoadingView();
        }
        // The page size is fixed at 20 and sent as a string; skipSize is the offset. For example,
        // skipSize 0 asks for the first 20 coupons, and a later call asks for the next batch from
        // its own offset.
        userServiceApi.getCouponList(String.valueOf(20), String.valueOf(skipSize))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PatternList<CouponEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // refreshComplete runs on both success and error so that any
                        // pull-to-refresh indicator always stops.
                        getView().refreshComplete();
                        // The error view replaces the content only when the loading view was
                        // shown, so a failed refresh or load-more leaves already listed coupons on
                        // screen.
                        if(isShowLoadingView){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<PatternList<CouponEntity>> result) {
                        getView().refreshComplete();
                        // A response without res ends silently, with no empty view and no list
                        // update.
                        if(result.res == null){
                            return;
                        }else if(skipSize == 0){
                            if (result.res.list == null || result.res.list.size() == 0){
                                getView().showEmptyView();
                                return;
                            }

                        }else if(result.res.list == null || result.res.list.size() == 0){
                            getView().noMoreData();
                            return;
                        }
                        // skipSize is passed back so the view can tell a first page, which
                        // replaces the list, from a later page that it can append.
                        getView().couponList(skipSize,result.res.list);
                    }
                });
    }

    @Override
    public void getNewCouponList(boolean isShowLoadingView,final int skipSize) {
        if(isShowLoadingView){
            getView().showLoadingView();
        }
        userServiceApi.getNewCouponList(String.valueOf(20), String.valueOf(skipSize))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PatternList<CouponEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        if(isShowLoadingView){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<PatternList<CouponEntity>> result) {
                        getView().refreshComplete();
                        if(result.res == null){
                            return;
                        }
                        // Unlike getCouponList, this updates the last-update time as soon as res
                        // is present, before the emptiness checks, so it is refreshed even when no
                        // coupons come back.
                        getView().refreshLastUpdateTime(result.res.lastupdatetime);
                        if(skipSize == 0){
                            if (result.res.list == null || result.res.list.size() == 0){
                                getView().showEmptyView();
                                return;
                            }

                        }else if(result.res.list == null || result.res.list.size() == 0){
                            getView().noMoreData();
                            return;
                        }
                        getView().couponList(skipSize,result.res.list);
                    }
                });
    }


    @Override
    public void fetchCoupon(final String id) {
        // The blocking dialog is hidden in both callbacks, so it never stays up after the request
        // finishes.
        getView().showLoadingDialog();
        userServiceApi.fetchCoupon(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // The failure text comes from the throwable's sMessage field and is shown
                        // as a toast; no retry is attempted.
                        mView.showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        // The claimed id is handed back so the view can update just that coupon's
                        // entry.
                        getView().fetchCouponSucess(id);
                    }
                });
    }

    /**
     * This subscribes to EvCouponRefresh on the default RxBus, and every event received calls
     * refreshCoupon on the view. It must be called after the view is attached, and calling it
     * twice adds a second subscription, which doubles the refreshes.
     */
    public void registListner() {
        RxBus.getDefault().toObserverable(EvCouponRefresh.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvCouponRefresh>() {
                    @Override
                    public void accept(EvCouponRefresh refresh) throws Exception {
                        getView().refreshCoupon();
                    }
                });
    }
}
