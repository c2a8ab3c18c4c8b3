/*
 * Loads a lesson's mistaken questions through two chained requests and submits the corrected
 * answers. getMistakenQueData fetches the error record and stores it with its error answers. It
 * then joins the first question-id group into a comma list and passes that list to getQueList.
 * getQueList decrypts the returned payload into queList before notifying the view. submitCorrect
 * serializes the answers into a key-sorted map, which is both sent as the request parameters and
 * signed into a header. attachView also forwards download-status bus events to the view, and every
 * subscription is added to disposables.
 */
package com.garrora.qingke.sdkmod.rn.ui.mistake.presenter

import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter
import com.garrora.qingke.sdklib.htp.QkOkhttp
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil
import com.garrora.qingke.sdklib.htp.util.ResponseDecryptUtil
import com.garrora.qingke.sdklib.som.rxbus.RxBus
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver
import com.garrora.qingke.sdklib.som.util.GsonUtil
import com.garrora.qingke.sdkmod.com.StudyConstant
import com.garrora.qingke.sdkmod.com.entity.QuestionOriBean
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData
import com.garrora.qingke.sdkmod.rn.http.entity.mistake.RnMistakenInfo
import com.garrora.qingke.sdkmod.rn.ui.mistake.activity.RnQueCorrectActivity
import com.garrora.qingke.sdkmod.rn.ui.mistake.contract.RnQueCorrectContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import javax.inject.Inject

class RnQueCorrectPresenter @Inject constructor() : BaseQkPresenter<RnQueCorrectContract.View, RnQueCorrectActivity>(), RnQueCorrectContract.Presenter {
    /**
     * Filled only when getMistakenQueData gets a record with a non-empty error list; each
     * successful load replaces the previous contents.
     */
    val errorList = arrayListOf<RnAnswerData>()
    /**
     * Replaced on each successful question-list load, before the view's getQueDataSuccess is
     * called, so the view can read it in that callback.
     */
    val queList = arrayListOf<AiQuestion>()
    /**
     * Set only after a fully valid error-book response; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mistakenInfo: RnMistakenInfo

    override fun attachView(view: RnQueCorrectContract.View, activity: RnQueCorrectActivity) {
        super.attachView(view, activity)
        // The bus is global, so events meant for other pages also arrive here and are filtered by
        // page tag.
        RxBus.getDefault().toObserverable(EvRnDownStatus::class.java)
            .compose(view.getBindToLifecycle())
            .subscribe(object : RxBusObserver<EvRnDownStatus>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(evRnDownStatus: EvRnDownStatus) {
                    // The event's pageFrom must equal the view's simple class name exactly; all
                    // other events are dropped.
                    if (evRnDownStatus.pageFrom == view.javaClass.simpleName) {
                        view.rnTempCallback(evRnDownStatus)
                    }
                }
            })
    }

    override fun getMistakenQueData(lessonId: String) {
        // On the valid-data path, this dialog stays open across both requests and is hidden only
        // when getQueList finishes.
        view.showLoadingDialog()
        QkOkhttp.get<Result<RnMistakenInfo>>(StudyConstant.QID_LESSONERRORBOOK)
            .params("lessonid", lessonId)
            .converter(JsonConvert(object : TypeToken<Result<RnMistakenInfo>>() {}.type))
            .adapt<Result<RnMistakenInfo>>(ObservableBody<Result<RnMistakenInfo>>())
            .compose(view.getBindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<RnMistakenInfo>>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: ResponeThrowable) {
                    view.hideLoadingDialog()
                    view.remoteCallbackFail(e.message)
                }

                override fun onSuccess(response: Result<RnMistakenInfo>) {
                    // Requires a record with a non-empty error list, a resource, and a non-empty
                    // first question-id group. If any part is missing, the else branch reports
                    // failure with an empty message.
                    if (response.res?.record != null && !response.res?.record?.answer?.errlist.isNullOrEmpty()
                        && response.res?.resource != null && !response.res?.resource?.qid.isNullOrEmpty()
                        && !response.res?.resource?.qid?.get(0)?.list.isNullOrEmpty()
                    ) {
                        mistakenInfo = response.res!!
                        errorList.clear()
                        errorList.addAll(response.res!!.record!!.answer!!.errlist!!)

                        // For example, ids ["a","b","c"] become "a,b,c", and a single id gets no
                        // comma. The guard above rules out an empty list.
                        var qIds = ""
                        response.res!!.resource!!.qid[0].list.forEachIndexed { index, queId ->
                            qIds += queId
                            if (index != response.res!!.resource!!.qid[0].list.size - 1) {
                                qIds += ","
                            }
                        }
                        // The second request is started only after errorList and mistakenInfo are
                        // set.
                        getQueList(qIds)
                    } else {
                        view.hideLoadingDialog()
                        view.remoteCallbackFail("")
                    }
                }
            })
    }

    override fun submitCorrect(lessonId: String, submitList: ArrayList<RnAnswerData>) {
        view.showLoadingDialog()
        // TreeMap iterates keys in sorted order, "answerlist" then "lessonid". The same map is
        // used for the parameters and the signature, so both see one stable order.
        val requestMap = getRequestMap(lessonId, submitList)
        QkOkhttp.post<Result<Void>>(StudyConstant.QID_SUBMITREVISIONQID)
            .params(requestMap)
            .headers("KY-UKEY", RequestHeaderUtil.postSign(requestMap))
            .converter(JsonConvert(object : TypeToken<Result<Void>>() {}.type))
            .adapt<Result<Void>>(ObservableBody<Result<Void>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<Void>>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: ResponeThrowable) {
                    view.hideLoadingDialog()
                    // Falls back to a fixed message when the error has no text, then reports the
                    // failure through submitCallback.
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
     * Only reached from getMistakenQueData; qIds is a comma-separated list of question ids.
     */
    private fun getQueList(qIds: String) {
        QkOkhttp.get<Result<QuestionOriBean>>(StudyConstant.QUESTION_LIST)
            .params("qidlist", qIds)
            .params("dict", 1)
            .converter(JsonConvert(object : TypeToken<Result<QuestionOriBean>>() {}.type))
            .adapt<Result<QuestionOriBean>>(ObservableBody<Result<QuestionOriBean>>())
            .compose(view.getBindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<QuestionOriBean>>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: ResponeThrowable) {
                    view.hideLoadingDialog()
                    view.remoteCallbackFail(e.message)
                }

                override fun onSuccess(response: Result<QuestionOriBean>) {
                    view.hideLoadingDialog()
                    // An empty or missing payload reports failure with an empty message instead of
                    // clearing queList.
                    if (response?.res?.list != null && !response?.res?.list.isNullOrEmpty()) {
                        decryptData(response.res!!.list!!)
                        view.getQueDataSuccess()
                    } else {
                        view.remoteCallbackFail("")
                    }
                }
            })
    }

    //数据解密
    private fun decryptData(encryptedStr: String) {
        // The response list field is an encrypted string. After decryption it must be JSON for a
        // list of AiQuestion.
        val decryptStr = ResponseDecryptUtil.decryptData(encryptedStr)
        queList.clear()
        queList.addAll(GsonUtil.GsonToList(decryptStr, AiQuestion::class.java))
    }

    private fun getRequestMap(lessonId: String, submitList: ArrayList<RnAnswerData>): TreeMap<String, String> {
        // The answer list is sent as a single JSON string under "answerlist", not as separate
        // fields.
        val requestMap = TreeMap<String, String>()
        requestMap["lessonid"] = lessonId
        val answerlist = GsonUtil.GsonString(submitList)
        requestMap["answerlist"] = answerlist
        return requestMap
    }
}
