/*
 * Plain data holder for one share report: the values ShareComplexUtils reads to fill the report
 * layout, with cid choosing its colour theme.
 */
package com.cyvitec.tiku.core.customview.sharereport.entry;

public class ShareComplexData {
    public String join_date;
    public int cid;
    public String right;
    public String course_finish;
    public String course_total;
    public String learn_time;
    public String wrongnum;
    public String title;
    public String cur_course;
    public int percent;
    public String qcode_url;
}
