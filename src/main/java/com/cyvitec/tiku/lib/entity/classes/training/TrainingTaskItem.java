/*
 * Serializable camp task whose helper methods turn raw codes into booleans. They read progress,
 * isunlock, clock and vcode.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import android.text.TextUtils;

import java.io.Serializable;

public class TrainingTaskItem implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String cid;
    public long stime;
    public String tid;
    public String url;

    public String istoday;
    public String week;
    public String isunlock;


    public int vcode; //是否是新训练营
    public String businesstype; //是否是新训练营 2
    public int progress;
    public int clock;
    /**
     * 新训练营任务有这个参数，表示复习模式或者直接讲义
     */
    public String curl;
    /**
     * 新训练营任务有这个参数，表示复习模式或者直接讲义
     */
    public String rurl;

    /**
     * Counts as done at 100 or more: 100 and 120 give true, 99 gives false.
     */
    public boolean isStudyComplete() {
        return progress >= 100;
    }

    /**
     * Locked only when isunlock is exactly "0". A null or "1" counts as unlocked.
     */
    public boolean isLock() {
        return TextUtils.equals("0", isunlock);
    }

    /**
     * Only clock 1 counts as clocked; 0 or 2 give false.
     */
    public boolean isClocked() {
        return clock == 1;
    }

    /**
     * Reads vcode alone; businesstype is not checked.
     */
    public boolean isNewTraining() {
        return vcode == 1;
    }
}
