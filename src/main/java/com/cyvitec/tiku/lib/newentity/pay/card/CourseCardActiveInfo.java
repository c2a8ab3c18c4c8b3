/*
 * Four string fields describing a card activation: deadline, content, code and title.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardActiveInfo {
	public String deadline;
	public String content;
    public String code;
	public String title;
}
