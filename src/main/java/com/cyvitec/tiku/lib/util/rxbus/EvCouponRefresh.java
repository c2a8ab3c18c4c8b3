/*
 * Holds no fields, so an instance carries nothing beyond the class itself.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvCouponRefresh {
    public EvCouponRefresh(){}
}
