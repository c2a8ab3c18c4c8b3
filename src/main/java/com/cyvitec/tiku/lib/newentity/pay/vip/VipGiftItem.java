/*
 * Six string fields for each gift entry, with sort and isentity also kept as text.
 */
package com.cyvitec.tiku.lib.newentity.pay.vip;

/** VIP赠送活动
 */

public class VipGiftItem {
    public String sort;
    public String title;
    public String remark;
    public String url;
    public String vipid;
    public String isentity;
}
