package com.cyvitec.tiku.lib.entity.classes.plan

/**
 * 踩瓦计划存储消息实例类
 * @param stime 时间
 */
data class ClassesPlanRemind(
    val stime: Long
)
