/*
 * Holds cart totals as price strings plus a discount breakdown whose coupon and multiple entries
 * reuse OrderPrepareInfoEntity's CouponBean, so both responses share one discount shape.
 */
package com.cyvitec.tiku.lib.newentity.shopping;

public class ShoppingCartComputeInfo {

  /**
   * price : 7.00
   * o_price : 898.00
   * m_price : 898.00
   * r_price : 895.00
   * details : {"coupon":{"id":"8","title":"8","discount":"0","price":"0.00"},"multiple":{"id":"8","title":"8","discount":"1","price":"3.00"}}
   */

  public String price;
  /**
   * Prices stay strings, e.g. 898.00, keeping their two decimals.
   */
  public String o_price;
  public String m_price;
  public String r_price;
  public DetailsBean details;

  public static class DetailsBean {
    /**
     * coupon : {"id":"8","title":"8","discount":"0","price":"0.00"}
     * multiple : {"id":"8","title":"8","discount":"1","price":"3.00"}
     */

    public OrderPrepareInfoEntity.DetailsBean.CouponBean coupon;
    public OrderPrepareInfoEntity.DetailsBean.CouponBean multiple;
  }
}
