/*
 * Runs a screen where the learner re-answers the questions they got wrong in one lesson, one
 * question at a time. It asks the presenter for data on start, and getQueDataSuccess then shows
 * the question at currentIndex from presenter.queList. Each answer arrives through postAnswerInfo
 * and is appended to submitList, and showAnalysis reads that list by currentIndex. bState drives
 * the bottom button: it can grade an empty answer, move to the next question, or send submitList
 * after the last question. submitCallback then either shows the reward fragment or posts an update
 * event and finishes, and tryAgain resets the round's counters and reloads.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mistake

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW
import com.garrora.qingke.sdkasr.nco.entity.CommitW
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question
import com.garrora.qingke.sdklib.som.rxbus.RxBus
import com.garrora.qingke.sdklib.som.util.DensityUtil
import com.garrora.qingke.sdkmod.com.rxbus.EvMistakenQue
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment
import com.garrora.qingke.sdkmod.com.util.StudyToastGroup
import com.garrora.qingke.sdkmod.nat.R
import com.garrora.qingke.sdkmod.nat.contract.mistake.NatQueCorrectContract
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent
import com.garrora.qingke.sdkmod.nat.presenter.mistake.NatQueCorrectPresenter
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil

/**
 * Serves as the presenter's view, receives each answer from AnswerLinearLayout, and handles the
 * reward fragment's buttons.
 */
@Route(path = "/qknat/queCorrect")
class NatQueCorrectActivity :
    BaseQkActivity<NatQueCorrectPresenter>(), NatQueCorrectContract.View,
    AnswerLinearLayout.AnswerInfoListener, ComStudyRewardFragment.ActionListener {

    /**
     * Set when a remote call fails; while it is true, the back icon finishes straight away and
     * postEvent posts nothing.
     */
    private var isErrorStatus = false // 标记是否为异常状态
    private var currentIndex = 0
    /**
     * Reset to errorList.size on every load and decreased by one for each correct answer; for
     * example, 5 questions with 3 answered correctly leaves 2.
     */
    private var residualNum = 0 //剩余错题数
    private var totalCredits = 0 //订正获得积分
    private var showResultPage = false // 是否展示成就页
    private lateinit var statusLayout: StatusLayout
    private var currentQuestion: Question? = null
    private var exitDialog: ExitTrainingDialog? = null

    /**
     * NONE hides the bottom button, BLANK offers to grade an empty answer, and NEXT advances or
     * finishes.
     */
    enum class BOTTOM { NONE, NEXT, BLANK }

    private var bState: BOTTOM = BOTTOM.NONE
    /**
     * Gets one entry per answer, so entry i must belong to question i for showAnalysis to grade
     * the right item.
     */
    private val submitList = ArrayList<AnswerItemW>() //订正题的提交数据
    /**
     * These three are built once, on the first questionIn, and then reused for every question.
     */
    private var alphaAnim: ObjectAnimator? = null
    private var transAnim: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null

    /**
     * Filled from the intent extra "lessonId" by the ISyringe class for this activity, and used
     * for both loading and submitting.
     */
    @Autowired(desc = "课时ID", name = "lessonId", required = true)
    lateinit var lessonId: String

    override fun initContentView(): Int {
        return R.layout.qknat_activity_mistaken_question_correct
    }

    override fun initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(ActivityModule(this)).build()
            .inject(this)
    }

    override fun init() {
        // The view is attached before the data request so that the presenter's callbacks can reach
        // this activity.
        presenter.attachView(this, this)
        statusLayout = StatusLayout(this, findViewById<FrameLayout>(R.id.statusContainer))
        findViewById<AnswerLinearLayout>(R.id.answerContentView).setAnswerInfoListener(this)
        initViewClick()
        presenter.getMistakenQueData(lessonId)
    }

    override fun onPause() {
        super.onPause()
        // Stops question audio when the screen leaves the foreground; finish releases it fully.
        findViewById<AnswerLinearLayout>(R.id.answerContentView).stopQuestionVoice()
    }

    override fun finish() {
        super.finish()
        findViewById<AnswerLinearLayout>(R.id.answerContentView).releaseQuestionVoice()
    }

    override fun onBackPressed() {
        // While the reward fragment is attached, back does nothing, so leaving must go through
        // that fragment's buttons.
        if (ComStudyRewardFragment.isAddToActivity(this)) {
            // 如果成就页显示，禁用返回事件
            return
        }
        showExitDialog()
    }

    private fun initViewClick() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // In the error state there is nothing to submit, so the exit dialog is skipped.
            if (isErrorStatus) finish() else this@NatQueCorrectActivity.onBackPressed()
        }
        statusLayout.setOnRetryLisenter {
            presenter.getMistakenQueData(lessonId)
        }
        findViewById<TextView>(R.id.tvNextBtn).setOnClickListener {
            if (bState == BOTTOM.NEXT) {
                // On the last question the whole submitList is sent; submitCallback then sees
                // showResultPage as true.
                if (currentIndex == presenter.errorList.lastIndex) {
                    // 如果是订正最后一道题，提交本次订正提交
                    showResultPage = true
                    // 防止重复提交
                    findViewById<TextView>(R.id.tvNextBtn).isClickable = false
                    presenter.submitCorrect(lessonId, submitList)
                } else {
                    // The button becomes hidden (NONE) until the next answer arrives, and
                    // updateBottomBtn makes it clickable again.
                    currentIndex++
                    bState = BOTTOM.NONE
                    updateBottomBtn()
                    setQuestion()
                    // 防止快速点击
                    findViewById<TextView>(R.id.tvNextBtn).isClickable = false
                }

            } else if (bState == BOTTOM.BLANK) {
                // The empty answer is already in submitList from postAnswerInfo, so this only
                // grades it and shows the analysis.
                bState = BOTTOM.NEXT
                updateBottomBtn()
                showAnalysis()
            }
        }
    }

    /**
     * Shows the retry layout; retrying calls getMistakenQueData again.
     */
    override fun remoteCallbackFail(errMsg: String?) {
        if (!errMsg.isNullOrEmpty()) showToastMsg(errMsg)
        isErrorStatus = true
        statusLayout.showError()
    }

    override fun getQueDataSuccess() {
        isErrorStatus = false
        statusLayout.showSuccess()
        // The remaining count restarts from the full error list, which also happens after
        // tryAgain.
        residualNum = presenter.errorList.size
        bState = BOTTOM.NONE
        updateBottomBtn()
        setQuestion()
    }

    override fun submitCallback(isSuccess: Boolean) {
        // Any other case ends the screen: a submit started from the exit dialog, or a submit that
        // failed.
        if (showResultPage && isSuccess) {
            // Keeps the remaining count from going below zero before it feeds correctNum.
            if (residualNum < 0) residualNum = 0
            // 展示成就页
            val config = RewardConfig()
            config.isPortrait = true
            config.lessonId = lessonId
            // 奖励成就页样式-错题订正
            config.type = 3
            // With nothing left to correct there is only one button; otherwise the right button
            // offers another round (position 2 in onRewardButtonClick).
            if (residualNum == 0)
                config.singleBtnText = "确定"
            else {
                config.leftBtnText = "确定"
                config.rightBtnText = "再改一次"
            }
            config.showClose = false
            val params = RewardParams()
            params.credits = totalCredits
            params.totalNum = presenter.errorList.size
            // This is the number corrected in this round; for example, 5 total and 2 remaining
            // gives 3.
            params.correctNum = presenter.errorList.size - residualNum
            ComStudyRewardFragment.addToActivity(
                this,
                R.id.flContainer, config, params
            )
        } else {
            // 通知练习列表更新数据
            postEvent()
            finish()
        }
    }

    private fun updateBottomBtn() {
        when (bState) {
            BOTTOM.NONE -> {
                findViewById<TextView>(R.id.tvNextBtn).visibility = View.GONE
                findViewById<View>(R.id.viewBtnBg).visibility = View.GONE
            }

            BOTTOM.NEXT -> {
                findViewById<View>(R.id.viewBtnBg).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNextBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNextBtn).isClickable = true
                // On the last question the button finishes the round instead of moving on.
                if (currentIndex == presenter.errorList.lastIndex)
                    findViewById<TextView>(R.id.tvNextBtn).text = "完成"
                else
                    findViewById<TextView>(R.id.tvNextBtn).text = "订正下一题"
            }

            BOTTOM.BLANK -> {
                findViewById<View>(R.id.viewBtnBg).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNextBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvNextBtn).isClickable = true
                findViewById<TextView>(R.id.tvNextBtn).text = "提交"
            }
        }
    }

    private fun setQuestion() {
        // An index outside queList leaves the current screen as it is.
        if (currentIndex < 0 || presenter.queList.size <= currentIndex) {
            return
        }
        currentQuestion = presenter.queList[currentIndex]
        var lastAnswer = ""
        // The earlier answer is shown only when the errorList entry at the same index has this
        // question's id; otherwise an empty string is passed.
        if (currentIndex >= 0 && presenter.errorList.size > currentIndex &&
            presenter.errorList[currentIndex].qid == currentQuestion!!.id) {
            lastAnswer = presenter.errorList[currentIndex].choice
        }

        findViewById<AnswerLinearLayout>(R.id.answerContentView).apply {
            showAnsTitleView(currentQuestion)
            showAnsOptionView(currentQuestion)
            showLastAnswer(lastAnswer)
            hideAnswerAnlysisView()
            // Questions with a qtype other than "3" or "6" get the not-supported view.
            if (currentQuestion!!.qtype != "3" && currentQuestion!!.qtype != "6") {
                showAnswerNotSupportView()
            } else {
                hideAnswerNotSupportView()
            }
        }

        questionIn()

        updateCorrectProgress()
    }

    /**
     * 新题进场动画
     */
    private fun questionIn() {
        // The new question fades in while sliding from the right screen edge to its place, both
        // over 500 ms; start() replays the same set each time.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            alphaAnim = ObjectAnimator.ofFloat(
                findViewById<AnswerLinearLayout>(R.id.answerContentView),
                View.ALPHA, 0.0f, 1.0f
            )
            alphaAnim!!.duration = 500
            transAnim = ObjectAnimator.ofFloat(
                findViewById<AnswerLinearLayout>(R.id.answerContentView), View.TRANSLATION_X,
                DensityUtil.getScreenW(this@NatQueCorrectActivity).toFloat(), 0f
            )
            transAnim!!.duration = 500
            animatorSet!!.play(alphaAnim as ObjectAnimator).with(transAnim)
            animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                // The analysis is hidden again at the end, so no analysis from the previous
                // question stays visible.
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<AnswerLinearLayout>(R.id.answerContentView).clearAnimation()
                    findViewById<AnswerLinearLayout>(R.id.answerContentView).hideAnswerAnlysisView()
                }
            })
        }
        animatorSet!!.start()
    }

    private fun updateCorrectProgress() {
        val size = presenter.errorList.size
        // For example, index 1 of 4 questions shows "2 / 4" and a 50 percent bar.
        val progress = ((currentIndex + 1).toFloat() / size) * 100
        findViewById<ProgressBar>(R.id.progressBar).progress = progress.toInt()
        findViewById<TextView>(R.id.tvProgress).text = "${currentIndex + 1} / $size"
    }

    private fun showAnalysis() {
        // A correct answer adds its credits to totalCredits, lowers residualNum, and shows a
        // credit toast; a wrong one only sets isright to "0".
        val answerItemW = submitList[currentIndex]
        // 解析之前判断对错
        if (QuestionUtil.judgeQuestion(currentQuestion?.qtype, answerItemW.answer, answerItemW.choice)) {
            answerItemW.isright = "1"
            findViewById<AnswerLinearLayout>(R.id.answerContentView).showAnswerSound(true)
            StudyToastGroup.getToastInstance().showQuestionAddExpResult(answerItemW.credits.toString())
            totalCredits += answerItemW.credits
            residualNum--
        } else {
            answerItemW.isright = "0"
            findViewById<AnswerLinearLayout>(R.id.answerContentView).showAnswerSound(false)
        }
        findViewById<AnswerLinearLayout>(R.id.answerContentView).hideLasAnswer()
        findViewById<AnswerLinearLayout>(R.id.answerContentView).showAnswerAnalysisView(currentQuestion, answerItemW)
    }

    override fun showBottomCommit() {
        // 本页不需要用到
    }

    /**
     * Tells the practice list whether everything was corrected and how many remain.
     */
    private fun postEvent() {
        if (!isErrorStatus)
            RxBus.getDefault().post(EvMistakenQue(residualNum == 0, residualNum))
    }

    /**
     * 再改一次
     */
    private fun tryAgain() {
        // residualNum is not reset here; getQueDataSuccess sets it again after the reload.
        currentIndex = 0
        currentQuestion = null
        submitList.clear()
        showResultPage = false
        totalCredits = 0
        presenter.getMistakenQueData(lessonId)
    }

    private fun showExitDialog() {
        if (exitDialog == null) {
            // The dialog is built once and reused; its callback decides whether a submit is
            // needed.
            exitDialog = ExitTrainingDialog
                .createTrainingDialogExitDialog(this, {
                    // If nothing was answered correctly, nothing is submitted.
                    if (residualNum == presenter.errorList.size) {
                        // 没有订正对任何题，直接通知练习列表并退出
                        postEvent()
                        finish()
                    } else {
                        // 提交已订正的题，不展示成就页
                        showResultPage = false
                        presenter.submitCorrect(lessonId, submitList)
                    }
                }, null)
            exitDialog!!.setDialogWidth((DensityUtil.getScreenW(this) * 0.8f).toInt())
            exitDialog!!.setContent("错题未订正完，确定退出吗？")
            exitDialog!!.setNegativeButton("退出")
            exitDialog!!.setPositiveButton("继续订正")
            exitDialog!!.setCancelable(false)
            exitDialog!!.setCanceledOnTouchOutside(false)
        }
        exitDialog!!.show()
    }

    override fun postAnswerInfo(commitW: CommitW, answer: TaskAnswer, type: Int) {
        // Only the first item of the commit is kept, one per question.
        submitList.add(commitW.list[0])
        if (type == 0) {
            // 答案为空
            bState = BOTTOM.BLANK
            updateBottomBtn()
        } else {
            bState = BOTTOM.NEXT
            updateBottomBtn()
            showAnalysis()
        }
    }

    override fun onRewardClose(type: Int) {
        // 成就页不显示关闭按钮，无需处理
    }

    override fun onRewardButtonClick(type: Int, position: Int) {
        // 0 is the single button and 1 is the left button; both finish the screen after notifying
        // the list.
        when (position) {
            // 单按钮或左侧按钮：退出
            0, 1 -> {
                // 通知练习列表更新数据
                postEvent()
                finish()
            }
            // 右侧按钮：再改一次
            2 -> {
                ComStudyRewardFragment.removeFromActivity(this)
                tryAgain()
            }
        }
    }

    /**
     * Returns this screen's fixed name for the base activity.
     */
    override fun getFuncName(): String {
        return "NatQueCorrectActivity"
    }
}
