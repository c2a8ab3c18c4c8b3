package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class LiveCourseInfo {

    /**
     * "data": {
     * "desc": "课程大纲： 一、共圆之弦、切线的性质和判定 二、两圆的位置关系及知识综合运用 ",
     * "isbuy": 1,
     * "nowtime": 1590053016512,
     * "playoption": {
     * "crid": "349067",
     * "stucouid": 45496612,
     * "planid": 301856
     * },
     * "pop": "1",
     * "cid": 20422,
     * "paycount": 9,
     * "stime": 1589898600000,
     * "etime": 1590053400000,
     * "playtitle": "七年级3班 09.圆 直播 第5讲",
     * "title": "第五讲 有圆存在切不完的题",
     * "course": "数学",
     * "stype": 3,
     * "udate": "2020-04-04",
     * "lresid": 25934
     * }
     * }
     */
    public String desc;
    public String planname;
    public PlayOption playoption;
    public String course;
    public String udate;
    /**
     * In the sample, nowtime lies between stime and etime, so the three share one time scale.
     */
    public long nowtime;
    public long stime;
    public long etime;
    public String playtitle;
    public String title;
    public String rurl;
    public String reporturl;
    public String pop;

    public int isbuy;

    /**
     * Non-static inner class, so creating one directly needs an enclosing LiveCourseInfo instance.
     */
    public class PlayOption {
        /**
         * crid : 349067
         * stucouid : 45496612
         * planid : 301856
         */

        public String crid;
        public int stucouid;
        public String planid;
    }

}
