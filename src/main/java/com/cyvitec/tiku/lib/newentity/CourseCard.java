/*
 * Card record with a numeric cardtype; its own comment says the grade list is used only for type
 * 3.
 */
package com.cyvitec.tiku.lib.newentity;

import java.util.List;

public class CourseCard {

	public String name;

	public String code;

	public String gname;

	public String msg;

	public int cnum;

	public int cardtype;// 1、临时 2、永久 3、封闭   ,封闭卡才使用 grade

	public List<PayOfflineGrade> grade;
}
