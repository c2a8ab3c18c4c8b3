/*
 * Declares the older checkout contract keyed by separate goods, spec and class ids. The presenter
 * fetches goods details, prices them with coupon and ticket ids, places or pays orders by Alipay,
 * coins or zero price, and loads order details by id with an optional cache read. The view has a
 * callback for each result, plus sold-out, too-late, already-joined and insufficient-coin
 * messages.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import android.app.Activity;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;

import java.util.Map;

public interface PayOnlineContract {

    interface View extends BaseQkRyView{
        void aliPayGenerateSuccess(Map<String, String> response);
        void getOrderPayInfoSuc(PayResult result, String type);

        void goodDetail(Goods goods);
        void onSoldOutOutActivity(String type);
        void onSoldOutInActivity(String type);

        void coinNotEnough(String message);
        /**
         * Zero-price outcomes have their own success and failure callbacks, apart from paySuccess.
         */
        void onZeroPaySuccess();
        void onZeroPayFail();

        void getPriceError();
        void getOrderPrice(Goods goods);
        void paySuccess();
        void tooLate(String message);
        void hasJoinBefore(String message);

        void orderDetailCallback(OrderDetailEntity orderDetailEntity);

    }

    interface Presenter {
        void generateAlipayOrder(Activity activity, String orderPayInfo);

        /**
         * Bundles goods spec, count, class, live and assessment ids and a ticket with flags
         * isPrepare and isLive; payType is an int here.
         */
        void orderPay(String goodsId, String goodsSpecId, String goodsSpecValue,
                      int payType, String bankOrder, String tradeNo,
                      String goodsTag, String classId, String third,
                      String goodsCount,
                      boolean isPrepare,
                      boolean isLive, String liveId, String assessmentId, String ticket);

        void getPrice(String goodsId, String goodsSpecId, String couponId, String tag, String ticketId, int tpye);
        void getGoodsDetail(String goodsId, String classId, boolean isLive,boolean isSecKill, String planId, String activityId);
        void coinPay(String orderId);
        void getOrderDetail(String orderId, boolean isLoadCache);

        /**
         * Sits apart from coinPay and orderPay and takes only the order id.
         */
        void orderZeroPay(String orderId);
    }
}
