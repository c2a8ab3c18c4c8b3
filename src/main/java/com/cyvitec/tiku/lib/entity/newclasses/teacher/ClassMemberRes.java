/*
 * Pairs the current user's role code with the list of class members.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.util.List;

/**
 * 班级成员数据列表
 */
public class ClassMemberRes {

    /**
     * 当前用户类型：1-班主任、2-老师、3-学生
     */
    public String usertype;

    public List<ClassMemberEntity> list;
}
