/*
 * Holds the two payment page paths under /libpay/: the standard VIP payment and the private-course
 * payment.
 */
package com.cyvitec.tiku.core.util.router.constant;

public class PayARouterURI {

    /**
     * 支付页面(传统VIP支付)
     */
    public static final String ACTIVITY_PAY_VIP = "/libpay/payonlinevip";

    /**
     * 支付页面(私密课支付)
     */
    public static final String ACTIVITY_PAY_VIP_SPEC = "/libpay/payvipspec";

}
