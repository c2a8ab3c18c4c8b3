/*
 * Holds a named entry with id, check flag, state and sync strings. It reports itemType through
 * getItemType for the newentity MultiItemEntity interface.
 */
package com.cyvitec.tiku.lib.entity;

public class GradeCourse implements com.cyvitec.tiku.lib.newentity.MultiItemEntity{
    /**
     * Values for itemType. The two-argument constructor leaves itemType at 0, which equals
     * TYPE_SCHOOL_GRADE.
     */
    public static final int TYPE_SCHOOL_GRADE = 0;
    public static final int TYPE_SCHOOL_TITLE = 1;

    /**
     * id : 50
     * name : 初一
     * state : 0 01正常 1停用
     */

    public String name;
    public String id;
    public boolean isCheck;
    public String state;
    public String remark;


    //表示课程是否已同步
    public String synced;

    public GradeCourse() {

    }

    public GradeCourse(String courseId, String courseTitle) {
        name=courseTitle;
        id=courseId;
    }

    public int itemType;

    public GradeCourse(String courseId, String courseTitle, int itemType) {
        name = courseTitle;
        id = courseId;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
