/*
 * One user's result: identity fields and onpic, plus int uscores, times, scores and ucredits;
 * unlike ChallengeResult, these values are ints.
 */
package com.cyvitec.tiku.lib.entity.pk;

public class PkResult {
	public String uid;
	public String uname;
	public int sex;// 性别
	public int grade;// 年级
	public int level;// 积分等级
	public int uscores;
	public int times;
	public int scores;
	public String onpic;
	public int ucredits;

}
