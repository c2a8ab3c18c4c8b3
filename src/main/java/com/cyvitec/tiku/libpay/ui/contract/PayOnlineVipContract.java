/*
 * Declares a VIP goods purchase contract: the presenter loads the VIP goods list or one item's
 * details, places a VIP order from goods, spec, count, tag and class ids, and builds an Alipay
 * order from pay info. The view receives each result and payment success.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import android.app.Activity;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipListEntity;

import java.util.Map;

/**
 * Marked deprecated; PayVipSpecContract declares the same calls without the goods list request and
 * callback.
 */
@Deprecated
public interface PayOnlineVipContract {

    interface View extends BaseQkRyView{
        void aliPayGenerateSuccess(Map<String, String> response);
        void getOrderPayInfoSuc(PayResult result, String type);

        void paySuccess();
        void goodDetail(VipGoodsDetailRes goods);
        void VipGoodList(VipListEntity entity);


    }

    interface Presenter {
        void generateAlipayOrder(Activity activity, String orderPayInfo);

        void orderVipPay(String goodsId, String goodsSpecId, String goodsSpecValue, String goodsCount, String goodsTag, String classId);

        void getVipGoodsDetail(String goodsId, String classId);
        void getVipGoodsList(  );
    }
}
