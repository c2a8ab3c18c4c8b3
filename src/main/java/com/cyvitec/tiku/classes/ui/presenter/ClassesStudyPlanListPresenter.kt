/*
 * Drives the study-plan list screen: it fetches one day's planned courses and the calendar's plan
 * markers from ClassServiceApi and hands the results to the view. attachView must run first,
 * because it wires RxBus events from the calendar and other pages to view updates, all bound to
 * the view's lifecycle. The response from planCourseList goes through parseData, which flattens
 * nested subjects and courses into one mixed-type list: a summary header, then unfinished courses
 * grouped by subject, then completed courses grouped again under one completed section.
 */
package com.cyvitec.tiku.classes.ui.presenter

import com.cyvitec.tiku.classes.api.ClassServiceApi
import com.cyvitec.tiku.classes.customview.calendar.Calendar
import com.cyvitec.tiku.classes.customview.calendar.CalendarUtil
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesStudyPlanListActivity
import com.cyvitec.tiku.classes.ui.contract.ClassesStudyPlanListContract
import com.cyvitec.tiku.classes.util.rxbus.EvDelPlanEntity
import com.cyvitec.tiku.classes.util.rxbus.EvFinishPlanPageEntity
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.classes.ClassNotPlanEntity
import com.cyvitec.tiku.lib.entity.classes.ClassPlanSubjectEntity
import com.cyvitec.tiku.lib.entity.classes.ClassPlanSubjectHeaderEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesCalendarSchemeEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesTodayPlanBean
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.lib.util.EvCalendarExpandShrink
import com.cyvitec.tiku.lib.util.rxbus.EvCalendarStatus
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import java.text.SimpleDateFormat
import javax.inject.Inject

class ClassesStudyPlanListPresenter @Inject constructor() : BaseQkPresenter<ClassesStudyPlanListContract.View, ClassesStudyPlanListActivity>(), ClassesStudyPlanListContract.Presenter {

    //region inject
    @Inject
    lateinit var classServiceApi: ClassServiceApi
    //endregion inject

    override fun attachView(view: ClassesStudyPlanListContract.View?, activity: ClassesStudyPlanListActivity?) {
        // super.attachView runs first so that getView() returns the attached view inside the
        // subscriptions below.
        super.attachView(view, activity)
        // A selected calendar day is turned into its date string, and the view reloads that day's
        // courses.
        RxBus.getDefault().toObserverable(Calendar::class.java)
                .compose(getView().getBindToLifecycle())
                .subscribe{getView().notifyCourseList(CalendarUtil.getStringDate(it))}
        RxBus.getDefault().toObserverable(EvCalendarStatus::class.java)
                .compose(getView().getBindToLifecycle())
                .subscribe{ getView().changeCalendarStatus(it.isSelect) }
        RxBus.getDefault().toObserverable(EvCalendarExpandShrink::class.java)
                .compose(getView().getBindToLifecycle())
                .subscribe{ getView().changeArrowImageStatus(it.isExpand) }
        // When a plan is deleted elsewhere, the view refreshes its calendar markers using the
        // deleted-plan event.
        RxBus.getDefault().toObserverable(EvDelPlanEntity::class.java)
                .compose(getView().getBindToLifecycle())
                .subscribe { getView().notifyCalendarsScheme(it) }
        // Another page can close this one by posting this event; if activity is null, nothing
        // happens.
        RxBus.getDefault().toObserverable(EvFinishPlanPageEntity::class.java)
                .compose(getView().getBindToLifecycle())
                .subscribe { activity?.finish() }
    }

    /**
     * The loading dialog is hidden on both success and error, and isExpand is carried through
     * unchanged to the list header.
     */
    override fun planCourseList(date: String, grade: String?, isExpand: Boolean) {
        view.showLoadingDialog()
        classServiceApi.todayPlanCourseList(date,grade)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ClassesTodayPlanBean>>() {

                    override fun onError(e: ResponeThrowable?) {
                        getView().hideLoadingDialog()
                        getView().showToastMsg(e?.message)
                    }

                    override fun onSuccess(response: Result<ClassesTodayPlanBean>?) {
                        getView().hideLoadingDialog()
                        // A null response or null res still reaches parseData, which then builds
                        // the no-plan list.
                        parseData(response?.res,date, isExpand)
                    }

                })
    }

    /**
     * Builds the list with the header first, then for each subject a subject row followed by its
     * unfinished courses, and finally all completed courses. Example: subject A with unfinished a1
     * and a2 and finished a3, plus subject B with allstate 1 and finished b1, gives header, A, a1,
     * a2, A (tagged as the completed section), a3, B, b1. The header count is 4, because count
     * also includes finished courses.
     */
    fun parseData(classesTodayPlanBean: ClassesTodayPlanBean?,date: String, isExpand: Boolean) {
        val dataList = ArrayList<Any>()
        // Counts every course of every subject, finished or not.
        var count = 0
        //今日学习计划
        val planHeader = ClassPlanSubjectHeaderEntity()
        planHeader.setExpand(isExpand)
        if (classesTodayPlanBean != null) {
            val finishCourseList = ArrayList<Any>()
            classesTodayPlanBean.getList().forEach { item ->
                count += item.getList().size
                // A subject whose allstate is 1 gets no row in the unfinished part, so only its
                // finished courses appear, in the completed section.
                if (item.getAllstate() != 1)
                {
                    val subjectEntity = ClassPlanSubjectEntity()
                    subjectEntity.setTitle(item.getTitle())
                    subjectEntity.setUrl(item.getDurl())
                    dataList.add(subjectEntity)
                }
                // Lets each subject add at most one subject row to the completed section, placed
                // just before its first finished course.
                var finishHeader = false
                item.getList().forEach {
                    if (it.getState() != 1) {
                        dataList.add(it)//===未完成课程加到数据list====
                    } else {//===完成课程加到另外list，准备放到最后====
                        if (!finishHeader) {
                            val subjectEntity = ClassPlanSubjectEntity()
                            subjectEntity.setTitle(item.getTitle())
                            subjectEntity.setUrl(item.getDurl())
                            // Only the first subject row in the completed section carries the
                            // section header text.
                            if (finishCourseList.size == 0) {
                                subjectEntity.setHeader("已学习课程")
                            }
                            finishCourseList.add(subjectEntity)
                            finishHeader = true
                        }
                        finishCourseList.add(it)
                    }

                }
            }
            val calendar = java.util.Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // This local date shadows the String parameter, and parse throws if the string does
            // not match yyyy-MM-dd.
            val date = simpleDateFormat.parse(date)
            calendar.time = date
            // Calendar.MONTH is zero-based, so one is added to get the month shown in the label.
            val mouth = calendar.get(java.util.Calendar.MONTH) + 1
            val day = calendar.get(java.util.Calendar.DATE)
            val week = CalendarUtil.getWeek(date)
            planHeader.setCount(count)
            // The label combines month, day and the weekday from CalendarUtil.getWeek, in the form
            // M月d日(week).
            planHeader.setDay("${mouth.toString()}月${day.toString()}日(${week})")
            //===总共课程list加已完成课程list，有完成课程就加，每个subjectentity只有一个===
            dataList.addAll(finishCourseList)
        } else {
            // With no plan data, the header shows zero and a ClassNotPlanEntity placeholder stands
            // for the empty state.
            planHeader.setCount(0)
            //===此时还没计划就加个空的实类====
            dataList.add(ClassNotPlanEntity())
        }
        // The header is inserted at index 0 only after everything else is added, so it comes
        // before every subject row and the placeholder.
        dataList.add(0, planHeader)
        // grade is taken from the response, so it is null when there was no plan data.
        getView().todayPlanCourseListOnSuccess(dataList, classesTodayPlanBean?.getGrade())
    }

    /**
     * Requests calendar markers for the range sDate to eDate; res is passed to the view even when
     * it is null.
     */
    override fun planCalendarScheme(sDate: String, eDate: String, grade: String?) {
        view.showLoadingDialog()
        classServiceApi.planCalendarScheme(sDate, eDate, grade)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ClassesCalendarSchemeEntity>>(){
                    override fun onError(e: ResponeThrowable?) {
                        getView().hideLoadingDialog()
                        getView().showToastMsg(e?.message)
                    }

                    override fun onSuccess(response: Result<ClassesCalendarSchemeEntity>?) {
                        getView().hideLoadingDialog()
                        getView().planCalendarSchemeOnSuccess(response?.res)
                    }
                })
    }
}
