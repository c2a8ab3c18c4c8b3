/*
 * Describes a goods discount offer as parsed data, with button texts, links, pictures, an optional
 * coupon info block and share info. Three int codes choose how the client acts; their meanings are
 * listed beside each field.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import java.util.List;

public class GoodDisCount {

    public String obtn;
    public String sbtn;
    public String burl;
    public String goodsName;
    public String customer;
    public String onpic;

    /**
     * Nested CinfoBean; each intro entry carries its own display size, color and text.
     */
    public CinfoBean cinfo;
    /**
     * Share payload with its own url, intro, picture and title, kept apart from the outer onpic.
     */
    public ShareInfo share;
    /**
     * 功能的客户端类型
     * 1:表示直接购买(提交订单)
     * 2:表示直接绑定
     */
    public int poptype;
    /**
     * 弹窗类型(1为单点分享优惠券/鸡汤, 2为普通弹窗)
     */
    public int sersortype;
    /**
     * 弹出支付界面(value为可获得的学习元数)
     */
    public int powerNums;

    /**
     * times holds a count, and intro holds styled text segments, as the example JSON shows.
     */
    public static class CinfoBean {
        /**
         * times : 12
         * intro : [{"size":30,"color":"#a05c29","value":"$165/月"},{"size":13,"color":"#6a350f","value":"平均1.378元/天"}]
         */

        public int times;
        public List<IntroBean> intro;

        /**
         * One styled text segment, for example size 30, color #a05c29 and a price value string.
         */
        public static class IntroBean {
            /**
             * size : 30
             * color : #a05c29
             * value : $165/月
             */

            public int size;
            /**
             * Hex color string, such as #6a350f in the example.
             */
            public String color;
            public String value;
        }
    }

    public static class ShareInfo {
        public String url;
        public String intro;
        public String onpic;
        public String title;
    }
}
