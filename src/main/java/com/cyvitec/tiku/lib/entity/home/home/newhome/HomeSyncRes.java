/*
 * Bundles a HomeInfo, textbook menu entries, older-package slides, training items, three kinds of
 * course lists, an unread count, a VIP record, an Obnads list and an is_newuser int.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import com.cyvitec.tiku.lib.entity.home.Obnads;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourseSub;
import com.cyvitec.tiku.lib.entity.home.sync.HomeSyncCourse;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

import java.util.List;

public class HomeSyncRes {
    public HomeInfo info;
    public List<HomeMenu> textbook;
    public List<com.cyvitec.tiku.lib.entity.home.home.HomeSlide> slide;
    public List<TrainingItem> camps;
    public List<HomeSyncCourse> courses;
    public List<HomeCommCourse> recommend;
    public List<HomeCourseSub> freecourses;
    public int unread_msg_count;
    public HomeVipStu operator_vip_info;
    public List<Obnads> obnads;
    public int joined_camps;
    /**
     * This int systemtime and the long systime below are separate fields, and nothing here keeps
     * them in agreement.
     */
    public int systemtime;
    public long systime;
    public int is_newuser;
}
