/*
 * Declares a checkout contract where goods travel as a JSON string. The presenter prepares and
 * creates orders, prices goods with an optional coupon id and builds an Alipay order from a pay
 * info string. The view receives prepare, create and price results, pay info with a type, goods
 * details, sold-out notices for goods inside or outside an activity, timing and repeat-join
 * messages, order details and payment success.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import android.app.Activity;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderCreateInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderPrepareInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;

import java.util.Map;

public interface NewPayOnlineContract {

    interface View extends BaseQkRyView{
        void aliPayGenerateSuccess(Map<String, String> response);
        void getOrderPayInfoSuc(OrderCreateInfoEntity result, String type);
        void onOrderPrepare(OrderPrepareInfoEntity result);
        void onOrderCreate(OrderCreateInfoEntity result);

        void goodDetail(Goods goods);
        void onSoldOutOutActivity(String type);
        void onSoldOutInActivity(String type);

        void getPriceError();
        void getOrderPrice(ShoppingCartComputeInfo shoppingCartComputeInfo);
        void paySuccess();
        void tooLate(String message);
        void hasJoinBefore(String message);
        void orderDetailCallback(OrderDetailEntity orderDetailEntity);

    }

    interface Presenter {
        void orderPrepare(String productsJson);
        /**
         * payType is a String here, while PayOnlineContract.orderPay takes an int; the coupon id
         * rides along with the product JSON.
         */
        void orderCreate(String productsJson, String payType, String craftsmanId, String traceId,String couponId);
        /**
         * Needs an Activity besides the pay info string; on the view side, aliPayGenerateSuccess
         * takes the response as a string map.
         */
        void generateAlipayOrder(Activity activity, String orderPayInfo);
        void getPrice(String goods, String couponId);
    }
}
