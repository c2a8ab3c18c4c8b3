/*
 * Camp plan reply without users or adlist. Its tasks field wraps a total and a list of
 * TrainingTaskItem.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;

import java.util.List;

/*训练营计划的精简版*/
public class TrainingClassPlanResV2 {
    public int vcode;
    public TrainingTasks tasks;
    public String stitle;
    public String nums;
    public ClassesPlanProgress progress;
    public List<TrainingCampSpecGift> activity;
    public String times;
    public String stime;
    public String campsid;
    public String etime;
    public String id;
    public String title;
}
