/*
 * Loads the pre-join detail of a study task and lets the user join it. loadActive maps the
 * getStudyTaskPreDetail result onto loading, error and content views, while joinActive calls
 * questionPunchStateActive behind a loading dialog and routes the user by the returned PunchState.
 * Both streams are bound to the view's lifecycle and use the injected specialSubApi, which must be
 * set before either call.
 */
package com.cyvitec.tiku.question.ui.presenter

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState
import com.cyvitec.tiku.lib.entity.task.ActivePreModel
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.question.api.SpecialSubApi
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskPreActivity
import com.cyvitec.tiku.question.ui.contract.StudyTaskPreContact

import javax.inject.Inject

import kotlin.jvm.JvmField

class StudyTaskPrePresenter @Inject constructor(): BaseQkPresenter<StudyTaskPreContact.View, StudyTaskPreActivity>(), StudyTaskPreContact.Presenter {

    @Inject
    @JvmField
    var specialSubApi: SpecialSubApi? = null

    override fun loadActive(clockId: String?) {
        getView().showLoadingView()
        specialSubApi!!.getStudyTaskPreDetail(clockId)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ActivePreModel>>(){
                    override fun onError(e: ResponeThrowable?) {
                        getView().showErrorView()
                    }

                    override fun onSuccess(response: Result<ActivePreModel>?) {
                        // A successful call that carries a null res is handled the same way as a
                        // network error.
                        if (response?.res == null){
                            getView().showErrorView()
                        } else {
                            getView().showContentView()
                            getView().setupViews(response.res!!)
                        }
                    }
                })
    }

    override fun joinActive(clockId: String?) {
        getView().showLoadingDialog()
        specialSubApi!!.questionPunchStateActive(clockId).compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<PunchState>>(){
                    override fun onError(e: ResponeThrowable?) {
                        getView().hideLoadingDialog()
                        getView().joinActiveFail()
                    }

                    override fun onSuccess(response: Result<PunchState>?) {
                       // The dialog is hidden on every outcome before branching, so neither the
                       // error nor the success path leaves it open.
                       getView().hideLoadingDialog()
                        if (response?.res == null){
                            getView().joinActiveFail()
                            return
                        }

                        // Only state 200 leads to goActiveTaskMain; any other state value passes
                        // the whole PunchState to alertNotBuy so the view can build its prompt
                        // from it.
                        if (response.res!!.state == 200) {
                            getView().goActiveTaskMain()
                        } else {
                            getView().alertNotBuy(response.res!!)
                        }
                    }
                })
    }
}
