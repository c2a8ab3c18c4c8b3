/*
 * Describes one order together with its delivery address and a list of goods, where each good may
 * carry a teacher record and a start/end time record. Every member is a public field with no
 * logic, so callers must null-check the nested objects and the goods list before use.
 */
package com.cyvitec.tiku.lib.newentity.order;

import java.util.List;

public class NewOrderDetailEntity {

    public int id;
    public String ordersn;
    public String customer;
    public String flashCustomer;
    public String pname;
    public String price;
    public String ctime;
    public int pstate;
    public int ispay;
    public String ptime;
    public String cprice;
    public int refundstate;
    public String tprice;
    public String purl;
    public int state;
    public int ptype;
    public String discount_price;
    public int scores;
    public int ispin;
    public AddressBean address;
    /**
     * This may be null or empty; each entry describes one good in the order.
     */
    public List<GoodsListBean> goods_list;
    public String effective;
    /**
     * Because it is static nested, it can be created without an enclosing order instance.
     */
    public static class AddressBean {
        public String phone;
        public String name;
        public String address;
    }

    public static class GoodsListBean {
        public String title;
        public String onpic;
        public String intro;
        public int goodsid;
        public TeacherBean teacher;
        public AiliveinfoBean ailiveinfo;

        public static class TeacherBean {
            public String tqrcode;
            public String intro;
            public String tag;
            public int id;
            public String name;
            public String turl;
            public String onpic;
            public String weixin;
        }

        /**
         * Keeps string dates and integer times for both start and end; the code does not tie one
         * form to the other.
         */
        public static class AiliveinfoBean {
            public String edate;
            public int endtime;
            public String sdate;
            public int starttime;
            public String timeinterval;
        }
    }
}
