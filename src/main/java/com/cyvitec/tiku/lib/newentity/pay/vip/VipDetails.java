/*
 * Wraps one VipSaleEntity under the field discount.
 */
package com.cyvitec.tiku.lib.newentity.pay.vip;

/** vip特价定义
 */

public class VipDetails {
    public VipSaleEntity discount;

}
