/*
 * Bundles the info, coupon and sa parts of one card activation result.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardActiveResult {

	public CourseCardActiveInfo info;
	public CourseCardActiveCoupon coupon;
    public CourseCardActiveSa sa;

}
