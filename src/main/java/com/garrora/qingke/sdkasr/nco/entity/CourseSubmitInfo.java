/*
 * Bundles the identifiers and progress sent when submitting a course unit, along with constant
 * codes for resource and submit types.
 */
package com.garrora.qingke.sdkasr.nco.entity;

/**
 * 课程提交必要参数
 */
public class CourseSubmitInfo {

    public  final static int RES_TYPE_VIDEO = 1;//视频类型
    public  final static int SINGLE_SUBMIT = 1;
    public  final static int MUTIBLAE_SUBMIT = 2;
    public  final static int TRAINING_SUBMIT = 5;
    public static final int TYPE_VIDEO = 1;

    //本次提交的资源类型,必传，主要用于区分视频，微抽
    public int progress;
    public String packetid;//当前课程包id(先提供此字段)
    public String nodeid;//当前模块id
    public String lessonid;//当前课次id
    public String grade;//年级id
    //视频领取积分时必填,先提供此字段（视频字段已读传1）
    public MinorLearnInfo minorlearn;//视频信息
    public int minorlearntype;//微学习最小单元类型
    public int honortype;//奖励类型

    /**
     * Final and set to 1, so every instance reports the same platform value.
     */
    public final int platform = 1;


}
