/*
 * Pairs a presenter with one gift request and a view receiving either a GetGiftRes or a
 * CouponEntity. No presenter method here takes or returns the coupon type.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.newentity.CouponEntity;

public interface TrainingClassesPlanContract {

    interface View extends BaseQkView {
        void onGetGiftSucc(GetGiftRes getGiftRes);

        void onCardResult(CouponEntity couponRes);

    }


    interface Presenter {
        void getGift(String cid, String classId, String gid);
    }
}
