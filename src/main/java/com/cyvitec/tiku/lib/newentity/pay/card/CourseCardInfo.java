/*
 * Card info whose scores and gnum counts are stored as strings rather than numbers.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardInfo {
	public String scores;
	public String gnum;
	public String type;
	public String code;
	public String id;
}
