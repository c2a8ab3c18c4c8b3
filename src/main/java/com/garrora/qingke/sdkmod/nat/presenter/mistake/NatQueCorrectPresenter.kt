/*
 * Loads a lesson's wrongly answered questions and submits their corrections, reporting each result
 * to the view. getMistakenQueData makes two requests in a chain. The first fetches the lesson
 * record, keeps its error answers in errorList and joins the first question-id group into a comma
 * list. getQueList then fetches those questions into queList and calls getQueDataSuccess.
 * submitCorrect posts the answers as JSON with a signed header and reports the outcome through
 * submitCallback. Each request shows the loading dialog at the start and hides it on every path
 * that ends the flow.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mistake

import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter
import com.garrora.qingke.sdklib.htp.QkOkhttp
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question
import com.garrora.qingke.sdklib.som.util.GsonUtil
import com.garrora.qingke.sdkmod.com.StudyConstant
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm
import com.garrora.qingke.sdkmod.nat.contract.mistake.NatQueCorrectContract
import com.garrora.qingke.sdkmod.nat.ui.activity.mistake.NatQueCorrectActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

import javax.inject.Inject

class NatQueCorrectPresenter @Inject constructor() :
    BaseQkPresenter<NatQueCorrectContract.View, NatQueCorrectActivity>(),
    NatQueCorrectContract.Presenter {
    override fun getMistakenQueData(lessonId:String) {
        view.showLoadingDialog()
        QkOkhttp.get<Result<GeneralNodeEntity>>(StudyConstant.QID_LESSONERRORBOOK).params("lessonid",lessonId)
            .converter(JsonConvert<Result<GeneralNodeEntity>>(object : TypeToken<Result<GeneralNodeEntity>>() {}.type)).adapt<Result<GeneralNodeEntity>>(
            ObservableBody()
        )
            .compose(view.getBindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<GeneralNodeEntity>>() {
                // Keeps the subscription in the inherited disposables collection.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: ResponeThrowable) {
                    view.hideLoadingDialog()
                    view.remoteCallbackFail(e.message)
                }

                override fun onSuccess(response: Result<GeneralNodeEntity>) {
                    // The lesson record can lack error answers or question ids. If so, the load
                    // fails with an empty message, and the dialog is hidden here because no second
                    // request follows.
                    if(response.res?.record?.answer?.errlist.isNullOrEmpty() ||
                        response.res?.resource?.qid.isNullOrEmpty() ||
                        response.res?.resource?.qid?.get(0)?.list.isNullOrEmpty()){
                        view.hideLoadingDialog()
                        view.remoteCallbackFail("")
                        return
                    }
                    // Clearing first means each successful load replaces the previous contents
                    // instead of appending to them.
                    errorList.clear()
                    errorList.addAll(response.res.record.answer.errlist)
                    var qIds = ""
                    // Joins the first group's ids with commas and no trailing comma. For example,
                    // ids a, b and c give "a,b,c", and a single id a gives just "a".
                    response.res.resource.qid[0].list.forEachIndexed { index, qid ->
                        qIds+=qid
                        if(index!=response.res.resource.qid[0].list.lastIndex){
                            qIds+=","
                        }
                    }
                    // The loading dialog stays visible until getQueList's callback hides it.
                    getQueList(qIds)
                }

            })
    }

    /**
     * Serializes the answers, signs the same parameters into a header, and reports success or
     * failure only through submitCallback.
     */
    override fun submitCorrect(lessonId: String, submitList: ArrayList<AnswerItemW>) {
        view.showLoadingDialog()
        val requestMap = getRequestMap(lessonId, submitList)
        // The KY-UKEY header is computed from the exact map sent as parameters, so any new
        // parameter must go into requestMap before signing.
        QkOkhttp.post<Result<Void>>(StudyConstant.QID_SUBMITREVISIONQID).params(requestMap)
            .headers("KY-UKEY", RequestHeaderUtil.postSign(requestMap))
            .converter(JsonConvert<Result<Void>>(object : TypeToken<Result<Void>>() {}.type)).adapt<Result<Void>>(
            ObservableBody()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<Void>>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: ResponeThrowable) {
                    view.hideLoadingDialog()
                    // Falls back to a fixed failure text when the error carries no message.
                    view.showToastMsg(if (e.message.isNullOrEmpty()) "订正错题提交失败" else e.message)
                    view.submitCallback(false)
                }

                override fun onSuccess(response: Result<Void>) {
                    view.hideLoadingDialog()
                    view.submitCallback(true)
                }

            })
    }

    /**
     * errorList holds the record's error answers and queList the fetched question details. Both
     * are refilled on each successful load.
     */
    val errorList = ArrayList<AnswerItemW>()
    val queList = ArrayList<Question>()

    /**
     * Fetches question details for a comma-separated id string, then stores them in queList or
     * reports failure.
     */
    private fun getQueList(qIds: String) {
        CommGetQuestionDecUtils.getQuestionList(qIds, this, object : OnGetQuestionDecIm() {
            override fun onGetQuestionSuccess(questionArray: QuestionArray) {
                view.hideLoadingDialog()
                // An empty result counts as a failure with an empty message, and queList keeps its
                // old contents.
                if (questionArray.list.isNullOrEmpty()) {
                    view.remoteCallbackFail("")
                } else {
                    queList.clear()
                    queList.addAll(questionArray.list)
                    view.getQueDataSuccess()
                }
            }

            override fun onGetQuestionError(code: Int, msg: String?) {
                view.hideLoadingDialog()
                view.remoteCallbackFail(msg)
            }
        })
    }

    /**
     * Builds the submission parameters, with the answers serialized as one JSON string. TreeMap
     * iterates its keys in sorted order, answerlist then lessonid, so anything walking the map,
     * including postSign, sees a fixed order.
     */
    private fun getRequestMap(lessonId: String, submitList: ArrayList<AnswerItemW>): TreeMap<String, String> {
        val map = TreeMap<String, String>()
        map["lessonid"] = lessonId
        val answerlist = GsonUtil.GsonString(submitList)
        map["answerlist"] = answerlist
        return map
    }
}
