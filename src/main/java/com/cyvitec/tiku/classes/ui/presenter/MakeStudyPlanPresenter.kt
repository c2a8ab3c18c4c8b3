/*
 * Handles the make-study-plan screen: it loads a pack's plan-making info from StudyServiceApi,
 * turns its task list into PlanEntity items for selection, and submits a new study plan.
 * attachView must be called first; it subscribes to ClassesPlanTimeRange events posted on RxBus
 * and passes each chosen time range to the view until the view's lifecycle ends. Each request
 * shows the loading dialog and hides it again on success or error.
 */
package com.cyvitec.tiku.classes.ui.presenter

import android.app.Activity
import com.cyvitec.tiku.classes.ui.contract.MakeStudyPlanContract
import com.cyvitec.tiku.core.api.StudyServiceApi
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.core.util.sys.AppUtil
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.classes.PlanEntity
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesMakePlanInfo
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanRemindRes
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanTimeRange
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import javax.inject.Inject

class MakeStudyPlanPresenter @Inject constructor() : BaseQkPresenter<MakeStudyPlanContract.View, Activity>(), MakeStudyPlanContract.Presenter {

    @Inject
    lateinit var studyServiceApi: StudyServiceApi

    override fun attachView(view: MakeStudyPlanContract.View?, activity: Activity?) {
        super.attachView(view, activity)
        RxBus.getDefault().toObserverable(ClassesPlanTimeRange::class.java)
                .compose(getView().getBindToLifecycle())
                .subscribe {
                    // Events are forwarded only while a view is attached and the event is
                    // non-null.
                    if (getView() != null&&it!=null) {
                        getView().getTimeRange(it)
                    }
                }
    }

    /**
     * Returns null rather than an empty list when AppUtil.isEmptyColls finds no tasks. Otherwise
     * it returns one PlanEntity per task in the same order, with the id converted to a string.
     */
    override fun packageTask(res: ClassesMakePlanInfo): ArrayList<PlanEntity>? {
        if (AppUtil.isEmptyColls(res.task)) {
            return null
        }
        val resultList = ArrayList<PlanEntity>()
        res.task.forEach {
            resultList.add(PlanEntity(it.name, it.id.toString()))
        }
        return resultList
    }

    override fun getStudyPlanInfo(packid: String) {
        view.showLoadingDialog()
        studyServiceApi.getMakeStudyPlanInfo(packid)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ClassesMakePlanInfo>>() {


                    override fun onError(e: ResponeThrowable) {
                        getView().hideLoadingDialog()
                        // The toast text comes from sMessage on the ResponeThrowable, not from
                        // message.
                        getView().showToastMsg(e.sMessage)
                    }

                    override fun onSuccess(response: Result<ClassesMakePlanInfo>?) {
                        getView().hideLoadingDialog()
                        // When res is null, the dialog is hidden but the view gets no callback.
                        if (response?.res != null) {
                            getView().onStudyPlanInfo(response?.res!!)
                        }

                    }


                })
    }

    /**
     * Every argument is passed to the API unchanged, so formatting the times, remind flag and
     * cycle is up to the caller.
     */
    override fun addClasStudyPlan(planid: String, tid: String, packid: String, stime: String, etime: String, remind: String, rtime: String, cycle: String) {
        view.showLoadingDialog()
        studyServiceApi.addClasStudyPlan(planid, tid, packid, stime, etime, remind, rtime, cycle)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ClassesPlanRemindRes>>() {


                    override fun onError(e: ResponeThrowable) {
                        getView().hideLoadingDialog()
                        getView().showToastMsg(e.sMessage)
                    }

                    override fun onSuccess(response: Result<ClassesPlanRemindRes>?) {
                        getView().hideLoadingDialog()
                       // The view is called whenever the response object exists, even if its res
                       // is null.
                       response?.apply {
                           getView().onAddStudyPlan(response.res)
                       }
                    }


                })
    }

}
