/*
 * Decides where a study task entry leads: it fetches the punch-active state for a clock id behind
 * a loading dialog and sends the view to either the task main screen or the pre-join screen. The
 * request is bound to the view's lifecycle and relies on specialSubApi having been injected before
 * checkActive runs.
 */
package com.cyvitec.tiku.question.ui.presenter

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.sku.punch.PunchActiveState
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.question.api.SpecialSubApi
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskRouteActivity
import com.cyvitec.tiku.question.ui.contract.StudyTaskRouteContact

import javax.inject.Inject

import kotlin.jvm.JvmField

class StudyTaskRoutePresenter @Inject constructor(): BaseQkPresenter<StudyTaskRouteContact.View, StudyTaskRouteActivity>(),
        StudyTaskRouteContact.Presenter {

    @Inject
    @JvmField
    var specialSubApi: SpecialSubApi? = null

    override fun checkActive(clockId: String?) {
        getView().showLoadingDialog()
        specialSubApi!!.getSkuPunchActiveState(clockId)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<PunchActiveState>>(){
                    override fun onError(e: ResponeThrowable?) {
                        getView().hideLoadingDialog()
                        getView().onCheckFailed()
                    }

                    // Here response is declared non-null, so only a null res counts as a failed
                    // check; the dialog is hidden first on both paths.
                    override fun onSuccess(response: Result<PunchActiveState>) {
                        getView().hideLoadingDialog()
                        if (response.res == null){
                            getView().onCheckFailed()
                        } else {
                            // isActive true opens the task main screen, false opens the pre-join
                            // screen.
                            if (response.res!!.isActive) {
                                getView().goStudyTaskMain()
                            } else {
                                getView().goStudyTaskPre()
                            }
                        }
                    }
                })
    }
}
