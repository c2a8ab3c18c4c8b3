package com.cyvitec.tiku.lib.entity.classes.plan

import java.util.ArrayList

/**
 * 踩瓦计划备考信息实例类
 * @param intro 备考介绍
 * @param weeks 星期控制信息
 * @param stime 上课时间
 * @param etime 下课时间
 * @param cycle 复习周期
 * @param rtime 提醒时间
 * @param remind 是否提醒
 * @param task 科目任务
 * @param jurl 安排表跳转地址
 * @param curtime 系统时间（服务器返回）
 */
data class ClassesMakePlanInfo(
    val intro: String,
    val weeks: ArrayList<ClassesPlanWeeks>,
    val stime: Long,
    val etime: Long,
    val cycle: String,
    val rtime: String,
    val remind: Int,
    val task: ArrayList<ClassesPlanTask>,
    val jurl: String,
    val curtime: Long
)
