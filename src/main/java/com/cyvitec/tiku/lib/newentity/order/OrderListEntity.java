/*
 * One order in an order list, with its goods held as OrderItem entries and integer constants 0 to
 * 7 naming the order states.
 */
package com.cyvitec.tiku.lib.newentity.order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListEntity {

    public String ctime;
    public String url;
    public String btype;
    public String price;
    public String purl;
    public String ordersn;
    public String uid;
    public String eurl;
    public int state;
    public int pstate;
    public String id;
    public int ispin;
    /**
     * Gson maps the JSON keys class, nstate and isrefund onto these Java-friendly field names.
     */
    @SerializedName("class")
    public int goodClass;
    @SerializedName("nstate")
    public int nState;
    @SerializedName(value = "isrefund")
    public int isRefund; // 1可以申请退款
    public int scores;
    public int isbuy;
    public ArrayList<OrderItem> goods_list;
    /**
     * The same eight values are repeated in OrderListResultEntity, so both sets must stay equal.
     */
    public static final int ORDER_STATE_TO_PAY = 0;  // 待付款
    public static final int ORDER_STATE_PAID = 1;  // 已付款
    public static final int ORDER_STATE_DELIVERED = 2;   // 已发货
    public static final int ORDER_STATE_CANCELED = 3;     // 已取消
    public static final int ORDER_STATE_CLOSED = 4;   // 已关闭
    public static final int ORDER_STATE_COMPLETED = 5;   // 已完成
    public static final int ORDER_STATE_REFUNDING = 6;   // 退款中
    public static final int ORDER_STATE_REFUNDED = 7;   // 已退款
}
