/*
 * Groups two string ids and an integer unlock value used to reduce a payment.
 */
package com.cyvitec.tiku.lib.newentity.pay;

public class PayCutParams {
    public String couponid;   // 优惠券编号
    public String interestid; // 优惠活动的id
    public int unlock;
}
