/*
 * One goods entry of a card result, in which every field is a string.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardGoods {
	public String book; //题库id
	public String cateid; // 分类
	public String cid; // 所属类目
	public String id;
	public String title;
	public String type;
}
