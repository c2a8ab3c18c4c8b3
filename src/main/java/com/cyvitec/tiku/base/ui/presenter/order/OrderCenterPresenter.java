/*
 * Presenter for the order center screen that holds only an injected UserServiceApi and defines no
 * behaviour of its own. It is built through its empty constructor and then has its fields
 * injected.
 */
package com.cyvitec.tiku.base.ui.presenter.order;

import com.cyvitec.tiku.base.ui.activity.order.OrderCenterActivity;
import com.cyvitec.tiku.base.ui.contract.order.OrderCenterContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class OrderCenterPresenter extends BaseQkPresenter<OrderCenterContract.View, OrderCenterActivity>
        implements OrderCenterContract.Presenter {
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public OrderCenterPresenter() {

    }

}
