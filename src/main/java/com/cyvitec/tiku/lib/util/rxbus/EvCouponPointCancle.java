/*
 * Holds no fields, and the empty constructor adds nothing beyond the class itself.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvCouponPointCancle {
    public EvCouponPointCancle(){}
}
