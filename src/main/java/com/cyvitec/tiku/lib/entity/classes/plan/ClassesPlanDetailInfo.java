/*
 * Plan header data: ids, grade, week labels, Long times, a weekly number and a picture. The Long
 * times can be null, unlike the primitive weekly.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

public class ClassesPlanDetailInfo {
    public String id;
    public String grade;
    public String gid;
    public String dweek;
    public String tweek;
    public Long stime;
    public Long etime;
    public Long rstime;//直播入口的的开始时间 ,为0的时候不是 全部是app上课任务，显示班级课入口
    public int weekly;
    public String tpic;//班级课程图片
}
