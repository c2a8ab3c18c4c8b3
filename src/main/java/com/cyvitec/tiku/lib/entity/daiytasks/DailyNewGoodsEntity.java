/*
 * Goods listing record. Prices are kept as Strings, and int flags hold the price type, isnew and
 * coin, alongside links and text.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

public class DailyNewGoodsEntity {
    public String id;
    public String title;
    public String price;
    public String coinprice;
    public String discountprice;
    public String mprice;
    public String onpic;
    public int pricetype;
    public String goodsurl;
    public int isnew;
    public String dprice;
    public String freight;
    public String intro;
    public String label;
    public int coin;

}
