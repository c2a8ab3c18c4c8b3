/*
 * String-only record of a card type, goods name and id, grade, and subject.
 */
package com.cyvitec.tiku.lib.newentity;

public class CourseActiveInfo {

	public String cid;

	public String card_type;

	public String goods_name;

	public String course_grade;

	public String course_subject;

	public String goods_id;

}
