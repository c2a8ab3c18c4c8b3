package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;

/**
 * Gson-mapped; field names must match the JSON keys.
 */
public class AddressEntity implements Serializable {
    public String name;//姓名

    public String cid;//省
    public String aid;//市
    public String pid;//区
    public String addr;//街道地址
    public String subcity;//其他地址
    public String phone;

    public String ctime;
    public String id;
    public String state;// 0 未使用  1 已使用
    public String uid;
    /**
     * Only "1" marks the default address; compare it as a string.
     */
    public String ismo;// 0 未使用 1 已使用（ 只有  1 才是默认地址）
}
