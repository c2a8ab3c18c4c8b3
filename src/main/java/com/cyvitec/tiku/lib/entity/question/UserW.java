/*
 * A User extended with its list of AnswerItemW answers, the int total and add values, and an
 * isAnim flag that starts as false.
 */
package com.cyvitec.tiku.lib.entity.question;

import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;

import java.util.List;

public class UserW extends User {
	public List<AnswerItemW> answer;
	public int total;// 积分数
	public int add;

	public boolean isAnim = false;// 是否显示过积分增加

}
