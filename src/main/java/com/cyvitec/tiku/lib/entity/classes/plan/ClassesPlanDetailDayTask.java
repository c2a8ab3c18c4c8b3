/*
 * One plan day: its date, int status flags, a ClassesPlanOtherawards object and the day's list of
 * ClassesPlanDetailTask.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

import java.util.List;

public class ClassesPlanDetailDayTask {
    public String date;
    public int state;
    public int istoday;
    public int weekly;
    public int days;
    public int awardstate;
    public ClassesPlanOtherawards awards;
    public List<ClassesPlanDetailTask> tasklist;
}
