/*
 * Payment response that offers a URL, a PayOrder, and Alipay or WeChat Pay payloads; its comment
 * says zeropay is the real success flag for zero-price purchases.
 */
package com.cyvitec.tiku.lib.newentity;

import com.google.gson.annotations.SerializedName;

public class PayResult {
	public String url;
	public PayOrder order;
	public int code;
	public String order_id;

	@SerializedName("shop_url")
    public String shopUrl;

	// 为了支持 零元购  zeropay 才是 真正的标识付款成功的标志
    public boolean zeropay;

    public AlipayResult alipay;

	public WxpayResult wxpay;

}
