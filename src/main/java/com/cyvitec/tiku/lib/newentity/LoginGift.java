package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;

/**
 * type is numeric while num is a string.
 */
public class LoginGift implements Serializable {
	/**
	 * num : 99
	 * title : 学生卡
	 * icon : icon
	 * unit : 张
	 * type : 1
	 */
	public String num;//: "99",
	public int type;//"1",
	public String title;//: "学生卡",
	public String icon;
	public String unit;//: "张",
}
