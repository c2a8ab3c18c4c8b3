/*
 * Runs a mistake-correction session for one lesson. The presenter loads the wrong questions,
 * checkRes downloads their React Native resource zips, rnTempCallback turns a successful download
 * into a bundle path, and prepareRnData shows the RN answer fragment wired to a callback object.
 * As answers arrive through commitAnswer, submitList, residualNum and totalCredits are kept in
 * step. Submitting through the presenter leads to submitCallback, which either shows the reward
 * fragment or posts an EvMistakenQue event and finishes. tryAgain resets the counters and reloads,
 * and retryTag makes the next download refresh the existing fragment instead of adding a new one.
 */
package com.garrora.qingke.sdkmod.rn.ui.mistake.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl
import com.garrora.qingke.sdkasr.rco.entity.AttachmentZip
import com.garrora.qingke.sdkasr.rco.entity.CourseDown
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog
import com.garrora.qingke.sdklib.som.rxbus.RxBus
import com.garrora.qingke.sdklib.som.util.GsonUtil
import com.garrora.qingke.sdklib.som.util.storage.StorageType
import com.garrora.qingke.sdklib.voc.AilabResultEntity
import com.garrora.qingke.sdkmod.com.rxbus.EvMistakenQue
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment
import com.garrora.qingke.sdkmod.rn.R
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent
import com.garrora.qingke.sdkmod.rn.ui.mistake.contract.RnQueCorrectContract
import com.garrora.qingke.sdkmod.rn.ui.mistake.presenter.RnQueCorrectPresenter
import java.io.File

@Route(path = "/qkrn/queCorrect")
class RnQueCorrectActivity : BaseQkRnActivity<RnQueCorrectPresenter>(),
    RnQueCorrectContract.View, ComStudyRewardFragment.ActionListener {

    /**
     * Wraps flContainer, so load errors and retries appear in the same container that later holds
     * the RN and reward fragments.
     */
    lateinit var statusLayout: StatusLayout

    /**
     * Read by init, by the retry listener and by every submit, so it must be set before init runs.
     */
    @Autowired(name = "lessonId", desc = "课时ID", required = true)
    lateinit var lessonId: String

    /**
     * 资源包路径
     */
    private var bundlePath = ""

    /**
     * 当前答题数，从0开始
     */
    private var currentIndex = 0

    /**
     * 是否是再试一次标志
     */
    private var retryTag = false

    /**
     * 是否显示奖励页标志
     */
    private var showResultPage = false

    /**
     * 总闪电数
     */
    private var totalCredits = 0

    /**
     * 错题剩余数量
     */
    private var residualNum = 0

    /**
     * 是否数据获取异常
     */
    private var isErrorStatus = false

    /**
     * 已提交的答案列表
     */
    private val submitList = ArrayList<RnAnswerData>()

    /**
     * 退出判断弹窗
     */
    private var exitDialog: ExitTrainingDialog? = null

    override fun initContentView(): Int {
        return R.layout.qkrn_activity_mistaken_question_correct
    }

    override fun initInjector() {
        DaggerRnActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun init() {

        // Attached first so that the presenter calls below can report back to this view.
        presenter.attachView(this, this)

        statusLayout = StatusLayout(this, findViewById(R.id.flContainer));

        initViewClick()

        presenter.getMistakenQueData(lessonId)

    }

    override fun onBackPressed() {
        // While the reward fragment is attached, back is ignored, so the session can only be left
        // through its buttons.
        if (ComStudyRewardFragment.isAddToActivity(this)) return
        showExitDialog()
    }

    /**
     * 按钮点击事件
     */
    private fun initViewClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // After a load or download error there is no progress to lose, so the icon closes
            // directly instead of opening the exit dialog.
            if (isErrorStatus) {
                finish()
            } else {
                onBackPressed()
            }
        }
        statusLayout.setOnRetryLisenter {
            presenter.getMistakenQueData(lessonId)
        }
    }

    /**
     * 检查是否有需要下载的rn资源包
     */
    private fun checkRes() {
        // Only questions with a non-empty dragzip add a zip, but the download activity is launched
        // even when the list is empty.
        val tempList = ArrayList<AttachmentZip>()
        presenter.queList.forEach {
            if (!it.dragzip.isNullOrEmpty()) {
                val ra = AttachmentZip()
                ra.url = it.dragzip
                ra.sha256 = it.sha256
                tempList.add(ra)
            }
        }

        val ch = CourseDown()
        ch.rnType = 6
        ch.isNeedLand = true
        ch.pageFrom = this.javaClass.simpleName
        ch.storageType = StorageType.TYPE_RNTEMP
        ch.attachmentZipList = tempList
        RcoResDownloadActivity.actionLuanch(this, ch)
    }


    /**
     * 准备RN的素材数据,包括音频等
     * @param evRnDownStatus
     */
    private fun prepareRnData(evRnDownStatus: EvRnDownStatus) {
        val attachmentMap = evRnDownStatus.attachmentMap
        // Each question's zipPath becomes its extracted folder plus "/audio". Questions whose
        // dragzip is absent from the map keep their previous zipPath.
        if (!attachmentMap.isNullOrEmpty()) {
            presenter.queList.forEach {
                if (!it.dragzip.isNullOrEmpty()) {
                    val bPath = attachmentMap[it.dragzip]
                    if (!bPath.isNullOrEmpty()) {
                        it.zipPath = "$bPath/audio"
                    }
                }
            }
        }

        // RN events arrive through this object, and currentIndex and submitList are changed only
        // here and in tryAgain.
        rnCallActListener = object : RnCallActListenerImpl() {

            override fun ailabEvaluationResult(resultEntity: AilabResultEntity, wavPath: String) {
                rnComAnswerFragment?.nativeCallRnMethod(
                    "recordResult",
                    1,
                    GsonUtil.GsonString(resultEntity.rnEvalResult)
                )
            }

            override fun currentQuestionIndex(index: Int) {
                currentIndex = index
            }

            override fun commitAnswer(json: String?) {
                val data: RnAnswerData? =
                    GsonUtil.GsonToBean(json, RnAnswerData::class.java)
                if (data != null) {
                    // An answer for the last submitted index replaces it. For example, with 3
                    // answers and currentIndex 2, an old right answer worth 5 credits is undone
                    // (residualNum +1, totalCredits -5) before the new one is appended. A new
                    // index simply appends.
                    if (currentIndex == submitList.size - 1) {
                        val rnAnswerData: RnAnswerData = submitList.get(currentIndex)
                        if (rnAnswerData.isright == 1) {
                            residualNum += 1
                        }
                        totalCredits -= rnAnswerData.credits
                        submitList.removeAt(currentIndex)
                    }
                    submitList.add(data)
                    if (data.isright == 1) {
                        residualNum -= 1
                    }
                    totalCredits += data.credits
                }
            }

            override fun clickAction(methodName: String?, type: Int, extra: String?) {
                // Type 2 asks for the result page. showResultPage tells submitCallback to show
                // rewards rather than finish.
                if (type == 2) {
                    showResultPage = true
                    presenter.submitCorrect(lessonId, submitList)
                }
            }

            override fun nativeRefreshClick() {
                // Passes isRefresh = true so the starting credit value also counts answers already
                // given.
                if (rnComAnswerFragment != null && rnComAnswerFragment!!.isAdded) {
                    rnComAnswerFragment!!.setRnParam(assembleRnBundle(true))
                }
            }

        }

        showRnFragment(assembleRnBundle(false))

    }

    /**
     * RN Fragment参数构造
     * @return
     */
    private fun assembleRnBundle(isRefresh: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putInt("code", 45)
        bundle.putInt("type", 3)
        bundle.putInt("ftype", 4)
        var flash = presenter.mistakenInfo.credits//起始闪电值
        if (isRefresh) {
            // Needs submitList to hold at least currentIndex entries. For example, base credits 10
            // and currentIndex 2 with answers worth 3 and 4 gives flower = 17.
            if (currentIndex > 0) {
                (0 until currentIndex).forEach {
                    flash += submitList[it].credits
                }
            }
        }
        bundle.putInt("flower", flash)
        bundle.putString("cid", presenter.mistakenInfo.cid)
        bundle.putString(
            "themeType",
            "modifyBookAll"
        )
        // Lets the RN page resume at the current question instead of the first.
        bundle.putInt("nowIndex", currentIndex)
        bundle.putString("tquestion", GsonUtil.GsonString(presenter.queList))
        bundle.putString("userrdata", GsonUtil.GsonString(presenter.errorList))
        bundle.putString("packid", presenter.mistakenInfo.packetid)
        bundle.putString("lessionid", lessonId)

        return bundle
    }

    /**
     * 显示rn
     * @param bundle
     */
    private fun showRnFragment(bundle: Bundle) {
        // Must run after rnTempCallback has set bundlePath, because the fragment is created from
        // that bundle file.
        rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(
            this, R.id.flContainer,
            "DTRNAIManager",
            bundlePath
        )
        rnComAnswerFragment?.setRnParam(bundle)
        rnComAnswerFragment?.showRnContent()
    }

    /**
     * 发送刷新事件
     */
    private fun postEvent() {
        if (!isErrorStatus) {
            // The first argument is true only when no mistakes remain. Nothing is posted while in
            // the error state.
            RxBus.getDefault().post(EvMistakenQue(residualNum == 0, residualNum))
        }
    }

    /**
     * 再做一次
     */
    private fun tryAgain() {
        // retryTag makes the next successful download reuse the existing RN fragment. residualNum
        // is reset not here but by getQueDataSuccess once the reload succeeds.
        retryTag = true
        findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
        currentIndex=0
        submitList.clear()
        showResultPage=false
        totalCredits=0
        presenter.getMistakenQueData(lessonId)
    }

    /**
     * 显示退出弹窗
     */
    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, {
                // If residualNum still equals the mistake count, there is no net correction, so
                // the activity leaves without submitting. Otherwise it submits with showResultPage
                // false, so submitCallback posts the event and finishes.
                if (residualNum == presenter.errorList.size) {
                    postEvent()
                    finish()
                } else {
                    showResultPage = false
                    presenter.submitCorrect(lessonId, submitList)
                }
            }, null)
            exitDialog?.setContent("错题未订正完，确定退出吗？")
            exitDialog?.setNegativeButton("退出")
            exitDialog?.setPositiveButton("继续订正")
            exitDialog?.setCancelable(false);//设置按返回键不能退出
            exitDialog?.setCanceledOnTouchOutside(false);//设置不能通过点击灰色区域退出
        }
        exitDialog?.show()
    }

    override fun remoteCallbackFail(errMsg: String?) {
        if (!errMsg.isNullOrEmpty()) {
            showToastMsg(errMsg)
        }
        // Makes the back icon close directly and keeps postEvent silent.
        isErrorStatus = true
        statusLayout.showError()
    }

    override fun getQueDataSuccess() {
        statusLayout.showSuccess()
        // Every loaded mistake starts uncorrected, and each right answer in commitAnswer counts it
        // down by one.
        residualNum = presenter.errorList.size
        checkRes()

    }

    override fun rnTempCallback(evRnDownStatus: EvRnDownStatus) {
        if (evRnDownStatus.isDownSuccess) {
            val path = evRnDownStatus.path
            // Success needs both the download flag and a path that exists. Every other case falls
            // through to the error handling at the end.
            if (!path.isNullOrEmpty() && File(path).exists()
            ) {
                isErrorStatus = false
                bundlePath = "$path/bundle_an/index.bundle"
                // On a retry, the fragment from the first pass is reused, so it must already
                // exist. Audio paths are remapped in the same way prepareRnData does.
                if (retryTag) {
                    val attachmentMap = evRnDownStatus.attachmentMap
                    if (!attachmentMap.isNullOrEmpty()) {
                        presenter.queList.forEach {
                            if (!it.dragzip.isNullOrEmpty()) {
                                val bPath = attachmentMap[it.dragzip]
                                if (!bPath.isNullOrEmpty()) {
                                    it.zipPath = "$bPath/audio"
                                }
                            }
                        }
                    }
                    rnComAnswerFragment!!.setRnParam(assembleRnBundle(false))
                    rnComAnswerFragment!!.refreshRnView()
                } else {
                    prepareRnData(evRnDownStatus)
                }
                return
            }
        }
        showToastMsg("资源准备错误")
        isErrorStatus = true
        statusLayout.showError()
    }

    override fun submitCallback(isSuccess: Boolean) {
        if (showResultPage && isSuccess) {
            // Clamped so that correctNum can never exceed the total number of mistakes.
            if (residualNum < 0) {
                residualNum = 0
            }
            val rewardConfig = RewardConfig()
            rewardConfig.isPortrait = false
            rewardConfig.lessonId = lessonId
            rewardConfig.type = 3
            // Once nothing remains, only a confirm button is shown. Otherwise a second button
            // offers another attempt.
            if (residualNum == 0) {
                rewardConfig.singleBtnText = "确定"
            } else {
                rewardConfig.leftBtnText = "确定"
                rewardConfig.rightBtnText = "再改一次"
            }
            rewardConfig.showClose = false

            val rewardParams = RewardParams()
            rewardParams.credits = totalCredits
            rewardParams.totalNum = presenter.errorList.size
            // For example, 5 mistakes with residualNum 2 gives correctNum 3.
            rewardParams.correctNum = presenter.errorList.size - residualNum
            ComStudyRewardFragment.addToActivity(
                this,
                R.id.flContainer,
                rewardConfig,
                rewardParams
            )

            // Hidden while rewards are shown; tryAgain makes it visible again.
            findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        } else {
            // Reached both on submit failure and for exit-dialog submissions, so either way the
            // activity posts and closes.
            postEvent()
            finish()
        }
    }


    override fun getFuncName(): String {
        return "RnQueCorrectActivity"
    }

    override fun onRewardButtonClick(type: Int, position: Int) {
        // Positions 0 and 1 leave with a refresh event. Position 2 removes the reward page and
        // restarts the session through tryAgain.
        when (position) {
            0, 1 -> {
                postEvent()
                finish()
            }
            2 -> {
                ComStudyRewardFragment.removeFromActivity(this)
                tryAgain()
            }
            else -> {}
        }
    }

    override fun onRewardClose(type: Int) {

    }

}
