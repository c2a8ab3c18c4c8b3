/*
 * Holds the order-preparation response, with fields named after the JSON keys in the sample below:
 * an address flag, price totals, a discount breakdown, a delivery address and the goods being
 * ordered. Nested static classes mirror the nested JSON objects. The coupon type defined here is
 * also reused by ShoppingCartComputeInfo for its own discount details, so both responses share one
 * discount shape.
 */
package com.cyvitec.tiku.lib.newentity.shopping;

import com.cyvitec.tiku.lib.newentity.Goods;

import java.util.List;

public class OrderPrepareInfoEntity {

  /**
   * isaddr : 0
   * price : 0.01
   * o_price : 1900.00
   * m_price : 1900.00
   * r_price : 10.00
   * details : {"coupon":{"id":"","title":"","discount":"4","price":"5.00"},"multiple":{"id":"","title":"","discount":"5","price":"5.00"}}
   * addr : {"addr":"","name":"","id":"","phone":"","ismo":""}
   * goods_list : [{"label":["课内关联","课外提升"],"grade":"1","interzone":"折扣区","ailive":[{"btime":"13:00","finish":"1","etime":"14:00","btit":"周日 11-18","etit":"对话","statime":"周一 10-19","stat":"授课中"}],"textbook":"","goodsid":123,"title":"小学一年级数学菁英班第4期","onpic":"","intro":"1-8月|周六周日+寒暑假全巩固","cid":14,"cartid":119,"skuid":1224}]
   */

  public int isaddr;
  /**
   * Amounts stay strings, so they keep their two decimals as sent, e.g. 1900.00 rather than the
   * 1900.0 a double would print.
   */
  public String price;
  public String o_price;
  public String m_price;
  public String r_price;
  public DetailsBean details;
  public AddrBean addr;
  public List<GoodsListBean> goods_list;

  public static class DetailsBean {
    /**
     * coupon : {"id":"","title":"","discount":"4","price":"5.00"}
     * multiple : {"id":"","title":"","discount":"5","price":"5.00"}
     */

    public CouponBean coupon;
    /**
     * multiple reuses CouponBean, so the coupon and multiple discounts are read through the same
     * fields.
     */
    public CouponBean multiple;

    public static class CouponBean {
      /**
       * id :
       * title :
       * discount : 4
       * price : 5.00
       */

      public double discount;
      public double price;
      public String title;
      public int id;
      public int use;
      public int total;
      public int sday;
      public int eday;
      public long stime;
      public long etime;
      /**
       * type starts at -1 when nothing assigns it, unlike the other numeric fields here, which
       * default to 0.
       */
      public int type = -1;
    }
  }

  public static class AddrBean {
    /**
     * addr :
     * name :
     * id :
     * phone :
     * ismo :
     */

    public String addr;
    public String name;
    public String id;
    public String phone;
    public String ismo;
  }

  public static class GoodsListBean {
    /**
     * label : ["课内关联","课外提升"]
     * grade : 1
     * interzone : 折扣区
     * ailive : [{"btime":"13:00","finish":"1","etime":"14:00","btit":"周日 11-18","etit":"对话","statime":"周一 10-19","stat":"授课中"}]
     * textbook :
     * goodsid : 123
     * title : 小学一年级数学菁英班第4期
     * onpic :
     * intro : 1-8月|周六周日+寒暑假全巩固
     * cid : 14
     * cartid : 119
     * skuid : 1224
     */

    public int grade;
    public String interzone;
    public String textbook;
    public int goodsid;
    public String title;
    public String onpic;
    public String intro;
    public int cid;
    public int cartid;
    public int skuid;
    /**
     * label holds plain tag strings; the sample carries two of them.
     */
    public List<String> label;
    /**
     * ailive reuses Goods.LiveClassTime for the schedule entries in the sample, such as btime,
     * etime and stat.
     */
    public List<Goods.LiveClassTime> ailive;
  }
}
