/*
 * Holds either an id or a CouponEntity, chosen by which constructor is called, and the other field
 * stays null.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.newentity.CouponEntity;

public class EvTrainingClockCard {
    public EvTrainingClockCard(String id){
       this.id=id;
    }
    public EvTrainingClockCard(CouponEntity coupon){
        this.evCoupon=coupon;
    }

    public CouponEntity evCoupon;
    public String id;
}
