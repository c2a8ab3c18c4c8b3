/*
 * Holds the single orderStr value that PayResult exposes as its alipay field.
 */
package com.cyvitec.tiku.lib.newentity;

public class AlipayResult {
	public String orderStr;
}
