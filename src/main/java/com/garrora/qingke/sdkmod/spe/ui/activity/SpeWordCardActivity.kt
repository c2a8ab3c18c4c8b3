/*
 * Runs a word-card practice screen for one node: it loads a deck of word cards, plays each word's
 * audio when a card is selected, records the child saying the word, and keeps the best score per
 * card. init wires the adapter and card-view listeners, asks for record permission and requests
 * the cards. The presenter then calls back into onGetWordCardsSucc, onAudioRecordingCreated,
 * uploadFileSuccess and commitABCStudySuccess/commitABCFailed. mWordList, mCurrentCardPos, the
 * interceptor lock and the credit total are shared by all of these. Results are submitted only
 * once every card has a nonzero score. A successful submit either shows a reward panel or closes
 * the screen.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig
import com.garrora.qingke.sdkasr.nco.entity.RewardRes
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound
import com.garrora.qingke.sdklib.pbs.AVPlayer
import com.garrora.qingke.sdklib.pbs.entity.DataSource
import com.garrora.qingke.sdklib.pis.inter.PermissionListener
import com.garrora.qingke.sdklib.pis.util.PermissionUtil
import com.garrora.qingke.sdklib.som.rxbus.RxBus
import com.garrora.qingke.sdklib.som.util.FileUtil
import com.garrora.qingke.sdklib.som.util.Logger
import com.garrora.qingke.sdklib.som.util.MessageToast
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils
import com.garrora.qingke.sdklib.som.util.sys.AppUtil
import com.garrora.qingke.sdklib.sor.event.NodePageEvent
import com.garrora.qingke.sdklib.voc.AilabResultEntity
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment
import com.garrora.qingke.sdkmod.spe.R
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData
import com.garrora.qingke.sdkmod.spe.entity.ReadBookStudyRec
import com.garrora.qingke.sdkmod.spe.entity.WordCardData
import com.garrora.qingke.sdkmod.spe.injector.DaggerSpeActivityComponent
import com.garrora.qingke.sdkmod.spe.ui.adapter.WordCardAdapter
import com.garrora.qingke.sdkmod.spe.ui.contract.EngWordCardContract
import com.garrora.qingke.sdkmod.spe.ui.event.EvRefreshBookState
import com.garrora.qingke.sdkmod.spe.ui.presenter.EngWordCardPresenter
import com.garrora.qingke.sdkmod.spe.ui.widget.EngStarView
import com.garrora.qingke.sdkmod.spe.ui.widget.SpeakImageView
import com.garrora.qingke.sdkmod.spe.ui.widget.TouchCardView
import com.garrora.qingke.sdkmod.spe.util.ABCBookReadingUtils
import kotlinx.android.synthetic.main.qkspe_activity_word_card.*

import java.io.File

/**
 * Reached through this route path; the caller is expected to pass the node id as the "nodeId"
 * extra.
 */
@Route(path = "/qkspe/wordcard")
class SpeWordCardActivity : BaseQkActivity<EngWordCardPresenter>(), EngWordCardContract.View, SpeakImageView.OnImageTouchListener,
    TouchCardView.OnItemClickListener, TouchCardView.OnCardChangeListener, TouchCardView.ItemSelectedInterceptor,
    TouchCardView.OnCardScrolledListener,
    WordCardAdapter.PlayerListener, EngStarView.onFinishAnimation, ComStudyRewardCreditsFragment.StudyRewardListener {
    /**
     * Created lazily on the first playback and reused afterwards; only its data is replaced for
     * each new URL.
     */
    private var audioSource: DataSource? = null

    override fun initContentView(): Int = R.layout.qkspe_activity_word_card

    /**
     * Builds the Dagger component around an ActivityModule for this activity and injects this
     * activity's fields.
     */
    override fun initInjector() {
        DaggerSpeActivityComponent
                .builder()
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    private var audioPlayer: AVPlayer? = null

    private var engReadBookBean: EngReadBookBean? = null
    private var nodeId = ""

    /**
     * The intent extra is read first, then replaced by the saved value when the activity is being
     * recreated. This keeps the node written in onSaveInstanceState, which defaults to an empty
     * string if that key is missing.
     */
    override fun bundleData(savedInstanceState: Bundle?) {
        super.bundleData(savedInstanceState)
        nodeId = intent.getStringExtra("nodeId")
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getString("nodeId", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("nodeId", nodeId)
    }

    /**
     * The adapter is created and given its listeners before it is handed to touchCardView, and
     * getWordCards runs last, so the presenter's callbacks find the deck ready. The recorder and
     * network player are set up only after record permission is granted; on denial nothing is set
     * up.
     */
    override fun init() {
        presenter.attachView(this, this)
        mWordCardAdapter = WordCardAdapter()
        mWordCardAdapter.setPlayerListener(this)
        mWordCardAdapter.setOnItemClickListener(this)

        touchCardView.addCardChangeListener(this)
        touchCardView.addCardScrolledListener(this)
        touchCardView.setOnSelectInterceptor(this)
        touchCardView.setAdapter(mWordCardAdapter)

        backView.setOnClickListener {
            onBackPressed()
        }
        starLayout.setOnFinishAnimation(this)

        PermissionUtil.checkRecordPermission(this, object : PermissionListener {
            override fun permisstionGrant() {
                presenter.initAiLabAndNetAudioPlayer(this@SpeWordCardActivity)
            }

            override fun permisstionDenied(): Boolean {
                return false
            }
        })
        audioPlayer = AVPlayer()
        presenter.getWordCards(nodeId)

    }

    /**
     * Recomputed by getStudyData and copied into the study record by getReadBookRec, so
     * getStudyData must run first. commitScore's argument order guarantees this because Kotlin
     * evaluates arguments left to right.
     */
    private var increaseCredit = 0

    /**
     * For number 3 and amount 10, renders a large bold "3" followed by a smaller "/10", both in
     * the same green.
     */
    private fun setCardNumText(number: Int, amount: Int) {
        val builder = SpannableStringUtils.getBuilder(number.toString())
                .setForegroundColor(Color.parseColor("#4A8149"))
                .setFontSize(60)
                .setBold()
                .append("/$amount")
                .setForegroundColor(Color.parseColor("#4A8149"))
                .setFontSize(45).create()
        tvCardNum.text = builder
    }

    /**
     * Called when the star view finishes its animation; it releases the card-switching lock and
     * adds the passed value to the displayed credit total.
     */
    override fun onFinish(score: Int) {
        interceptor = false
        addAndUpdateCredit(score)
    }

    private var credit = 0;

    /**
     * Accumulates into the field and always shows the running total.
     */
    fun addAndUpdateCredit(credit: Int) {
        this.credit += credit;
        tvCredit.text = this.credit.toString();
    }

    private var readBookStudyRec: ReadBookStudyRec? = null

    /**
     * Only the first readbook entry's words are used, and the method stops early if that entry is
     * missing. The credit starts as the sum of the three picbook credit strings, then the passed
     * credits are added. For example, 2 + 3 + 1 from picbook plus 4 passed in gives 10, which
     * overwrites the text set just before. If every card is already scored and the presenter's
     * flag allows it, results are submitted at once unless the network is down.
     */
    override fun onGetWordCardsSucc(readBookBean: EngReadBookBean, credits: Int) {
        this.engReadBookBean = readBookBean
        val readbook = readBookBean.resource?.readbook
        if (AppUtil.isIllegalIndex(readbook, 0)) return
        mWordList = readbook!![0].words

        val picbook = readBookBean.record?.picbook
        if (picbook != null) {
            credit = AppUtil.string2Int(picbook.wordcredits) + AppUtil.string2Int(picbook.readcredits) + AppUtil.string2Int(picbook.followcredits)
            tvCredit.text = picbook.wordcredits ?: ""
        }
        addAndUpdateCredit(credits)

        // With no words, the counter, speak button and stars stay unset and hidden.
        if (mWordList.isNullOrEmpty()) return
        setCardNumText(mCurrentCardPos + 1, mWordList.size)
        speakLayout.visibility = View.VISIBLE
        startGuideLottie()
        initStartGroup()

        if (presenter.getNeverSubmitBz() && canSubmit()) {
            if (!NetWorkUtils.isNetAvailable(mContext)) {
                MessageToast.showBigToast("网络错误，请检查网络")
                return
            }
            commitScore()
        }
    }

    /**
     * The guide loops until hiddenGuideLottie is called.
     */
    private fun startGuideLottie() {
        lottieCardGuide.visibility = View.VISIBLE
        lottieCardGuide.playAnimation()
        lottieCardGuide.repeatCount = LottieDrawable.INFINITE

    }

    private fun hiddenGuideLottie() {
        lottieCardGuide.visibility = View.GONE
        lottieCardGuide.clearAnimation()
    }

    /**
     * One star tab per card. A zero score is passed as null so the tab shows as unscored; scores
     * [0, 85] become [null, "85"].
     */
    private fun initStartGroup() {
        val starCount = mWordList.size
        val scores = arrayOfNulls<String>(mWordList.size)
        for (i in mWordList.indices) {
            scores[i] = if (mWordList[i].scores == 0) null else mWordList[i].scores.toString()
        }
        mWordCardAdapter.list = mWordList
        tabStarGroup.setupTabSize(starCount, scores)
    }

    /**
     * True while a recording is in progress or the star animation is pending; interceptor() then
     * refuses card changes.
     */
    private var interceptor = false

    private lateinit var mWordCardAdapter: WordCardAdapter
    private var mCurrentCardPos: Int = 0
    private var mWordList: MutableList<WordCardData> = ArrayList()

    /**
     * Both players are stopped so playback cannot overlap the recording. The lock stops the deck
     * from moving, so the score is attributed to the card whose name was sent.
     */
    override fun onSpeakStart() {
        interceptor = true
        audioPlayer?.stop()
        AVPlayerSound.getInstance().stop()
        presenter.startRecordAndScore(mCurrentCardPos, mWordCardAdapter.getItemData(mCurrentCardPos)!!.name)
    }

    override fun onSpeakUp(duration: Long) {
        presenter.stopAiLabRecord()
    }

    /**
     * A zero score is raised to 1 so the card counts as attempted, because canSubmit treats 0 as
     * not done. The feedback sound is picked from the score. When this attempt completes the last
     * unscored card, results are submitted under the same rules as on load.
     */
    override fun onAudioRecordingCreated(ailabResultEntity: AilabResultEntity) {
        speakLayout.stopSpeak()

        val score = if (ailabResultEntity.score == 0) 1 else ailabResultEntity.score
        val flowerPath = ABCBookReadingUtils.getBackSoundPath(score)
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(flowerPath))

        refreshScoreAndFlowers(score, ailabResultEntity.wavPath)

        val canSubmit = canSubmit()

        if (presenter.getNeverSubmitBz() && canSubmit) {
            if (!NetWorkUtils.isNetAvailable(mContext)) {
                MessageToast.showBigToast("网络错误，请检查网络")
                return
            }
            commitScore()
        }

    }

    /**
     * Clears the lock so the deck can move again after a failed recording.
     */
    override fun onAudioRecordingError() {
        interceptor = false
        speakLayout.stopSpeak()
    }


    private var existHigherScore = false
    /**
     * The local flag shadows the field. The field is OR-ed, so once any card improves in this
     * session it stays true, and onBackPressed uses it to decide whether to submit. The flower
     * animation is drawn only if the credit derived from the score also rises. For example, going
     * from 60 to 75 updates the record, but if both map to the same credit, needDraw is false.
     */
    private fun refreshScoreAndFlowers(score: Int, wavPath: String) {
        val existHigherScore = score > mWordList[mCurrentCardPos].scores
        this.existHigherScore = this.existHigherScore or existHigherScore
        val needDraw = existHigherScore && ABCBookReadingUtils.getCreditFromScore(score) > ABCBookReadingUtils.getCreditFromScore(mWordList[mCurrentCardPos].scores)
        starLayout.showFlowerLottie(score, needDraw)
        Logger.d("EngWordCardActivity", "单词学习，需要更新分数：$existHigherScore ,录音文件：$wavPath")
        if (existHigherScore) {
            updateRecordInfo(mWordList[mCurrentCardPos], score, wavPath)
            tabStarGroup.setItemScore(mCurrentCardPos, score.toString())

            //数据库更新数据
            val scoreData = getScoreData(mWordList[mCurrentCardPos])
            presenter.insertOrUpdateScoreData(ABCBookReadingUtils.getBookId(engReadBookBean?.packetid, engReadBookBean?.lessonid), scoreData)
        }
    }


    /**
     * Submits the current book, the per-card score list and a freshly built study record.
     */
    private fun commitScore() {
        presenter.commitAudioScores(engReadBookBean, getStudyData(), getReadBookRec())
    }

    private val recordFilePaths: MutableList<String> = ArrayList()
    private fun reFillPathList() {
        recordFilePaths.clear()
        for (wordCard in mWordList) {
            wordCard.localPath?.let { path ->
                val file = File(path)
                if (file.exists() && file.length() > 0) {
                    recordFilePaths.add(path)
                }
            }
        }
    }


    /**
     * Also rebuilds increaseCredit as the sum of every card's credits.
     */
    private fun getStudyData(): List<EngScoreData> {
        increaseCredit = 0
        val list: MutableList<EngScoreData> = ArrayList()
        for (wordCard in mWordList) {
            val scoreData = getScoreData(wordCard)
            increaseCredit += wordCard.credits
            list.add(scoreData)
        }
        return list
    }

    /**
     * Builds a new record on each call and keeps it in the field, because closeActivity later
     * reads its credits. The submit path therefore has to have run before closeActivity.
     */
    private fun getReadBookRec(): ReadBookStudyRec {
        readBookStudyRec = ReadBookStudyRec()
        readBookStudyRec!!.nodeid = engReadBookBean?.nodeid
        readBookStudyRec!!.packetid = "0"
        readBookStudyRec!!.lessonid = "0"
        readBookStudyRec!!.mainlearntype = 6
        readBookStudyRec!!.minorlearntype = 14
        readBookStudyRec!!.progress = 0
        readBookStudyRec!!.type = 1
        readBookStudyRec!!.credits = increaseCredit
        return readBookStudyRec!!
    }

    /**
     * A null card yields zero score and credits and null paths.
     */
    private fun getScoreData(it: WordCardData?): EngScoreData {
        return EngScoreData(it?.id, it?.scores
                ?: 0, it?.credits ?: 0, it?.localPath, it?.audiourl)
    }

    /**
     * Suppresses the card-turn sound for the first selection, which happens when the deck is first
     * shown.
     */
    private var firstSelect = true
    /**
     * Returns true to block selecting a card when a recording lock is held, a flip animation is
     * running, or the position lies past the last word. The guide is hidden only for a real card.
     */
    override fun interceptor(card: TouchCardView.CardHolder?, state: Int, position: Int): Boolean {
        var playSound = position >= mWordList.size
        if (!playSound) hiddenGuideLottie()
        return interceptor || playSound || mWordCardAdapter.isFlippingAnimRunning
    }

    override fun onCardHide(card: TouchCardView.CardHolder?, state: Int, position: Int) {
    }

    /**
     * Makes the position current, plays the word's audio and syncs the tab and counter. The guide
     * is restarted after 300 ms only if this card has never been flipped and the guide is
     * currently hidden.
     */
    override fun onCardSelected(card: TouchCardView.CardHolder?, state: Int, position: Int) {
        mCurrentCardPos = position
        if (!firstSelect) {
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/spe/eng_card_turn.mp3"))
        } else {
            firstSelect = false
        }
        audioPlayer?.stop()
        val wordCardData = mWordCardAdapter.getItemData(position) as WordCardData?
        onPlayAudioClick(wordCardData?.audiopath)
        tabStarGroup.selectedTab = position
        setCardNumText(position + 1, mWordList.size)
        if (!reverse.contains(position) && lottieCardGuide.visibility == View.GONE) {
            lottieCardGuide.postDelayed({
                startGuideLottie()
            }, 300)

        }
    }

    /**
     * Returns the card being left to its unflipped state.
     */
    override fun onCardUnSelected(card: TouchCardView.CardHolder?, state: Int, position: Int) {
        mWordCardAdapter.resetItem(card, position)

    }

    override fun onCardScrolled(scrollX: Float) {
    }

    /**
     * Positions the user has flipped; duplicates may be added, but the list is only checked with
     * contains.
     */
    private val reverse: MutableList<Int> = mutableListOf()
    /**
     * Only state 0 flips a card, and taps are ignored while the deck itself is animating.
     */
    override fun onItemClick(adapter: TouchCardView.CardAdapter<*>?, view: View?, state: Int, position: Int) {
        when (state) {
            0 -> {
                if (touchCardView.isAnimRunning()) return
                reverse.add(position)
                hiddenGuideLottie()
                mWordCardAdapter.flipping(view, position)
            }
        }
    }

    /**
     * Ignored while the user is speaking. Otherwise it releases the lock and pauses the recorder
     * before playback starts.
     */
    override fun onPlayAudioClick(audioUrl: String?) {
        if (speakLayout.speaking) return
        interceptor = false
        presenter.pauseAiLabRecord()
        speakLayout.stopSpeak()
        onPlaySound(audioUrl)
    }

    /**
     * A null URL plays nothing. The previous media source is released before the shared DataSource
     * gets the new URL.
     */
    private fun onPlaySound(audioUrl: String?) {
        if (audioUrl != null) {
            audioPlayer?.stop()
            if (audioSource == null) {
                audioSource = DataSource()
            }
            audioPlayer?.releaseMediaSource()
            audioSource!!.data = audioUrl
            audioPlayer?.dataSource = audioSource
            audioPlayer?.start()
        }
    }

    /**
     * After a successful submit, the locally stored scores for this book are deleted before
     * leaving.
     */
    override fun commitABCStudySuccess() {
        presenter.delScoreData(ABCBookReadingUtils.getBookId(engReadBookBean?.packetid, engReadBookBean?.lessonid))
        closeActivity()
    }

    /**
     * Marks the failure so the next back press exits instead of submitting again.
     */
    override fun commitABCFailed() {
        isSubmitAnswerError = true
        MessageToast.showBigToast("提交失败，请稍后重试")
    }


    /**
     * The card with the matching id takes the uploaded URL and local path, and the score data is
     * stored again under the book id.
     */
    override fun uploadFileSuccess(scoreData: EngScoreData) {
        mWordList?.forEach {
            if (scoreData.wid == it.id) {
                it.audiourl = scoreData.audiourl
                it.localPath = scoreData.localPath
            }
        }
        presenter.insertOrUpdateScoreData(ABCBookReadingUtils.getBookId(engReadBookBean?.packetid, engReadBookBean?.lessonid), scoreData)
    }

    /**
     * Posts both refresh events first. When the presenter's flag is set, it shows the reward panel
     * with two buttons, whose positions 0 and 1 are handled in onButtonClick. Otherwise it
     * releases the presenter and finishes.
     */
    private fun closeActivity() {
        RxBus.getDefault().post(EvRefreshBookState())
        RxBus.getDefault().post(EvClassDayStudyComp())
        if (presenter.getNeverSubmitBz()) {
            val rewardRes = RewardRes()
            rewardRes.credits = readBookStudyRec!!.credits
            rewardRes.isPortrait = false
            rewardRes.isShowClose = true
            rewardRes.subTitle = "绘本中可更好练习单词哦，快去看看吧~"
            val arrayList = ArrayList<RewardPageConfig>()
            val config1 = RewardPageConfig()
            config1.buttonText = "再次练习"
            config1.buttonTextColor = RewardPageConfig.whiteColor
            config1.buttonBgColor = RewardPageConfig.yellowColor

            val config2 = RewardPageConfig()
            config2.buttonText = "绘本阅读"
            config2.buttonTextColor = RewardPageConfig.whiteColor
            config2.buttonBgColor = RewardPageConfig.blueColor
            arrayList.add(config1)
            arrayList.add(config2)
            rewardRes.pageConfigList = arrayList
            ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.flRewardLayout, rewardRes)
        } else {
            presenter.release()
            finish()
        }
    }

    private var isSubmitAnswerError = false

    /**
     * With every card scored and either the presenter's flag set or a better score gained, this
     * submits instead of leaving. The screen then closes from commitABCStudySuccess, unless an
     * earlier submit failed, in which case it just exits. In every other case it releases the
     * presenter and exits.
     */
    override fun onBackPressed() {
        if (canSubmit()) {
            if (presenter.getNeverSubmitBz() || existHigherScore) {
                if (isSubmitAnswerError) {
                    presenter.release()
                    super.onBackPressed()
                    return
                }
                commitScore()
            } else {
                presenter.release()
                sensorsEvent()
                super.onBackPressed()
            }
        } else {
            presenter.release()
            sensorsEvent()
            super.onBackPressed()
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


    /**
     * Stops any recording in progress when the screen loses the foreground.
     */
    override fun onPause() {
        super.onPause()
        speakLayout.stopSpeak()
        NodePageEvent.pageOnPause(engReadBookBean)
    }

    override fun onResume() {
        super.onResume()
        NodePageEvent.pageOnResume()
    }


    override fun getFuncName(): String {
        return "单词预习页面"
    }

    /**
     * True only when no card has a zero score, which includes an empty list.
     */
    private fun canSubmit(): Boolean {
        for (wordCard in mWordList) {
            if (wordCard.scores == 0) {
                return false
            }
        }
        return true
    }

    private fun sensorsEvent() {
    }

    /**
     * Deletes the previous recording before storing the new path. Credits grow only when the new
     * score's credit beats the old one's, and they grow by the new score's full credit, not the
     * difference. For example, an old credit of 1, a new credit of 3 and stored credits of 1 give
     * 4.
     */
    private fun updateRecordInfo(wordCard: WordCardData, score: Int, wavPath: String) {
        val localPath = wordCard.localPath
        if (localPath != null) {
            Logger.e("EngWordCardActivity", "单词学习，需要更新分数, 删除之前文件：$localPath")
            FileUtil.delete(File(localPath))
        }
        Logger.d("EngWordCardActivity", "单词学习，需要更新分数, 新分数：：$score，之前的分数：${wordCard.scores}")
        if (ABCBookReadingUtils.getCreditFromScore(score) > ABCBookReadingUtils.getCreditFromScore(wordCard.scores)) {
            wordCard.credits = wordCard.credits + ABCBookReadingUtils.getCreditFromScore(score)
        }
        wordCard.scores = score
        wordCard.localPath = wavPath
    }

    /**
     * Clears the guide animation, resets the shared sound player and destroys this screen's audio
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (lottieCardGuide.visibility == View.VISIBLE)
            lottieCardGuide.clearAnimation()
        AVPlayerSound.getInstance().reset()
        audioPlayer?.stop()
        audioPlayer?.destroy()
    }

    /**
     * Called from the reward panel to leave the screen.
     */
    override fun close() {
        finish()
    }

    /**
     * Position 0 restarts practice: it clears the presenter's flag, zeroes every card's credits
     * and moves the deck back to the first card. Position 1 opens the book-reading route in "read"
     * mode for the same node, then finishes this screen.
     */
    override fun onButtonClick(position: Int) {
        if (position == 0) {
            presenter.setNeverSubmit(false)
            for (wordCard in mWordList) {
                wordCard.credits = 0
            }
            touchCardView.current = 0
        } else if (position == 1) {
            //绘本阅读,跳转了关闭当前页面
            ARouter.getInstance()
                    .build("/qkspe/bookreadfollow")
                    .withString("nodeId", nodeId)
                    .withString("mode", "read")
                    .navigation(mContext)
            finish()
        }
    }


}
