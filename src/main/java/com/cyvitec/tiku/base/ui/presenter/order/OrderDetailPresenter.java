/*
 * Loads one order's details for the order detail screen. getOrderDetail shows a loading dialog,
 * requests the order by its number through the injected PayServiceApi, and reports the outcome
 * back to the view. The request is composed with the view's lifecycle transformer before
 * subscribing, and both the error and success callbacks hide the dialog before showing anything
 * else.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import com.cyvitec.tiku.base.api.PayServiceApi;
import com.cyvitec.tiku.base.ui.activity.order.OrderDetailActivity;
import com.cyvitec.tiku.base.ui.contract.order.OrderDetailContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.order.NewOrderDetailEntity;

import javax.inject.Inject;

public class OrderDetailPresenter extends BaseQkPresenter<OrderDetailContract.View, OrderDetailActivity>
        implements OrderDetailContract.Presenter {

    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public OrderDetailPresenter() {

    }

    @Override
    public void getOrderDetail(String orderNum) {
        getView().showLoadingDialog();
        // getView() is read here and again inside each callback, so the view must still be
        // attached when the call is made and when the response arrives.
        payServiceApi.getOrderDetail(orderNum).compose(getView().<Result<NewOrderDetailEntity>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<NewOrderDetailEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showErrorView();
                    }

                    @Override
                    protected void onSuccess(Result<NewOrderDetailEntity> bookExcResult) {
                        getView().hideLoadingDialog();
                        // A successful response whose res is null is treated as an error, so
                        // orderDetail is only ever called with a non-null entity.
                        if (null == bookExcResult.res)
                            getView().showErrorView();
                        else {
                            getView().showContent();
                            getView().orderDetail(bookExcResult.res);
                        }
                    }
                });
    }
}
