/*
 * Splits a calendar-based plan screen into view and presenter roles. The presenter queries
 * calendar marks for a start and end date and the courses for one date, each with an optional
 * grade. The view toggles expansion state and receives the results.
 */
package com.cyvitec.tiku.classes.ui.contract

import com.cyvitec.tiku.classes.util.rxbus.EvDelPlanEntity
import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.classes.ClassesCalendarSchemeEntity

interface ClassesStudyPlanListContract{
    interface View : BaseQkView {

        fun changeArrowImageStatus(isExpand: Boolean)
        fun changeCalendarStatus(isExpand: Boolean)
        fun notifyCourseList(stringDate: String)

        fun todayPlanCourseListOnSuccess(fragList: ArrayList<Any>, grade: String?)

        fun planCalendarSchemeOnSuccess(rela: ClassesCalendarSchemeEntity?)

        /**
         * Takes a plan deletion bus event, which may be null.
         */
        fun notifyCalendarsScheme(ecDelPlanEntity: EvDelPlanEntity?)
    }

    interface Presenter {
        fun planCalendarScheme(sDate: String, eDate: String, grade: String?)
        fun planCourseList(date: String, grade: String?,isExpand: Boolean)

    }
}
