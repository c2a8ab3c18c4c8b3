package com.cyvitec.tiku.lib.newentity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * getItemType depends only on id; dataType is not consulted.
 */
public class CutInfo implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        // Null or empty id gives 0 (title); otherwise 1 (coupon).
        return TextUtils.isEmpty(id) ? 0 : 1;
    }

    public int dataType;//0,这个数据表示标题  1表示这是优惠券本身

    /**
     * 1:满减 2:折扣 3:订单减 4:注册 5:分享 6:商品 9:金币兑换
     */
    public int type;
    public int limit;//能使用的商品
    /**
     * eday : 1523460000
     * isencry : 2
     * total : 11
     * sday : 0
     * cut_price : 21
     * channel : superbag
     * state : 1
     * price : 0
     * ctime : 1520868505
     * intro : 111
     * discount : 0
     * full_price : 22
     * title : ttt
     */

    public String eday;
    public String isencry;
    public int total;
    public String sday;
    public String uid;
    /**
     * String here, while CouponEntity uses float; parse before arithmetic.
     */
    public String cut_price;
    public String utime;
    public String channel;
    public String state;
    public String id;
    public String ctime;
    public String srcid;
    public String intro;
    public float discount;
    public String phone;
    public String full_price;
    public String title;

    public int use;//满减价格或者订单要减多少

    /**
     * sday : 20180619
     * eday : 20180629
     * type : 1
     * total : 1
     * price : 0
     * nums : 1
     * limit : 1
     */
    public float price;
    public String wxid;
    public int nums;

    /**
     * gids : c000004153506f7200000000/c000005138756560/c000005137636d68  无使用限制
     * scene : 0 无使用限制
     * scene : 1 需要支付
     */
    public String gids;
    /**
     * Compare as a string: "0" has no restriction and "1" requires payment.
     */
    public String scene;
    public String openid;
    public String cid;
    public String expire;
}
