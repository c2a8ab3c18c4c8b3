package com.cyvitec.tiku.lib.entity.classes.plan

/**
 * 踩瓦计划时间时间范围选择选项实例类
 * @param state 提醒状态（0不设置，1设置）
 * @param stime 开始时间
 * @param etime 结束时间
 */
class ClassesPlanTimeRange(
    val state: Int,
    val stime: Long,
    val etime: Long
)
