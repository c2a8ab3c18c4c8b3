/*
 * Groups the goods, subject and category lists with one info record; any of the lists may be null.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

import java.util.List;

public class CourseCardResult {

	public List<CourseCardGoods> goods;
	public List<CourseCardSubject> subject;
	public List<CourseCardCategory> category;
	public CourseCardInfo info;
}
