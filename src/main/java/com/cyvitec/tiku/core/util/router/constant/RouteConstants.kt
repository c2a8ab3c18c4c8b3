/*
 * Holds the router path strings for screens, each written as a leading group segment followed by a
 * page segment, for example "/login/select".
 */
package com.cyvitec.tiku.core.util.router.constant

object RouteConstants {
    //开屏页
    const val PATH_SPLASH = "/start/splash"
    // 登录身份选择页
    const val PATH_LOGIN_SELECT = "/login/select"
    //做题页
    const val PATH_PRACTISE_QUE = "/tv/practice/question"
    // 任务
    const val PATH_STUDY_TASK_MAIN = "/question/studytaskmain"
    const val PATH_STUDY_TASK_PRE = "/question/studytaskpre"
    const val PATH_STUDY_TASK_ROUTE = "/question/studytaskroute"
    // 搜索
    const val PATH_COMMON_SEARCH = "/common/search"
    // 课堂
    const val PATH_CLASS_ROOM = "/live/classroom"
}
