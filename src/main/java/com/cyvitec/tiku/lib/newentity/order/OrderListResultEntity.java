/*
 * A flattened order-list row that merges order fields with one good's fields, such as title,
 * goodsid and teacher, plus a locally set itemState layout tag. Two helpers read the raw codes:
 * canRefun checks isRefund and pining checks pstate.
 */
package com.cyvitec.tiku.lib.newentity.order;

import com.google.gson.annotations.SerializedName;

/**
 * 订单结果解析
 */

public class OrderListResultEntity {

    public String ctime;
    public String url;
    public String btype;
    public String price;
    public String purl;
    public String ordersn;
    public String eurl;
    public int state;
    public int pstate;
    public String id;
    public int ispin;
    @SerializedName("class")
    public int goodClass;
    public int scores;
    public String learnUrl;  // “立即学习”功能跳转的地址
    @SerializedName("nstate")
    public int nState;
    @SerializedName(value = "isrefund")
    public int isRefund; // 1可以申请退款
    public int type;

    public String uid;
    public int cateid;
    public String intro;
    public String detail_url;
    public String onpic;
    public String title;
    public String goodsid;
    public int cid;
    public int isbuy;

    /**
     * This reuses OrderItem.Teacher; since that is an inner class, building one directly needs an
     * OrderItem instance.
     */
    public OrderItem.Teacher teacher;

    // 以下字段是自定义字段
    public int itemState;  // 自定义条目类型，1-普通，2-顶(三合一为顶条目)，3-中(最中间将是准备时间入口)，4-底(三合一为底条目)

    /**
     * These are the four allowed itemState values, set on the client rather than read from the
     * response.
     */
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_TOP = 2;
    public static final int ITEM_TYPE_MIDDLE = 3;
    public static final int ITEM_TYPE_BOTTOM = 4;
    public static final int ORDER_STATE_TO_PAY = 0;  // 待付款
    public static final int ORDER_STATE_PAID = 1;  // 已付款
    public static final int ORDER_STATE_DELIVERED = 2;   // 已发货
    public static final int ORDER_STATE_CANCELED = 3;     // 已取消
    public static final int ORDER_STATE_CLOSED = 4;   // 已关闭
    public static final int ORDER_STATE_COMPLETED = 5;   // 已完成
    public static final int ORDER_STATE_REFUNDING = 6;   // 退款中
    public static final int ORDER_STATE_REFUNDED = 7;   // 已退款

    /**
     * For example, isRefund 1 gives true, while 0 or any other value gives false.
     */
    public boolean canRefun() {
        return isRefund == 1;
    }

    /**
     * pstate 0 yields true; every other value, including 1, yields false.
     */
    public boolean pining() {
        return pstate == 0;
    }

}
