/*
 * Verification details for a card, including a msg text and a single gids string of product ids.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardVerifyInfo {
	public String gnum;
	public String code;
	public String id;  //序列号
	public String type;
	public String scores;
	public String msg;
	public String gids;  //产品ids
	public String title; //产品名称
}
