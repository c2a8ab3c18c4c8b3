/*
 * Fetches a study task's detail by clock id and drives the view's loading, error and content
 * states from the result. Both loads call getStudyTaskDetail on the injected SpecialSubApi and
 * bind the stream to the view's lifecycle before subscribing, and on success hand the ActiveModel
 * to the view's setupViews. specialSubApi must be injected before either load is called, since
 * both dereference it with !!.
 */
package com.cyvitec.tiku.question.ui.presenter

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.task.ActiveModel
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import com.cyvitec.tiku.question.api.SpecialSubApi
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskHomeActivity
import com.cyvitec.tiku.question.ui.contract.StudyTaskHomeContact

import javax.inject.Inject

import kotlin.jvm.JvmField

class StudyTaskHomePresenter @Inject constructor(): BaseQkPresenter<StudyTaskHomeContact.View, StudyTaskHomeActivity>(), StudyTaskHomeContact.Presenter{

    @Inject
    @JvmField
    var specialSubApi: SpecialSubApi? = null

    /**
     * Shows the loading view first, then replaces it with exactly one of error or content: a
     * failed request and a successful response whose res is null both end in the error view.
     */
    override fun loadActive(clockId: String?) {
        getView().showLoadingView()
        specialSubApi!!.getStudyTaskDetail(clockId)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ActiveModel>>(){
                    override fun onError(e: ResponeThrowable?) {
                        getView().showErrorView()
                    }

                    override fun onSuccess(response: Result<ActiveModel>?) {
                        if (response?.res == null){
                            getView().showErrorView()
                        } else {
                            getView().showContentView()
                            getView().setupViews(response.res!!)
                        }
                    }
                })
    }

    // Same request as loadActive, but without loading or error states
    override fun loadActiveQuitely(clockId: String?) {
        specialSubApi!!.getStudyTaskDetail(clockId)
                .compose(getView().getBindToLifecycle())
                .subscribe(object : BaseRxObserver<Result<ActiveModel>>(){
                    override fun onError(e: ResponeThrowable?) {
                    }

                    override fun onSuccess(response: Result<ActiveModel>?) {
                        // Failures and empty results leave the current screen untouched; only a
                        // non-null res switches to content and refreshes it.
                        if (response?.res != null) {
                            getView().showContentView()
                            getView().setupViews(response.res!!)
                        }
                    }
                })
    }
}
