/*
 * Plain holder for a series header: id, cover, name, course and purchase counts.
 */
package com.cyvitec.tiku.lib.entity.home.course;

public class HomeSeriesinfo {

    /** 班级id */
    public String id;

    /** 封面图 */
    public String onpic;

    /** 班级名称 */
    public String title;

    /** 课程数量 */
    public int cnums;

    /** 购买数量 */
    public int pnums;

}
