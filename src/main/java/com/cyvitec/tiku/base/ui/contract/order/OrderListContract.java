/*
 * Declares the Presenter and View pair for a paged order list with refund requests.
 */
package com.cyvitec.tiku.base.ui.contract.order;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.order.OrderListEntity;

import java.util.List;

public interface OrderListContract {
    interface Presenter {
        void getOrderList(String type,boolean isPullDown,int page);
        void applyRefund(String order_no);
    }

    interface View extends BaseQkRyView {
        void orderList(int code, int total, List<OrderListEntity> data);
        /**
         * Success is reported by list position, whereas applyRefund takes only an order number.
         */
        void applyRefundSuccess(int position);
        void applyRefundFailed();
    }
}
