/*
 * Records speech against a reference text for offline scoring, uploads the recorded files one at a
 * time to Aliyun OSS, then submits the study record with the scores. startRecordAndScore toggles
 * recording: it either stops the current session or arms an auto-stop timer and starts evaluation
 * into a timestamped wav file. The AiLab listener reports a usable file or an error to the view.
 * commitAudioScores fills uploadQueue, and getOneUploadFile and uploadAudio call each other until
 * the queue empties, then commitWordCards posts. initAiLabAndNetAudioPlayer must run before
 * startRecordAndScore, because aiLabUtils is dereferenced with !!.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData
import com.garrora.qingke.sdklib.htp.QkOkhttp
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert
import com.garrora.qingke.sdklib.htp.retrofit.model.HttpHeaders
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil
import com.garrora.qingke.sdklib.oos.AliyunOssUtil
import com.garrora.qingke.sdklib.oos.listener.DefalutAliyuanUploadListener
import com.garrora.qingke.sdklib.som.util.GsonUtil
import com.garrora.qingke.sdklib.som.util.Logger
import com.garrora.qingke.sdklib.som.util.MessageToast
import com.garrora.qingke.sdklib.som.util.storage.StorageType
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil
import com.garrora.qingke.sdklib.sor.event.NodePageEvent
import com.garrora.qingke.sdklib.voc.AilabResultEntity
import com.garrora.qingke.sdklib.voc.util.AiLabUtils
import com.garrora.qingke.sdklib.voc.util.DefaultAilabResultListener
import com.garrora.qingke.sdkmod.com.StudyConstant
import com.garrora.qingke.sdkmod.spe.SpeConstant
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData
import com.garrora.qingke.sdkmod.spe.entity.ReadBookAnswerResult
import com.garrora.qingke.sdkmod.spe.entity.ReadBookStudyRec
import com.garrora.qingke.sdkmod.spe.ui.contract.RecognizeContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.LinkedList
import java.util.Queue
import java.util.TreeMap

abstract class BaseRecognizePresenter<V : RecognizeContract.View, T : RecognizeContract.View?>  : BaseQkPresenter<V, T>(),
    RecognizeContract.Presenter {
    //当前录音的原始文件路径
    var curRecWavPath = ""
    /**
     * Stays null until initAiLab runs; startRecordAndScore throws if it is still null.
     */
    private var aiLabUtils: AiLabUtils? = null
    /**
     * Set true only after evaluation starts; cleared by pause, stop and evalError.
     */
    private var isRecording = false

    /**
     * Latest OSS upload task; a newly started upload cancels the one held here.
     */
    var ossAsyncTask: OSSAsyncTask<*>? = null

    /**
     * Written by getTokenSuccess and read in uploadSuccess, so each upload takes the value
     * delivered by its own token step.
     */
    var remoteAudioPath: String? = null

    private val TAG = "BaseRecPresenter"
    /**
     * Message id for the auto-stop timer; the actual delay is recordTime, which defaults to 5000
     * ms.
     */
    val MSG_ANIMATION_MICROPHONE_DELAYED_15s = 3


    /**
     * No-op; override members stay open, so a subclass can supply the check.
     */
    override fun checkAudioRecordingPermission(activity: Context) {
    }

    /**
     * The context is unused; only the AiLab engine and its listener are set up.
     */
    override fun initAiLabAndNetAudioPlayer(context: Context) {

        initAiLab()
    }



    /**
     * Clears the flag first, so the next startRecordAndScore call starts a new recording instead
     * of stopping; this path cancels rather than stops.
     */
    override fun pauseAiLabRecord() {
        setRecording(false)
        if (aiLabUtils != null) {
            aiLabUtils!!.cancel()
        }
    }

    /**
     * Ends the session through stopAilab, unlike pauseAiLabRecord, which cancels.
     */
    override fun stopAiLabRecord() {
        setRecording(false)
        if (aiLabUtils != null) {
            aiLabUtils!!.stopAilab()
        }
    }

    private fun isAiLabRecording(): Boolean {
        return isRecording
    }

    private fun setRecording(reord: Boolean) {
        isRecording = reord
    }

    private fun initAiLab() {
        aiLabUtils = AiLabUtils.getInstance()
        // The same listener is set again before every start, so the shared instance reports to
        // this presenter whenever recording begins.
        aiLabUtils!!.setAiLibListener(mAiLabResultListener)
    }

    private val mAiLabResultListener: DefaultAilabResultListener =
        object : DefaultAilabResultListener() {
            override fun evalResult(result: AilabResultEntity?) {
                super.evalResult(result)
                // A null result or an empty wavPath shows a toast and reports a recording error.
                if (result != null && !TextUtils.isEmpty(result.wavPath)) {
                    val file = File(result.wavPath)
                    // A missing file or a zero-length file also counts as a failed recording.
                    if (file.exists() && file.length() > 0) {
                        (view as RecognizeContract.View?)!!.onAudioRecordingCreated(
                            result
                        )
                    } else {
                        Logger.e(TAG, "录音失败，没有生成文件: 长度：" + file.length())
                        (view as RecognizeContract.View?)!!.onAudioRecordingError()
                    }
                } else {
                     MessageToast.showToast("录音失败，没有拿到地址")
                (view as RecognizeContract.View?)!!.onAudioRecordingError()
                }
            }

            // Clears the flag so that the next toggle starts a fresh recording.
            override fun evalError(code: Int, message: String?) {
                super.evalError(code, message)
                MessageToast.showBigToast(message)
                setRecording(false)
                (view as RecognizeContract.View?)!!.onAudioRecordingError()
            }
        }

    /**
     * Acts as a toggle. A first call starts recording, and a second call within recordTime stops
     * it; with no second call, the handler stops it after recordTime.
     */
    override fun startRecordAndScore(cardPosition: Int, refText: String) {
        if (isAiLabRecording()) {
            stopAiLabRecord()
        } else {
            startRecordBefore()
            // The file name is the current millis, e.g. 1700000000000.wav. It is appended to the
            // directory with no separator, so the directory string must end with one.
            var time = System.currentTimeMillis()
            val wavFileDir = StorageUtil.getDirectoryByDirType(StorageType.TYPE_READBOOK_AUDIO)

            val wavFileName = time.toString() + ".wav"
            val wavFilePath = wavFileDir + wavFileName
            curRecWavPath = wavFilePath
            aiLabUtils!!.setAiLibListener(mAiLabResultListener)
            aiLabUtils!!.startEvalOffline(refText, wavFilePath, true)
            setRecording(true)
        }
    }

    override fun onPause() {
        super.onPause()
        pauseAiLabRecord()
    }



    /**
     * Stops only if still recording, so a timer that fires after a manual stop does nothing;
     * returning true marks the message handled.
     */
    private val mAnimCallback = Handler.Callback { msg ->
        when (msg.what) {
            MSG_ANIMATION_MICROPHONE_DELAYED_15s -> if (isAiLabRecording()) {
                stopAiLabRecord()
            }
        }

        true
    }
    /**
     * The no-looper Handler constructor binds to the constructing thread's Looper, so the
     * presenter must be created on a looper thread.
     */
    private val mAnimHandler = Handler(mAnimCallback)

    /**
     * Removing any pending timer before scheduling keeps exactly one auto-stop queued; with
     * recordTime 5000 the stop fires 5 s after this start.
     */
    private fun startRecordBefore() {
        if (mAnimHandler.hasMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s)) {
            mAnimHandler.removeMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s)
        }
        mAnimHandler.sendEmptyMessageDelayed(
            MSG_ANIMATION_MICROPHONE_DELAYED_15s,
            recordTime
        )
    }

    private fun pauseRecordBefore() {
        if (mAnimHandler.hasMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s)) {
            mAnimHandler.removeMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s)
        }
    }

    /**
     * The delay is read when a recording starts, so changing it affects only later recordings.
     */
    private var recordTime = (5 * 1000).toLong()
    fun setRecordTime(recordTime: Long) {
        this.recordTime = recordTime
    }



    //    ----------------上传音频 start------------
    private val uploadQueue: Queue<String> = LinkedList()
    /**
     * Queues every entry that still has a local recording and uploads them in order. Each upload
     * swaps the local path for a remote URL, and the whole list is submitted only after the last
     * upload succeeds.
     */
    @JvmSuppressWildcards
    override fun commitAudioScores(
        nodeBaseData: NodeBaseData?,
        engScoreDataList: List<EngScoreData>?,
        studyRec: ReadBookStudyRec
    ) {
        Logger.d(TAG, "commitAudioScores：提交数据：" + GsonUtil.GsonString(engScoreDataList))

        (view as RecognizeContract.View?)!!.showLoadingDialog()
        // A null or empty list skips uploading; commitWordCards then leaves minorlearn unchanged.
        if (engScoreDataList==null || engScoreDataList.isEmpty()) {
            commitWordCards(nodeBaseData,engScoreDataList,studyRec)
            return
        }
        //检测是否有上传的录音文件，有的话就加入到队列
        for (o in engScoreDataList) {
            // An empty localPath means there is nothing to upload, including entries already
            // rewritten by updateAudioUrl. A path shared by two entries is queued twice.
            val audioPath = o.localPath
            if (TextUtils.isEmpty(audioPath)) {
                continue
            }
            uploadQueue.add(audioPath)
        }
        //没有需要上传的音频文件，就直接提交
        if(uploadQueue.isEmpty()){
            commitWordCards(nodeBaseData,engScoreDataList,studyRec)
            return
        }
        // Starts the upload chain; uploadSuccess continues it and uploadFailure ends it.
        getOneUploadFile(nodeBaseData,engScoreDataList,studyRec)

    }
    /**
     * 开始上传
     */
    fun getOneUploadFile(nodeBaseData: NodeBaseData?, engScoreDataList: List<EngScoreData>, studyRec: ReadBookStudyRec) {
        // A detached view stops the chain silently and leaves the remaining paths in the queue.
        if (view == null) {
            return
        }
        // An empty queue ends the chain by submitting.
        if (uploadQueue.isEmpty()) {
            commitWordCards(nodeBaseData,engScoreDataList,studyRec)
            return
        }
        // FIFO order: for a list holding paths a, "" and b, a uploads first, then b, then the
        // record is submitted.
        val path = uploadQueue.poll()
        Logger.d(TAG, "上传文件地址：$path")
        uploadAudio(path,nodeBaseData, engScoreDataList,studyRec)
    }

    /**
     * Open so that subclasses can replace the upload path while keeping the queue contract: call
     * getOneUploadFile on success.
     */
    open fun uploadAudio(audioPath: String?, nodeBaseData: NodeBaseData?, engScoreDataList: List<EngScoreData>, studyRec: ReadBookStudyRec) {
        //阿里云上传
        val map: MutableMap<String, String> = TreeMap()
        // The params sit in a TreeMap, so nodeid and ptype stay in key order when postSign builds
        // the KY-UKEY header from them.
        val nodeid = studyRec.nodeid
        map["nodeid"] = nodeid
        map["ptype"] = "audio"
        val headers = HttpHeaders(
            "KY-UKEY",
            RequestHeaderUtil.postSign(map)
        )
        // The class simple name is the callback tag; onDestroy cancels token callbacks registered
        // under the same tag.
        AliyunOssUtil.uploadFileAliyuan(StudyConstant.MISC_UPLOAD_STS,BaseRecognizePresenter::class.java.simpleName,
            map, headers, audioPath, object : DefalutAliyuanUploadListener() {
                override fun getTokenStart() {
                    view?.showLoadingDialog()
                }

                // The token value becomes the remote audio URL that is written into the score
                // entry.
                override fun getTokenSuccess(token: String?) {
                    remoteAudioPath = token

                }

                // The view check comes before the task is stored, so uploads started after the
                // view detaches are not tracked.
                override fun uploadStart(task: OSSAsyncTask<*>?) {
                    if (view == null) {
                        return
                    }
                    if (ossAsyncTask != null) {
                        ossAsyncTask!!.cancel()
                    }
                    ossAsyncTask = task
                }

                // Rewrites the matching entry, then polls the next file, so uploads run strictly
                // one after another.
                override fun uploadSuccess() {
                    if (view == null) {
                        return
                    }
                    Logger.d(TAG, "上传成功：$remoteAudioPath")
                    //替换掉录音分数中的本地录音地址为远程路径
                    if (audioPath != null && remoteAudioPath!=null) {
                        // Skipped when either path is null; the chain still continues.
                        updateAudioUrl(audioPath, remoteAudioPath!!, engScoreDataList)
                    }
                    getOneUploadFile(nodeBaseData,engScoreDataList,studyRec)
                }

                // Clearing the queue drops the remaining files, and the record is not submitted;
                // the view gets the failure instead.
                override fun uploadFailure(errorMsg: String?) {
                    Logger.e(TAG, "上传失败：$errorMsg")
                    uploadQueue.clear()
                    (view as RecognizeContract.View?)?.hideLoadingDialog()
                    (view as RecognizeContract.View?)?.showToastMsg(errorMsg)
                    (view as RecognizeContract.View?)?.commitABCFailed()
                }

                override fun uploadProgress(currentSize: Long, totalSize: Long) {
                    Logger.d(TAG, "上传中：当前进度：$currentSize ，总大小：$totalSize")
                }
            })
    }
    private fun commitWordCards(nodeBaseData: NodeBaseData?, engScoreDataList: List<EngScoreData>?, studyRec: ReadBookStudyRec) {


        // Stores the scores, by then holding remote URLs, as JSON in minorlearn; an empty list
        // keeps the earlier value.
        if (engScoreDataList != null && engScoreDataList.isNotEmpty()) {
            studyRec.minorlearn = GsonUtil.GsonString(engScoreDataList)
        }
        Logger.d(TAG, "提交答案： " + studyRec.minorlearn)
        Logger.d(TAG, "提交答案数据： " + GsonUtil.GsonString(studyRec))
        // Unchecked cast of the record's submit parameters; the same map is signed into the
        // header.
        val params = studyRec.getStudySubmitParam() as  Map<String, String>
        // Runs the request on the io scheduler, delivers on the main thread, and ties the
        // subscription to the view's lifecycle.
        QkOkhttp.post<Result<ReadBookAnswerResult>>(SpeConstant.STUDY_READBOOK_SUBMIT_ANSWER)
            .params(params)
            .headers(
                "KY-UKEY",
                RequestHeaderUtil.postSign(params)
            )
            .converter(JsonConvert<Result<ReadBookAnswerResult>>(object : TypeToken<Result<ReadBookAnswerResult>?>() {}.type))
            .adapt(ObservableBody<Result<ReadBookAnswerResult>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose((view as RecognizeContract.View?)!!.getBindToLifecycle<Result<ReadBookAnswerResult>>())
            .subscribe(object : BaseRxObserver<Result<ReadBookAnswerResult>?>() {
                override fun onSuccess(t: Result<ReadBookAnswerResult>?) {
                    (view as RecognizeContract.View?)!!.hideLoadingDialog()
                    // A response without res counts as a failed submit.
                    if(t?.res == null){
                        (view as RecognizeContract.View?)!!.commitABCFailed()
                        return
                    }
                    // Progress is optional; the node page event fires only when the server returns
                    // it.
                    val order = t?.res?.progress
                    if(order != null){
                        NodePageEvent.studyProgress(nodeBaseData, order.progress, order.lprogress)
                    }

                    (view as RecognizeContract.View?)!!.commitABCStudySuccess()
                }

                // Uses !! on e, so a null throwable would throw here.
                override fun onError(e: ResponeThrowable?) {
                    (view as RecognizeContract.View?)!!.hideLoadingDialog()
                    (view as RecognizeContract.View?)!!.showToastMsg(e!!.sMessage)
                    (view as RecognizeContract.View?)!!.commitABCFailed()
                }
            })
    }

    /**
     * 更新音频上传地址
     * @param localPath 本地地址
     * @param audioUrl 阿里云上传地址
     * @param engScoreDataList 要替换的列表
     */
    private fun updateAudioUrl(
        localPath: String,
        audioUrl: String,
        engScoreDataList: List<EngScoreData>
    ) {
        // Only the first entry holding this path is updated. For duplicate paths, each upload
        // rewrites the next remaining match.
        for (engScoreData in engScoreDataList) {
            if (engScoreData.localPath == localPath) {
                //替换成远程地址
                engScoreData.audiourl = audioUrl
                // Clearing localPath means the entry is not queued again on a later commit.
                engScoreData.localPath = ""
                (view as RecognizeContract.View?)?.uploadFileSuccess(engScoreData)
                break
            }
        }
    }
    //    ---------------上传音频 end-----------------

    override fun release() {
        // Frees the engine and removes every pending handler message, including the auto-stop
        // timer.
        if (aiLabUtils != null) {
            aiLabUtils!!.releaseEngine()
        }
        mAnimHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // Cancels pending token callbacks registered under this class's tag before the base
        // teardown.
        AliyunOssUtil.canCelOssStsTokenCallBack(BaseRecognizePresenter::class.java.simpleName)
        super.onDestroy()
    }
}
