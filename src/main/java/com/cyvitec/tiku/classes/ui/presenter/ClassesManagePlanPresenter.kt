/*
 * Fetches and deletes study plans for a management screen and reports each result back to the
 * view. A deletion can start from the view through delStudyPlan, or from an EvDelStudyPlan posted
 * on RxBus, which attachView subscribes to once the view is attached. Every network call shows a
 * loading dialog and binds to the view's lifecycle. It hides the dialog on success or error, then
 * calls back or shows the error message.
 */
package com.cyvitec.tiku.classes.ui.presenter

import com.cyvitec.tiku.classes.api.ClassServiceApi
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesManagePlanActivity
import com.cyvitec.tiku.classes.ui.contract.ClassesManagePlanContract
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.classes.ClassManagePlanEntity
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.lib.util.rxbus.EvDelStudyPlan
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ClassesManagePlanPresenter @Inject constructor() :
    BaseQkPresenter<ClassesManagePlanContract.View, ClassesManagePlanActivity>(),
    ClassesManagePlanContract.Presenter {
    @Inject
    lateinit var classServiceApi: ClassServiceApi

    override fun attachView(view: ClassesManagePlanContract.View?, activity: ClassesManagePlanActivity?) {
        super.attachView(view, activity)
        // This subscription is made after super.attachView, since getView() supplies its lifecycle
        // binding. It ends with that lifecycle, and each attach adds one listener.
        RxBus.getDefault().toObserverable(EvDelStudyPlan::class.java)
            .compose(getView().getBindToLifecycle<EvDelStudyPlan>())
            .subscribe(object : Consumer<EvDelStudyPlan> {
                override fun accept(t: EvDelStudyPlan?) {
                    // The event and its planId must be non-null, because !! throws otherwise; each
                    // event sends a full delete request.
                    delStudyPlan(t?.planId!!)
                }
            })
    }

    override fun getStudyPlanList() {
        getView().showLoadingDialog()
        classServiceApi.studyPlanManageList
            .compose(getView().getBindToLifecycle<Result<ClassManagePlanEntity>>())
            .subscribe(object : BaseRxObserver<Result<ClassManagePlanEntity>>() {
                override fun onSuccess(response: Result<ClassManagePlanEntity>?) {
                    getView().hideLoadingDialog()
                    // res may be null and is passed on as is.
                    getView().getStudyPlanOnSuccess(response?.res)
                }

                override fun onError(e: ResponeThrowable?) {
                    getView().hideLoadingDialog()
                    getView().showToastMsg(e?.message)
                }
            })
    }

    override fun delStudyPlan(planId: String) {
        getView().showLoadingDialog()
        // The response body is Void, so only whether the call succeeds or fails matters.
        classServiceApi.cancelStudyPlan(planId)
            .compose(getView().getBindToLifecycle<Result<Void>>())
            .subscribe(object : BaseRxObserver<Result<Void>>() {
                override fun onSuccess(response: Result<Void>?) {
                    getView().hideLoadingDialog()
                    getView().showToastMsg("删除成功")
                    // Passes back the captured planId rather than anything from the response, so
                    // the view knows which entry was removed.
                    getView().delStudyPlanOnSuccess(planId)
                }

                override fun onError(e: ResponeThrowable?) {
                    getView().hideLoadingDialog()
                    getView().showToastMsg(e?.message)
                }
            })
    }
}
