/*
 * Defines the plan-making screen's roles: the presenter loads plan info for a package id and
 * submits a new plan, and the view receives the time range, the plan info and the reminder result
 * of the add call.
 */
package com.cyvitec.tiku.classes.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.classes.PlanEntity
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesMakePlanInfo
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanRemindRes
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanTimeRange

interface MakeStudyPlanContract {
    interface View : BaseQkView {
        fun getTimeRange(res: ClassesPlanTimeRange)
        fun onStudyPlanInfo(res: ClassesMakePlanInfo)
        fun onAddStudyPlan(res: ClassesPlanRemindRes)
    }

    interface Presenter {
        fun getStudyPlanInfo(packid:String)
        /**
         * Every field, times, remind flag and cycle included, is passed as a String, so callers do
         * any formatting first.
         */
        fun addClasStudyPlan(
            planid: String,
            tid: String,
            packid: String,
            stime: String,
            etime: String,
            remind: String,
            rtime: String,
            cycle: String
        )

        /**
         * Unlike the other calls, it returns its result directly, turning loaded plan info into
         * PlanEntity items or null.
         */
        fun packageTask(res: ClassesMakePlanInfo):List<PlanEntity>?
    }
}
