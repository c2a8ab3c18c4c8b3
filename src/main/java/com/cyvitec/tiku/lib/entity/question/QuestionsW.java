/*
 * Bundles QuestionW items, UserW entries and an Info object in public fields, with no methods.
 */
package com.cyvitec.tiku.lib.entity.question;

import java.util.List;

/**
 * 同学pk 题目返回
 * 
 */
public class QuestionsW {

	public List<QuestionW> list;
	public List<UserW> user;
	public Info info;

}
