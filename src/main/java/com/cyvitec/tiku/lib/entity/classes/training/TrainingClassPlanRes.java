/*
 * Camp plan reply with a version code, tasks, progress, gift activities, times and ids. It has
 * every field of TrainingClassPlanResV2, plus users and a HomeSlide adlist.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingPlanUser;

import java.util.List;

public class TrainingClassPlanRes {
    public int vcode;
    public TrainingTasks tasks;
    public String stitle;
    public String nums;
    public TrainingPlanUser users;
    public ClassesPlanProgress progress;
    public List<TrainingCampSpecGift> activity;
    public String times;
    public String stime;
    public String campsid;
    public String etime;
    public String id;
    public String title;
    public List<HomeSlide> adlist;
}
