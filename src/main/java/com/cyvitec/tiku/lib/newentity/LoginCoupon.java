/*
 * Serializable reward summary with a count, a title, two URL strings and a LoginGift list; num is
 * kept as a string.
 */
package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;
import java.util.List;

public class LoginCoupon implements Serializable {
	public String num;//: "4",
	public String title;//: "累签好礼",
	public String taskurl;//: "taskurl",
	public String url;//: "taskurl",
	public List<LoginGift> list;
}
