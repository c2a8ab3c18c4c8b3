/*
 * Plan progress data: an int progress, a plan id, int flags, an award title and a list of
 * ProgressAwardItem.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;

import java.util.List;

public class TrainingPlanProgress {
    public int progress;
    public int planid;
    public String awardstitle;
    public List<ProgressAwardItem> awardslist;
    public int addplan;
    public int islottery;
    public String times;
}
