/*
 * Groups teacher, treasure, AI course and live course objects into one result. RwardInfo holds a
 * title and an onpic string.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

/**
 * ai 与 直播 宝箱 推荐
 */

public class AIOrLiveResult{
    public TeacherInfo teacher;
    public RwardInfo treasure;
    public AICourseInfo aiinfo;
    public LiveCourseInfo liveinfo;
    public class RwardInfo{
        public String title;
        public String onpic;
    }
}
