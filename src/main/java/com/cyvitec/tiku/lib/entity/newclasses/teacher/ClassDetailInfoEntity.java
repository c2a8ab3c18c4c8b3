/*
 * Plain holder for one class's details; every field, counts and times included, is a String, so
 * callers parse any numbers themselves.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

/**
 * 班级详情
 */
public class ClassDetailInfoEntity {

    public String id;
    public String teaid;
    public String onpic;
    public String name;
    public String invitecode;
    public String maxnum;
    public String realnum;
    public String coursenum;
    public String tasknum;
    public String state;
    public String ctime;
    public String utime;
}
