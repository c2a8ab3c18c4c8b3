/*
 * Holds one course row for a multi-type list; getItemType returns itemType, which nothing here
 * sets, so it is 0 until a caller assigns it. Every other field, counts included, is a string.
 */
package com.cyvitec.tiku.lib.entity.mine;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class MineTVCourseEntity implements MultiItemEntity {
    public String sname;
    public String lnum;
    public String uid;
    public String snum;
    public String cid;

    //上次学习的课的ID
    public String courseid;
    //课程标题
    public String umsg;
    //课程名称
    public String name;
    //讲师
    public String lecturer;
    //等级
    public String grade;
    //次数
    public String ctime;
    public String tpic;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
