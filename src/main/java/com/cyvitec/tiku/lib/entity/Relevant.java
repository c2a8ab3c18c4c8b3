/*
 * Holds one user entry: uid, name, sex, grade, level, onpic, a second id u_uid, content text and a
 * time string.
 */
package com.cyvitec.tiku.lib.entity;

public class Relevant {
	public String uid;
	public String name;
	public int sex;// 性别
	public int grade;// 年级
	public int level;// 积分等级
	public String onpic;// 头像
	public String u_uid;
	public String content;
	public String time;
}
