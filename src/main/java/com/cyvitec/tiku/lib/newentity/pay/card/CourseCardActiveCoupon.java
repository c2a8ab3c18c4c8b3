package com.cyvitec.tiku.lib.newentity.pay.card;

import java.io.Serializable;

/**
 * Values are strings, so a discount of 0.8 arrives as "0.8" and must be parsed.
 */
public class CourseCardActiveCoupon implements Serializable {
	public String discount; //折扣(0~1)
	public String type;  //类型 1:折扣 2:自定义 用户可见 (0:不可见)
	public String price;
}
