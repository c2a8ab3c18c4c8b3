/*
 * Declares the view and presenter roles for a course plan list: the presenter loads a plan by
 * numeric id, and the view receives the entity or a flattened row list.
 */
package com.cyvitec.tiku.classes.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.classes.ClassesStudyPlanShowEntity

interface ClassesCoursePlanListContract{
    interface View : BaseQkView {
        fun showStudyPlanStudyOnSuccess(study: ClassesStudyPlanShowEntity?)

        fun parseStudyPlanDataOnSuccess(list: ArrayList<Any>)
    }

    interface Presenter {

        fun showStudyPlanList(planId: Int)
    }

}
