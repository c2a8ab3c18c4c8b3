/*
 * Paged result pairing one series header with its list of course categories.
 */
package com.cyvitec.tiku.lib.entity.home.course;

import com.cyvitec.tiku.lib.entity.PageRes;

import java.util.List;

public class HomeCourseCloumnRes extends PageRes {

    /** 系列信息 */
    public HomeSeriesinfo info;

    /** 课程列表 */
    public List<HomeCateList> list;

}
