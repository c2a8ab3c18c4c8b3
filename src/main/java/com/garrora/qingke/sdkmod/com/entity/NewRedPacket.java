/*
 * Nests packet details, a coupon with its receive state and info, and goods prices, together with
 * a power flag, a buy URL and a receive time. Each nested part is null until it is assigned.
 */
package com.garrora.qingke.sdkmod.com.entity;

public class NewRedPacket {

    public PacketInfo packetinfo;
    public CouponBean coupon;
    public int ispower;
    public GoodsInfo goodsinfo;
    public String buyurl;
    public int receivetime;

    public static class PacketInfo {

        public String title;
        public String id;
        public String book;
        public String edition;
    }

    public static class GoodsInfo {

        public String price;
        public String mprice;
    }

    public static class CouponBean {

        public int receivestate;
        public InfoBean info;

        public static class InfoBean {

            public String title;
            public int type;
            public int id;
            public int fullprice;
            /**
             * Declared as a double, while fullprice is an int, so a fractional discount is kept.
             */
            public double cutprice;
            public int days;
            public String intro;
            public int state;
        }
    }
}
