package com.cyvitec.tiku.lib.newentity.pay.vip;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

/**
 * VIP商品项
 */

public class VipGoodItem implements MultiItemEntity{

    /**
     * Item type values run 0 to 2 and are read back through getItemType.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;

    public int itemType;  //0:{价格top} 1:{标签} 2:{售价 开通}

    public String id;            //规格id
    public String name;          //规格名称
    public String description;   //规格描述

    public String validity;      //有效期（天）

    /**
     * Prices are doubles, while flags such as isdefault and pinstate are strings checked against
     * "1".
     */
    public double price;         //价格
    public double pinprice;

    public String salemsg;       //售价描述

    public String pic;           //图片

    public String isdefault;     //是否默认选中 1:默认选中

    public String showtag;       //是否显示标签 1:显示 与tagname一起使用

    public String tagname;       //标签名称

    public String pinstate;      //是否支持拼团 1:支持

    /**
     * Returns itemType unchanged, so an item whose type was never set reports 0, the same as
     * TYPE_ONE.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
