/*
 * Serializable camp details held as Strings, plus one derived check for whether the camp is free.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import android.text.TextUtils;

import java.io.Serializable;

public class TrainingClassInfoRes implements Serializable {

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
    public String eday;
    public String noticetitle;
    public String noticecontent;
    public String isfree;
    public String cycle;
    public String turl;

    /**
     * Returns true when turl is null or empty. The isfree field is not read here.
     */
    public boolean isFreeTraining(){
        return TextUtils.isEmpty(turl);
    }
}
