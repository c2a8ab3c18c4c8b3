/*
 * Shorter camp detail with the same free check as TrainingClassInfoRes. It adds a date list and
 * today, and drops the notice and isfree fields.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

//精简的训练营的详情信息
public class TrainingClassInfoResV2 implements Serializable {

    public String id;
    public String title;
    public String cid;
    public String nums;
    public String stitle;
    public String gid;
    public String grade;
    public String stime;
    public String etime;
    public String times;
    public List<String> date;
    public String today;
    public String cycle;
    public String turl;

    /**
     * A null or empty turl counts as free; for example, turl "" returns true.
     */
    public boolean isFreeTraining(){
        return TextUtils.isEmpty(turl);
    }
}
