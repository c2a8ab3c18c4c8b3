/*
 * One class member whose role code is kept as a String; the three checks compare it with "1", "2"
 * or "3" as text.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import android.text.TextUtils;

/**
 * 班级成员数据
 */
public class ClassMemberEntity {

    public String uid;
    /**
     * 1-班主任、2-老师、3-学生
     */
    public String type;
    public String onpic;
    public String name;

    //记录自定义变量
    public boolean isShowShadow;

    /**
     * 是否是班主任
     */
    public boolean isHeadTeacher() {
        // TextUtils.equals accepts null, so a null type makes all three checks return false
        // instead of throwing.
        return TextUtils.equals("1", type);
    }

    /**
     * 是否是老师
     */
    public boolean isTeacher() {
        return TextUtils.equals("2", type);
    }

    /**
     * 是否是学生
     */
    public boolean isStudent() {
        return TextUtils.equals("3", type);
    }
}
