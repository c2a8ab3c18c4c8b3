package com.cyvitec.tiku.lib.newentity.pay.vip;

/**
 * vip_sale entity
 */

public class VipSaleEntity {

    public String id;
    public String title; //活动说明 如限时特价
    /**
     * total and use are strings, so a count such as "100" must be parsed first.
     */
    public String total; //限价总份数
    public String use; //已使用数
    public double price; //特价

}
