/*
 * Course summary with id, name, icon, intro and a count stored as a string.
 */
package com.cyvitec.tiku.lib.entity.team;

/**
 * 分享小组所属 知识图谱详情
 */

public class GrpChanCourse {
    public String id;
    public String name;
    public String icon;
    public String intro;
    public String nums;

}
