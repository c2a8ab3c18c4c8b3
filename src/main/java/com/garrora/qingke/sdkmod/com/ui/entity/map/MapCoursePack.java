/*
 * Carries one pack's id, title, grade, access flag and last learned lesson.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

public class MapCoursePack {
    public String id;
    // ispower 是否有权限（类型为 Number，0代表无权限，1代表有权限）
    public int ispower;
    public String title;
    public String grade;
    public String lastlearnlesson;//最后的学习位置
}
