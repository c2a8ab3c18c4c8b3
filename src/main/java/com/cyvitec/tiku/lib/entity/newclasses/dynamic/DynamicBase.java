/*
 * Base for class feed items. Gson fills the shared fields by their JSON keys, while type is first
 * set by each subclass constructor to one of the TYPE_ constants. If the JSON carries a type key,
 * Gson then overwrites type with that value.
 */
package com.cyvitec.tiku.lib.entity.newclasses.dynamic;

import com.google.gson.annotations.SerializedName;

public class DynamicBase {

    /**
     * 学习任务
     ***/
    public static final int TYPE_STUDY_TASK = 1;

    /**
     * 老师提醒
     ***/
    public static final int TYPE_TEACHER_MENTION = 2;

    /**
     * 学生动态
     ***/
    public static final int TYPE_STUDENT_DYNAMIC = 3;

    @SerializedName("id")
    public String id;

    @SerializedName("classid")
    public String classId;

    @SerializedName("title")
    public String title;

    /**
     * The end time arrives as text.
     */
    @SerializedName("etime")
    public String dynamicTime;

    /**
     * The publish time is read as a number.
     */
    @SerializedName("ptime")
    public long publishTime;

    @SerializedName("content")
    public String content;

    /**
     * 老师id
     **/
    @SerializedName("teaid")
    public String teacherId;

    /**
     * 学生id
     **/
    @SerializedName("stuid")
    public String studentId;

    @SerializedName("taskid")
    public String taskId;

    @SerializedName("extend")
    public String extend;

    @SerializedName("url")
    public String forwardUrl;


    /**
     * 动态类型，取值见 TYPE_ 开头的常量
     **/
    public int type;


    /**
     * The only constructor; each subclass passes its fixed TYPE_ value.
     */
    public DynamicBase(int type) {
        this.type = type;
    }
}
