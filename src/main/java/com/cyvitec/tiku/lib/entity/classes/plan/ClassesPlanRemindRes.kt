package com.cyvitec.tiku.lib.entity.classes.plan

import java.util.ArrayList

/**
 * 踩瓦计划存储消息实例类
 * @param id id
 * @param remind 内容
 * @param calendar 日程
 */
class ClassesPlanRemindRes(
    val id: Int,
    val remind: String,
    val calendar: ArrayList<ClassesPlanCalendar>
)
