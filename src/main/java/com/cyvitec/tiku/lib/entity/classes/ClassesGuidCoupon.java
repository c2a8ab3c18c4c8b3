/*
 * Holds coupon data: an id, integer days and minimum price, and a title string.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesGuidCoupon {

    public String id;

    /**
     * 返券规则
     */
    public int days;
    /**
     * 最低消费
     */
    public int price;


    /**
     * 启蒙沟通 返券规则
     */
    public String title;


}
