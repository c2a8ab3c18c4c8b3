package com.cyvitec.tiku.lib.entity.classes.plan

/**
 * 踩瓦计划星期控制实例类
 * @param day （0-6：周日-周六）
 * @param state 当天安排（0不安排，1安排）
 * @param islive 当天直播（0不直播，1直播）
 */
class ClassesPlanWeeks() {
    var day: Int = 0
    var state: Int = 0
    var islive: Int = 0

    /**
     * 获取星期文字表达
     *
     * @return 星期
     */
    fun getText(): String {
        // Maps 0 to Sunday through 6 to Saturday; any out-of-range day yields an empty string.
        return when (day) {
            0 -> "日"
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            else -> ""
        }
    }
}
