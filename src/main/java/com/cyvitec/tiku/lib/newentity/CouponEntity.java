/*
 * Serializable coupon record that also serves as a list row: getItemType marks rows without an id
 * as section titles and all other rows as coupon entries. Prices and the discount are floats,
 * while dates such as sday are kept as strings.
 */
package com.cyvitec.tiku.lib.newentity;

import android.text.TextUtils;

import java.io.Serializable;

public class CouponEntity implements Serializable, MultiItemEntity {
    public String id;
    public String uid; //用户 id

    @Override
    public int getItemType() {
        // TextUtils.isEmpty treats null and "" the same way, so either value of id gives
        // ITEM_TITLE (0).
        return TextUtils.isEmpty(id) ? ITEM_TITLE : ITEM_ENTITY;
    }
    public static final int ITEM_TITLE = 0;
    public static final int ITEM_ENTITY = 1;
    /**
     * type : ORDER
     * srcid : abc_02ea8d32cc9689756790ea2aaf69cea5ca4e9584_dc677913
     * sday : 20180207
     * eday : 20180221
     * gurl : 1
     * state : 0
     * cut_price : 501
     * full_price : 1000
     * discount : 0.5
     * retime : 1
     * rstime : 1521799088
     */
    public int receive;//0 未领取 1已领取
    public String type;
    public String srcid;
    public String sday;
    public String eday;
    public String gurl;
    public int state;
    public float cut_price;
    public float full_price;
    public float discount;
    public int retime;
    public int rstime;
    public String intro;
    public String title;
    public String cid;
}
