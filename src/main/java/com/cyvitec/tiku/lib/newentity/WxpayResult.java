/*
 * String fields of a WeChat Pay reply, from appid and prepay_id to sign, timestamp and
 * out_trade_no.
 */
package com.cyvitec.tiku.lib.newentity;

public class WxpayResult {
	public String sign;
	public String appid;
	public String trade_type;
	public String timestamp;

	public String return_code;
	public String result_code;
	public String return_msg;
	public String mch_id;
	public String nonce_str;
	public String prepay_id;
	public String out_trade_no;// : "1460797487176C79521",

}
