/*
 * Pairs a plan management view with its presenter: the presenter fetches the plan list or deletes
 * one plan by string id, and the view receives each result.
 */
package com.cyvitec.tiku.classes.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.classes.ClassManagePlanEntity

interface ClassesManagePlanContract {
    interface View : BaseQkView {
        fun getStudyPlanOnSuccess(res: ClassManagePlanEntity?)
        fun delStudyPlanOnSuccess(planId: String)
    }

    interface Presenter {
        fun delStudyPlan(planId: String)
        fun getStudyPlanList()

    }
}
