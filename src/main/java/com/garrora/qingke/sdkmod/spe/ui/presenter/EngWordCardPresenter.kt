/*
 * Loads a word-card lesson from the server for a node and merges it with word scores stored in a
 * local database before handing it to the view. getWordCards makes the request, and
 * syncLocalWordScores then derives the book id and loads local scores asynchronously.
 * deleteLocalData prunes local records whose recording file is gone, and syncData reconciles
 * server and local scores per word id, filling engWordCardDatMap and adding to needAddCredit.
 * bookId must be assigned in syncLocalWordScores before the pruning and merge steps read it.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdklib.db.base.RequestCallBack
import com.garrora.qingke.sdklib.htp.QkOkhttp
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody
import com.garrora.qingke.sdklib.som.util.FileUtil
import com.garrora.qingke.sdklib.som.util.sys.AppUtil
import com.garrora.qingke.sdkmod.spe.SpeConstant
import com.garrora.qingke.sdkmod.spe.db.ReadBookDbFactory
import com.garrora.qingke.sdkmod.spe.db.dao.BookWordDao
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData
import com.garrora.qingke.sdkmod.spe.entity.WordCardData
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeWordCardActivity
import com.garrora.qingke.sdkmod.spe.ui.contract.EngWordCardContract
import com.garrora.qingke.sdkmod.spe.util.ABCBookReadingUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/**
 * des: 英语单词卡通用
 */
class EngWordCardPresenter
/**
 * 空参构造函数
 */
@Inject
constructor() : BaseRecognizePresenter<EngWordCardContract.View, SpeWordCardActivity>(),
    EngWordCardContract.Presenter {
    // Assigned only in syncLocalWordScores; the delete and merge steps read it, so reaching them
    // earlier throws UninitializedPropertyAccessException.
    private lateinit var bookId: String

    // Word cards keyed by word id in insertion order, filled by syncData and read back during the
    // local merge to find each local record's card.
    private val engWordCardDatMap: MutableMap<String, WordCardData> = LinkedHashMap()

    /**服务器上是否从未提交过单词评分数据*/
    private var neverSubmit = false

    // The loading dialog shown here is hidden on a request error or an empty result, otherwise
    // only after the local score callback finishes.
    override fun getWordCards(nodeid: String) {
        view.showLoadingDialog()
        // The request runs on the io scheduler, delivers on the main thread and is bound to the
        // view's lifecycle.
        QkOkhttp.get<Result<EngReadBookBean>>(SpeConstant.STUDY_ENG_READBOOK)
            .params("nodeid", nodeid)
            .converter(JsonConvert<Result<EngReadBookBean>>(object :
                TypeToken<Result<EngReadBookBean>>() {

            }.getType()))
            .adapt(ObservableBody())
            .compose(view.getBindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<EngReadBookBean>>() {
                override fun onError(e: ResponeThrowable?) {
                    view.hideLoadingDialog()
                    if (null != e) {
                        view.showToastMsg(e.sMessage)
                    }
                }

                override fun onSuccess(response: Result<EngReadBookBean>?) {
                    // A null response and a response without res are both treated as a failure.
                    if (response?.res == null) {
                        view.hideLoadingDialog()
                        view.showToastMsg("获取数据失败")
                        return
                    }

                    // The dialog stays visible here because syncLocalWordScores hides it once the
                    // local data is merged.
                    syncLocalWordScores(response.res)
                }
            })
    }

    /**
     * 拿本地的单词评分数据与接口的单词评分数据进行合并
     *
     * @param engReadBookBean
     */
    fun syncLocalWordScores(engReadBookBean: EngReadBookBean) {
        // Must run before deleteLocalData, which uses bookId to delete stale rows.
        bookId =
            ABCBookReadingUtils.getBookId(engReadBookBean.packetid, engReadBookBean.lessonid)
        val bookWordDao =
            ReadBookDbFactory.getInstance().getDao(
                BookWordDao::class.java
            )
        // Each callback returns early on a null view. On failure or exception syncData gets null,
        // so only server scores are used and they are copied into the local database.
        bookWordDao.loadData(bookId).setCallback(object : RequestCallBack<List<EngScoreData>?> {
            override fun onSuccess(scoreDataList: List<EngScoreData>?) {
                if (view == null) return
                view.hideLoadingDialog()
                val localScoreDataList = deleteLocalData(scoreDataList)
                syncData(engReadBookBean, localScoreDataList)
                // needAddCredit carries the credits earned from local scores that filled or beat
                // server scores.
                view.onGetWordCardsSucc(engReadBookBean, needAddCredit)
            }

            override fun onFailed(code: Int) {
                if (view == null) return
                syncData(engReadBookBean, null)
                view.hideLoadingDialog()
                view.onGetWordCardsSucc(engReadBookBean, needAddCredit)
            }

            override fun onException(throwable: Throwable) {
                if (view == null) return
                syncData(engReadBookBean, null)
                view.hideLoadingDialog()
                view.onGetWordCardsSucc(engReadBookBean, needAddCredit)
            }
        })
    }

    // Running credit total that syncData increases whenever a local score is taken over a missing
    // or lower server score.
    private var needAddCredit = 0

    /**
     * 删除本地未上传的录音
     *
     * @param localScoreDataList
     */
    private fun deleteLocalData(localScoreDataList: List<EngScoreData>?): List<EngScoreData> {
        // Returns only the records worth merging; an empty or null input yields an empty list.
        val resultScoreData: MutableList<EngScoreData> = ArrayList()

        if (null == localScoreDataList || localScoreDataList.isEmpty()) {
            return resultScoreData
        }
        for (scoreData in localScoreDataList) {
            // A record with an audiourl is kept, but its localPath is blanked so the recording is
            // no longer referenced.
            if (!TextUtils.isEmpty(scoreData.audiourl)) {
                // 已上传过
                scoreData.localPath = ""
            } else if (!TextUtils.isEmpty(scoreData.localPath)) {
                //未上传
                val pcmFile = File(scoreData.localPath)
                // A record whose recording file has vanished is removed from the database and
                // skipped. Records with neither url nor path fall through and are kept.
                if (!pcmFile.exists()) {
                    //文件已不存在
                    delScoreData(bookId, scoreData.wid)
                    continue
                }
            }
            resultScoreData.add(scoreData)
        }

        return resultScoreData
    }

    private fun syncData(bean: EngReadBookBean, localScoreDataList: List<EngScoreData>?) {
        val answers = bean.record?.answer
        val scoreDataList = answers?.sdata?.word
        val wordRecordMap: MutableMap<String, EngScoreData?> = LinkedHashMap()
        // neverSubmit is true when the server returned no word scores at all.
        setNeverSubmit(scoreDataList.isNullOrEmpty())
        if (!scoreDataList.isNullOrEmpty()) {
            for (engScoreData in scoreDataList) {
                // Server credits are zeroed, so card credits come only from the local merge below.
                engScoreData.credits = 0
                wordRecordMap[engScoreData.wid] = engScoreData
            }
        }
        val bookReading = bean.resource
        val wordCards = bookReading?.readbook
        // With no readbook entry at index 0 the method returns before filling the map or writing
        // anything locally.
        if (AppUtil.isIllegalIndex(wordCards, 0)) {
            return
        }
        // Only the words of the first readbook entry become cards.
        val firstWordCard = wordCards?.get(0)?.words
        if (null != firstWordCard) {
            for (i in firstWordCard.indices) {
                val word = firstWordCard[i]
                val engScoreData = wordRecordMap[word.id]
                if (engScoreData != null) {
                    word.audiourl = engScoreData.audiourl
                    word.credits = engScoreData.credits
                    word.scores = engScoreData.scores
                }
                engWordCardDatMap[word.id] = word
            }
        }
        // Without local data, the server scores are copied into the local database as they are.
        if (null == localScoreDataList || localScoreDataList.isEmpty()) {
            insertOrUpdateScoreDatas(bookId, scoreDataList)
            return
        }

        val deletedDataList: MutableList<EngScoreData> = ArrayList()
        for (localData in localScoreDataList) {
            val word = engWordCardDatMap[localData.wid]

            // Example: server score 60, local score 80 gives the second branch, so the card takes
            // the local path, credits and score 80, and needAddCredit grows by the local credits.
            if (null != word && localData.wid == word.id) {
                if (null == word.audiourl) {
                    // 服务器无评分数据,添加本地的数据
                    needAddCredit += localData.credits
                    word.audiourl = localData.audiourl
                    word.localPath = localData.localPath
                    // Adds the local credits to whatever the card already holds.
                    word.credits = word.credits + localData.credits
                    word.scores = localData.scores
                } else if (localData.scores > word.scores) {
                    needAddCredit += localData.credits
                    // 本地分数高于服务器,替换服务器的
                    word.localPath = localData.localPath
                    word.credits = localData.credits
                    word.scores = localData.scores
                } else if (localData.scores < word.scores) {
                    // 本地分数低于服务器
                    val saveScoreData = EngScoreData(
                        word.id,
                        word.scores, null
                    )
                    saveScoreData.audiourl = word.audiourl
                    // Server score 80, local 60: a record with the server score and audiourl is
                    // queued to overwrite the local row, and the local recording is deleted.
                    deletedDataList.add(saveScoreData)

                    //删除本地
                    val localPath: String? = localData.localPath
                    if (null != localPath) {
                        FileUtil.delete(File(localPath))
                    }
                } else {
                    //本地与服务器分数一样
                    val localPath: String? = localData.localPath
                    if (null != localPath) {
                        FileUtil.delete(File(localPath))
                    }
                }
            }
        }

        // Only rows where the server score was higher are rewritten; rows the local data won stay
        // unchanged in the database.
        insertOrUpdateScoreDatas(bookId, deletedDataList)
    }

    /**
     * 批量插入或更新本地单词数据
     *
     * @param bookId
     * @param scoreDataList
     */
    private fun insertOrUpdateScoreDatas(bookId: String, scoreDataList: List<EngScoreData>?) {
        // Empty or null lists write nothing.
        if (null == scoreDataList || scoreDataList.isEmpty()) {
            return
        }
        for (scoreData in scoreDataList) {
            insertOrUpdateScoreData(bookId, scoreData)
        }
    }

    /**
     * 插入或更新本地的单词评分
     *
     * @param bookId
     * @param scoreData
     */
    fun insertOrUpdateScoreData(bookId: String, scoreData: EngScoreData) {
        // updateData is the single call used both for new rows and for existing ones.
        val db =
            ReadBookDbFactory.getInstance().getDao(
                BookWordDao::class.java
            )
        db.updateData(bookId, scoreData)
    }

    /**
     * 删除所有本地单词评分数据
     *
     * @param bookId
     */
    fun delScoreData(bookId: String) {
        // Removes every stored word score for the given book, unlike the private overload that
        // removes a single word.
        val db =
            ReadBookDbFactory.getInstance().getDao(
                BookWordDao::class.java
            )
        db.deleteData(bookId)
    }

    /**
     * 删除本地单个评分
     *
     * @param bookId
     * @param wid
     */
    private fun delScoreData(bookId: String, wid: String) {
        val db =
            ReadBookDbFactory.getInstance().getDao(
                BookWordDao::class.java
            )
        db.deleteData(bookId, wid)
    }

    fun setNeverSubmit(neverSubmit: Boolean) {
        this.neverSubmit = neverSubmit
    }

    // Reports whether the last syncData saw no server word scores.
    fun getNeverSubmitBz(): Boolean {
        return neverSubmit
    }
}
