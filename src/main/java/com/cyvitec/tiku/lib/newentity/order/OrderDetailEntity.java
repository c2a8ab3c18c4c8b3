/*
 * A flat order detail record whose nested cate and goods objects come from sibling classes in this
 * package.
 */
package com.cyvitec.tiku.lib.newentity.order;

import com.google.gson.annotations.SerializedName;
import com.cyvitec.tiku.lib.newentity.Goods;

public class OrderDetailEntity {
    public String id;
    public String uid;
    public String title;
    public String pname;
    public int srcid;
    public String ordersn;
    public String gid;
    public OrderDetailCate cate;
    public String customer;
    public String address;
    public OrderDetailGood goods;
    public String price;
    public String tprice;
    public String cprice;
    public String purl;
    public int state;
    public int isbuy;
    /**
     * ctime is a long here, while NewOrderDetailEntity keeps ctime as a string.
     */
    public long ctime;
    public String utime;
    public int pstate;
    public int ptype;
    public int scores;
    public int ispin;
    public String effective;
    /**
     * Gson maps the JSON key class here, since class cannot be a Java field name.
     */
    @SerializedName("class")
    public int goodClass;
    /**
     * Gson reads the ailiveinfo key into the LiveClassTime type declared inside Goods.
     */
    @SerializedName("ailiveinfo")
    public Goods.LiveClassTime liveClassTime;

}
