package com.cyvitec.tiku.lib.entity.classes.plan

/**
 * 踩瓦计划科目任务实例类
 * @param id 科目id
 * @param name 科目名称
 * @param isdefault 是否默认添加
 */
data class ClassesPlanTask(
    val id: Int,
    val name: String,
    val isdefault: Int
)
