/*
 * Defines the routing contract for the study task. The presenter checks the activity's state for a
 * clock id, and the view then opens either the main page or the start page, or reports that the
 * check failed.
 */
package com.cyvitec.tiku.question.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView

interface StudyTaskRouteContact {

    interface Presenter {
        /**
         * 活动状态校验
         * @param clockId 打卡ID
         */
        fun checkActive(clockId:String?)
    }

    interface View : BaseQkView {

        /**
         * 打开活动中心页
         */
        fun goStudyTaskMain()

        /**
         * 打开活动入口页
         */
        fun goStudyTaskPre()

        /**
         * 检查失败
         */
        fun onCheckFailed()
    }
}
