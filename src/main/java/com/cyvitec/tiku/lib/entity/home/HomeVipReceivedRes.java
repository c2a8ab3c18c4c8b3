/*
 * Plain holder carrying one explanatory text field for a received VIP item.
 */
package com.cyvitec.tiku.lib.entity.home;

public class HomeVipReceivedRes {

    /**
     * 说明信息
     */
    public String course_location;
}
