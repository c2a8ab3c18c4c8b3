/*
 * Declares the Presenter and View pair for an order detail screen, where one order number request
 * leads to a detail entity or to the content or error view.
 */
package com.cyvitec.tiku.base.ui.contract.order;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.order.NewOrderDetailEntity;

public interface OrderDetailContract {
    interface Presenter {
        void getOrderDetail(String order_no);
    }

    interface View extends BaseQkView {
        void showContent();
        void showErrorView();
        void orderDetail(NewOrderDetailEntity res);
    }
}
