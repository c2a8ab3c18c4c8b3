/*
 * Drives a paged order list and refund requests for a fragment-based view through the injected
 * UserServiceApi. getOrderList fetches a page of 20 orders starting at skipSize and tells the view
 * whether to show the empty state, stop paging, or take the results. applyRefund submits a refund
 * for one order and turns the returned state into a refund status code for the view. Both calls
 * bind their request with the view's lifecycle transformer and report back only through view
 * callbacks.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.contract.order.OrderListContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.order.OrderListEntity;
import com.cyvitec.tiku.lib.newentity.order.RefundState;

import javax.inject.Inject;

public class OrderListFragmentPresenter extends BaseQkPresenter<OrderListContract.View, Fragment>
        implements OrderListContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public OrderListFragmentPresenter() {
    }

    @Override
    public void getOrderList(String orderState, final boolean isShowLoadingView, final int skipSize) {
        // When isShowLoadingView is false, no loading view is shown, and a failed load shows no
        // error view either, only refreshComplete.
        if (isShowLoadingView)
            getView().showLoadingView();
        // The page size is fixed at 20 and both paging values are sent as strings; skipSize is the
        // offset, so the third page uses skipSize 40.
        userServiceApi.myOrderList(orderState, String.valueOf(20), String.valueOf(skipSize))
                .compose(getView().<Result<PatternList<OrderListEntity>>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PatternList<OrderListEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().refreshComplete();
                        if (isShowLoadingView)
                            getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<PatternList<OrderListEntity>> myOrderListResult) {
                        getView().refreshComplete();
                        // skipSize 0 marks the first page: a null or empty list there shows the
                        // empty view, while the same result at a later offset only signals
                        // noMoreData.
                        if (0 == skipSize) {
                            if (myOrderListResult.res == null || AppUtil.isEmptyColls(myOrderListResult.res.list)) {
                                getView().showEmptyView();
                                return;
                            }
                        } else {
                            if (myOrderListResult.res == null || AppUtil.isEmptyColls(myOrderListResult.res.list)) {
                                getView().noMoreData();
                                return;
                            }
                        }
                        // The view receives the offset it asked for, the server's total count and
                        // the items of this page.
                        getView().orderList(skipSize, myOrderListResult.res.total, myOrderListResult.res.list);
                    }
                });
    }

    @Override
    public void applyRefund(String orderNum) {
        userServiceApi.applyRefund(orderNum)
                .compose(getView().<Result<RefundState>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<RefundState>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().applyRefundFailed();
                    }

                    @Override
                    protected void onSuccess(Result<RefundState> result) {
                        // Any state other than 1, including a null result, counts as a failed
                        // request.
                        if (null == result || result.state != 1) {//申请失败
                            getView().applyRefundFailed();
                            return;
                        }
                        if (null == result.res) {
                            //申请退款成功，当前退款状态为 未退款
                            getView().applyRefundSuccess(0);
                        } else {
                            // Only status 1 or 2 is passed on unchanged; any other value is
                            // reported as 0, the same as a missing res.
                            switch (result.res.refundstatus) {
                                case 1://已申请退款，正在审核
                                case 2://审核通过，直播间退款操作
                                    getView().applyRefundSuccess(result.res.refundstatus);
                                    break;
                                default:
                                    //申请退款成功，当前退款状态为 未退款
                                    getView().applyRefundSuccess(0);
                                    break;
                            }
                        }
                    }
                });
    }
}
