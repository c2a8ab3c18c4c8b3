/*
 * Carries one statistics record as flat public fields, nearly all strings, so numeric values such
 * as durations and ids travel as text; only ispay is an int.
 */
package com.cyvitec.tiku.lib.entity;

/************************************************
 * 周统计数据实体类
 ************************************************/
public class Statistics {
    public String id;
    public String uid;
    public String type;
    public String time;
    public String vers;
    public String ct;//连续练习,连续天数
    public String isr;//是否完成任务，1表示完成
    public String grade;
    public String sid;
    public String tid;
    public String cid;
    public String gid;
    public String page;
    public String vtime;//开始时间
    public String ctime;//服务器记录时间，排序时用，前端不用填
    public String vdraw;//拟观看时长，拖动百分比
    public String vdone;//已观看时长，实际秒数
    public String oid;
    public String utype;
    public String url;
    public int ispay;//1表示已付费

}
