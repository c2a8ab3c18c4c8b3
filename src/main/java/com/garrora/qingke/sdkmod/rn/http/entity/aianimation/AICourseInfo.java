/*
 * Plain data holder with three string fields: title, udate and planname.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

/**
 * 小课程，直播专用
 */

public class AICourseInfo {
    public String title;
    public String udate;
    public String planname;
}
