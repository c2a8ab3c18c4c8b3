/*
 * All six fields, including cid and goods_id, are strings, so numeric ids arrive as text.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardActiveSa {
   public String cid;
   public String card_type;
   public String goods_id;
   public String course_subject;
   public String goods_name;
   public String course_grade;
}
