/*
 * String codes for each payment channel. They are compared as text, not as numbers, and they are
 * not in order: the zero-buy code "10" comes between "7" and "11", and "12" is a second Huawei
 * code.
 */
package com.cyvitec.tiku.libpay.util;

public class PayTypeUtils {
    public static final String PAY_TYPE_DEFAULT = "0";
    public static final String PAY_TYPE_ALI = "1";
    public static final String PAY_TYPE_WE_CHAT = "2";
    public static final String PAY_TYPE_HUAWEI = "4";
    public static final String PAY_TYPE_MEIZU = "6";
    public static final String PAY_TYPE_VIVO = "7";
    public static final String PAY_TYPE_OPPO = "11";
    public static final String PAY_TYPE_HUAWEI_NEW = "12";
    public static final String PAY_TYPE_ZERO_BUY = "10";
    public static final String PAY_TYPE_STORE_COIN = "15";
}
