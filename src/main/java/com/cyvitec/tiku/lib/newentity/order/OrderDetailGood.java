/*
 * A good shown in an order detail; unlike OrderItem, intro and tag are lists of strings.
 */
package com.cyvitec.tiku.lib.newentity.order;

import java.util.List;

public class OrderDetailGood {
    public String title;
    public List<String> intro;
    public List<String> tag;
    public String tname;
    public String tpic;
    public String onpic;
    public String weixin;
    public String tqrcode;
    public String turl;
}
