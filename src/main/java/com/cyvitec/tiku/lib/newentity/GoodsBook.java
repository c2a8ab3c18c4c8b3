package com.cyvitec.tiku.lib.newentity;

/**
 * price arrives as a number; is_free is a string flag.
 */
public class GoodsBook {

    /**
     * id : 5e31adb2b4d440fa1ef8ebb0e040f6d2
     * price : 39.00
     * name : 生物学手册
     */

    public String id;
    public float price;
    public String name;
    public String is_free; //是否免费
}
