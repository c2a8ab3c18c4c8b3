/*
 * One good inside an order list entry, including its teacher contact fields.
 */
package com.cyvitec.tiku.lib.newentity.order;

public class OrderItem {
    public int cateid;
    public int cid;
    public String goodsid;
    public String onpic;
    public int state;
    public String title;
    public String url;
    public Teacher teacher;
    public String intro;
    public String detail_url;

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing OrderItem
     * instance.
     */
    public class Teacher{
        public String tqrcode;
        public String tname;
        public String tpic;
        public String weixin;
    }

}
