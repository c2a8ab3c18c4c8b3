/*
 * Camp report data held as thirteen String fields, including number-like ones such as days, rank
 * and times. It has no logic.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

public class TrainingCampReportRes {
    public String cid;
    public String content;
    public String days;
    public String desc;
    public String id;
    public String intro;
    public String poster;
    public String qnums;
    public String qrcode;
    public String rank;
    public String times;
    public String weixin;
    public String words;
}
