package com.cyvitec.tiku.lib.newentity.shopping;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these public fields from the JSON key of the same name. A key missing from the
 * response leaves the Java default: 0 for numbers and null for objects and strings.
 */
public class OrderCreateInfoEntity {


  /**
   * code : 0
   * alipay : {"app_id":"YOUR_ALIPAY_APP_ID","biz_content":"{\"body\":\"末级订单1\",\"subject\":\"末级订单1\",\"out_trade_no\":\"20180207164357749479\",\"timeout_express\":\"24h\",\"total_amount\":\"0.01\",\"product_code\":\"QUICK_MSECURITY_PAY\"}","charset":"UTF-8","method":"alipay.trade.app.pay","sign_type":"RSA2","timestamp":"2018-02-07 16:43:57","version":"1.0","notify_url":"...","sign":"YOUR_SIGN"}
   * wxpay : {"result_code":"SUCCESS","prepay_id":"YOUR_PREPAY_ID","mch_id":"YOUR_MCH_ID","appid":"YOUR_WX_APP_ID","nonce_str":"YOUR_NONCE","sign":"YOUR_SIGN","return_code":"SUCCESS","package":"Sign=WXPay","out_trade_no":"20180207164357749479","return_msg":"OK","trade_type":"APP","timestamp":"1517993036"}
   * order_id : 177
   * shop_url : ...
   * order : {"ordersn":"20180207164357749479","id":177,"price":0.01,"title":"末级订单1","body":"末级订单1"}
   */

  public int code;
  /**
   * Either payment bean stays null when the response omits its key, so check before reading alipay
   * or wxpay.
   */
  public AlipayBean alipay;
  public WxpayBean wxpay;
  public int order_id;
  public String shop_url;
  public OrderBean order;

  public static class AlipayBean {
    /**
     * app_id : YOUR_ALIPAY_APP_ID
     * biz_content : {"body":"末级订单1","subject":"末级订单1","out_trade_no":"20180207164357749479","timeout_express":"24h","total_amount":"0.01","product_code":"QUICK_MSECURITY_PAY"}
     * charset : UTF-8
     * method : alipay.trade.app.pay
     * sign_type : RSA2
     * timestamp : 2018-02-07 16:43:57
     * version : 1.0
     * notify_url : ...
     * sign : YOUR_SIGN
     */
    public String app_id;
    public String biz_content;
    public String method;
    public String sign_type;
    public String timestamp;
    public String version;
    public String notify_url;
    public String sign;
    /**
     * orderStr has no matching key in the sample response, so it stays null unless the JSON sends
     * it or code sets it.
     */
    public String orderStr;
  }

  public static class WxpayBean {
    /**
     * result_code : SUCCESS
     * prepay_id : YOUR_PREPAY_ID
     * mch_id : YOUR_MCH_ID
     * appid : YOUR_WX_APP_ID
     * nonce_str : YOUR_NONCE
     * sign : YOUR_SIGN
     * return_code : SUCCESS
     * package : Sign=WXPay
     * out_trade_no : 20180207164357749479
     * return_msg : OK
     * trade_type : APP
     * timestamp : 1517993036
     */

    public String result_code;
    public String prepay_id;
    public String mch_id;
    public String appid;
    public String nonce_str;
    public String sign;
    public String return_code;
    /**
     * package is a Java keyword, so the field takes another name and SerializedName maps it back
     * to the JSON key.
     */
    @SerializedName("package")
    public String packageX;
    public String out_trade_no;
    public String return_msg;
    public String trade_type;
    public String timestamp;
  }

  public static class OrderBean {
    /**
     * ordersn : 20180207164357749479
     * id : 177
     * price : 0.01
     * title : 末级订单1
     * body : 末级订单1
     */

    public String ordersn;
    /**
     * In the sample, order.id and the top-level order_id carry the same value, 177.
     */
    public int id;
    /**
     * The sample sends price as the number 0.01. Gson reads a number into this String as "0.01".
     */
    public String price;
    public String title;
    public String body;
  }
}
