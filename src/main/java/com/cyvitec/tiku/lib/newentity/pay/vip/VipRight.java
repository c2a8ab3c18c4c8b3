/*
 * A right entry built from an int resource id and display text; it has no no-argument constructor.
 */
package com.cyvitec.tiku.lib.newentity.pay.vip;

/** 权益
 */

public class VipRight {

    public VipRight(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int resId;
    public String text;
}
