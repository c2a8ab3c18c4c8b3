/*
 * Declares a VIP spec purchase contract: the presenter loads one VIP goods item by goods and class
 * id, places the order and builds an Alipay order, and the view receives details, pay info with
 * its type and payment success.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import android.app.Activity;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;

import java.util.Map;

public interface PayVipSpecContract {

    interface View extends BaseQkRyView{
        void aliPayGenerateSuccess(Map<String, String> response);
        void getOrderPayInfoSuc(PayResult result, String type);

        void paySuccess();
        void goodDetail(VipGoodsDetailRes goods);
    }

    interface Presenter {
        void generateAlipayOrder(Activity activity, String orderPayInfo);

        /**
         * Same parameter list as PayOnlineVipContract.orderVipPay, with count before tag and class
         * id.
         */
        void orderVipPay(String goodsId, String goodsSpecId, String goodsSpecValue, String goodsCount, String goodsTag, String classId);

        void getVipGoodsDetail(String goodsId, String classId);
    }
}
