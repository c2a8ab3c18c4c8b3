/*
 * Runs a recitation-recording screen for one course node. The node id comes from the intent, or
 * from saved state after recreation, and goes to the presenter, whose courseStudyInfo callback
 * delivers the lyrics and course data. After storage permission is granted, the course audio is
 * downloaded if a file entry exists, and btnMyWantRecord starts either playback preview or
 * recording. Recording steps through paragraphs, or through the sentences inside each paragraph
 * when the lyrics are sentence-based (isBaseJu), tracked by curDuanIndex, curJuInDuanIndex and
 * curJuIndex. Each AiLabUtils evaluation is stored in recordResults under the current item and
 * turned into flower credits, where re-recording an item only adds the improvement. Passing the
 * last item with every result present submits everything through the presenter, whose callbacks
 * lead to a reward fragment or the result page.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.dub;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.sor.event.SectionsPageClickEvent;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.sdklib.voc.util.DefaultAilabResultListener;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.controller.BottomController;
import com.garrora.qingke.sdkmod.moe.controller.ControllerActionListener;
import com.garrora.qingke.sdkmod.moe.customview.BounceView;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.listener.ChePomeListener;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.ColorUtils;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.entity.RecAudio;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.activity.CheSynCreditsRecorderResultFragment;
import com.garrora.qingke.sdkmod.moe.ui.contract.dub.CheSynCourseRecordContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynCourseRecordPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/qkmoe/courserecord")
public class CheSynCourseRecordActivity extends BaseQkActivity<CheSynCourseRecordPresenter>
        implements CheSynCourseRecordContract.View, ChePomeListener, CheSynCreditsRecorderResultFragment.OnRecordResultListener,
        ComStudyRewardCreditsFragment.StudyRewardListener, ManyLyricsView.OnLrcClickListener, ControllerActionListener {
    @BindView(R.id.bounceView)
    BounceView bounceView;
    @BindView(R.id.manyLyricsView)
    ManyLyricsView manyLyricsView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivFlower)
    ImageView ivFlower;
    @BindView(R.id.tvFlowerCount)
    TextView tvFlowerCount;
    @BindView(R.id.flFlowerRoot)
    FrameLayout flFlowerRoot;
    @BindView(R.id.clRecordContent)
    View clRecordContent;
    /**
     * Filled from the intent extra by the ARouter injector; bundleData overwrites it from saved
     * state, so a recreated activity keeps the same node.
     */
    @Autowired(name = "nodeId", required = true)
    public String nodeId;
    /**
     * Set by goToRewardPage; while it is attached, onResume returns early so that neither player
     * restarts behind it.
     */
    private ComStudyRewardCreditsFragment rewardFragment;
    /**
     * Height of bounceView, captured once on first window focus; zero means not measured yet, and
     * the bounce animation travels twice this distance.
     */
    private int mHeight;
    private int initDuanIndex;//初始段落索引
    private int curDuanIndex;// 当前选中的段落索引
    /**
     * Running sentence index across all paragraphs in sentence mode; it is the key into
     * recordResults and creditsIncrementalMap in that mode.
     */
    private int curJuIndex;
    /**
     * Index of the current sentence inside curDuanLineInfo.mSplitJuLrcLineInfos; it stays 0 in
     * paragraph mode.
     */
    private int curJuInDuanIndex;
    /**
     * Paragraph count from the presenter; curDuanIndex reaching this value is how next and nextNew
     * detect stepping past the last paragraph.
     */
    private int totalDuan;//段落总数
    private MoeCourseInfo moeCourseInfo;
    /**
     * Collects four volume samples at a time, which evalVolumeChange averages before deciding on
     * the volume animation.
     */
    private ArrayList<Integer> volumeList = new ArrayList<>(4);
    private LyricsLineInfo curDuanLineInfo;
    /**
     * Set by autoPlay; onResume resumes both players only when true, and otherwise stops the
     * background player.
     */
    private boolean isAutoPlay;
    private AVPlayer bgAvPlayer;
    private AVPlayerSound avPlayerSound;
    private String audioPath;
    private ObjectAnimator mTranslationY;
    /**
     * Set by onGotoReadPressed; btnMyWantRecord enters recording mode when true and playback
     * preview when false.
     */
    private boolean isRecordStatus;
    private ExitTrainingDialog exitDialog;
    private BottomController bottomController;
    private String curRecWavPath;
    /**
     * Evaluation results keyed by curJuIndex in sentence mode or curDuanIndex in paragraph mode;
     * code compares its size with an index to tell whether that item already has a result and
     * whether every item is done.
     */
    private SparseArray<AilabResultEntity> recordResults = new SparseArray<>();
    private boolean changeLoadingText;
    private long nextStepShowTime;
    /**
     * Course audio position divided by 1000, sent with the credit submission on early exit.
     */
    private int playTimes;
    private int totalWordCount;
    /**
     * Credits already granted per item key, so a retake pays only the difference from the best
     * earlier attempt.
     */
    private SparseArray<Integer> creditsIncrementalMap = new SparseArray<>();
    private int creditsIncremental;
    private int creditsIncrementalTotal;//单次背诵总共获得分数
    /**
     * Credits earned before the current session; the flower counter shows this plus
     * creditsIncrementalTotal.
     */
    private int creditsPre;
    private AiLabUtils aiLabUtils;
    /**
     * Credits the current item held before the latest evaluation; passed to the result fragment
     * and reset to 0 when it is dismissed.
     */
    private int oldCreditsCurrent = 0;
    private int voiceCredits;
    /**
     * Becomes true once reading or evaluation starts; from then on, back presses open the exit
     * confirmation instead of leaving at once.
     */
    private boolean isReadingProcess = false;
    /**
     * Set when the final submission starts, so that showLoadingDialog makes the dialog
     * non-cancelable during the upload.
     */
    private boolean isAllRecordCompl = false;
    private RewardRes reward;

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_syn_activity_course_record;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * Runs with saved state after recreation and takes nodeId from the value written in
     * onSaveInstanceState.
     */
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getString("nodeId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("nodeId", nodeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // Views and BottomController must exist before the presenter is attached, because the
        // presenter's callbacks use them.
        setOnBack();
        initView();
        // Course type 2 is the same value goResultPage passes to the result route.
        presenter.setCourseType(2);
        presenter.attachView(this, this);
        presenter.getCourseContentInfo(true, nodeId, MoeUrl.chinese_lectures);
    }

    private void initView() {
        // The AVPlayer created here plays both the feedback sounds and the looped background
        // music.
        manyLyricsView.setDrawIndicator(false);
        aiLabUtils = AiLabUtils.getInstance();
        bottomController = new BottomController(this, clRecordContent);
        bottomController.setActionListener(this);
        bottomController.initView();
        bgAvPlayer = new AVPlayer();
    }

    /**
     * Loops bounceView's transY from 0 to twice its height every 2000 units, restarting forever; a
     * 40 px view moves 0 to 80. setBounceViewAnimatorStatus pauses and resumes it.
     */
    private void statAnim() {
        if (isFinishing()) {
            return;
        }
        if (bounceView == null) {
            return;
        }
        mTranslationY = ObjectAnimator.ofFloat(bounceView, "transY",
                new float[]{0, mHeight * 2});

        mTranslationY.setDuration(2000);
        mTranslationY.setRepeatMode(ObjectAnimator.RESTART);
        mTranslationY.setRepeatCount(ObjectAnimator.INFINITE);
        mTranslationY.setInterpolator(new LinearInterpolator());
        mTranslationY.start();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Height is only known after layout, so the animation starts on the first focus gain where
        // mHeight is still 0, and never starts a second time.
        if (hasFocus && mHeight == 0) {
            mHeight = bounceView.getHeight();
            statAnim();
        }
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
        // After allRecordComplte the submission dialog cannot be dismissed by the user.
        if (loadingDialog != null && isAllRecordCompl) {
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * Releasing the previous source first means a new sound replaces one that is still playing
     * instead of overlapping it.
     */
    private void playBg(String path, boolean loop) {
        bgAvPlayer.releaseMediaSource();
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath(path);
        dataSource.setLoop(loop);
        dataSource.setCounterInterval(300);
        bgAvPlayer.setDataSource(dataSource);
        bgAvPlayer.start();
    }

    @Override
    public void loadDataFail() {
        finish();
    }

    /**
     * Resets the recorder layout, then starts the course audio at the current item. The first
     * visit per node plays a spoken hint first.
     */
    public void showGuideView() {
        bottomController.setRecorderLayoutRestore();
        // The guide key is per node, so each node plays the hint once; the key is inserted before
        // the hint plays, and later visits start at once.
        String guideModel = "chinese_lectures_record_guide_" + nodeId;
        boolean showOneGuide = CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(guideModel);
        if (showOneGuide) {
            isReadingProcess = true;
            bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
        } else {
            CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(guideModel);
            avPlayerSound = AVPlayerSound.getInstance();
            //播放录音提示功能语音
            String path = "music/sdkbas/yw_syn/yw_syn_start_record_hint.mp3";
            avPlayerSound.play(AVPlayerSound.getAssetPathSource(path), new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int eventCode, Bundle bundle) {
                    // Event code -99016 starts the course audio at the current item and tears down
                    // the hint player, which is not reused.
                    switch (eventCode) {
                        case -99016:
                            isReadingProcess = true;
                            bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
                            avPlayerSound.removeListener();
                            avPlayerSound.reset();
                            avPlayerSound.stop();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Paragraph-mode advance. With totalDuan 3 and curDuanIndex 2, the index becomes 3. If
     * recordResults holds 3 entries, playback pauses, the submission starts, and the index drops
     * back to 2 so it stays a valid paragraph. Otherwise a toast is shown.
     */
    private void next() {
        curDuanIndex++;
        if (curDuanIndex == totalDuan) {//已越过最后一段,评测结果数量等于总数量时背诵完毕
            if (curDuanIndex != recordResults.size()) {
                showToastMsg("当前这段还没有背哦,或者正在获取评测结果");
                return;
            }
            bottomController.getAvPlayer().pause();
            allRecordComplte();
            curDuanIndex--;
            return;
        }
        // Lyric numbering is only reset when the new paragraph has no stored result.
        prepareRecorder(true, recordResults.get(curDuanIndex) == null);
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);

        // An index below the result count means this paragraph was already recorded, so the stored
        // recording is replayed. Otherwise course audio seeks to the paragraph start. The second
        // argument of setPlayVoiceStatus flags the last paragraph.
        if (curDuanIndex < recordResults.size()) {// 当前段有评测结果,直接播放自己的声音并且更新ui
            setAiLabResultUI(recordResults.get(curDuanIndex).wavPath, recordResults.get(curDuanIndex), false);
            bottomController.setPlayVoiceStatus(true, (curDuanIndex + 1) == totalDuan);
        } else {
            bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
            bottomController.setPlayVoiceStatus(false, (curDuanIndex + 1) == totalDuan);
        }
    }

    /**
     * Sentence-mode counterpart of next(). Line types 1 and 2 count as a single sentence, so they
     * advance straight to the next paragraph. Other paragraphs step through mSplitJuLrcLineInfos
     * first. When the last paragraph is passed, curDuanIndex equals totalDuan, which is what
     * isEndPosition detects.
     */
    private void nextNew() {
        // Line types 1 and 2 count as one sentence. curJuInDuanIndex is still incremented so that,
        // at the end, the rollback below returns it to 0.
        if (curDuanLineInfo.mLineType == 1
                || curDuanLineInfo.mLineType == 2) {
            curDuanIndex++;
            curJuInDuanIndex++;
            if (totalDuan != curDuanIndex) {
                curJuInDuanIndex = 0;
            }
        } else {
            // Example: with 3 sentences and curJuInDuanIndex 2, it becomes 3, which moves to the
            // next paragraph. At the last paragraph it stays 3, and the end branch decrements it
            // back to 2.
            curJuInDuanIndex++;
            if (curJuInDuanIndex >= curDuanLineInfo.mSplitJuLrcLineInfos.size()) {
                curDuanIndex++;
                if (totalDuan != curDuanIndex) {
                    curJuInDuanIndex = 0;
                }
            }
        }
        // curJuIndex advances on every call, because sentences are numbered across paragraphs.
        curJuIndex++;

        boolean isEndPosition = totalDuan == curDuanIndex;//结束位置
        if (isEndPosition) {//评测结果数量等于总数量时背诵完毕
            if (curJuIndex != recordResults.size()) {
                showToastMsg("当前这段还没有背哦,或者正在获取评测结果");
                return;
            }
            // All three indices are rolled back to the last item, so later result lookups and
            // retries still address a real sentence.
            curDuanIndex--;
            curJuIndex--;
            curJuInDuanIndex--;
            bottomController.getAvPlayer().pause();
            allRecordComplte();
            return;
        }

        prepareRecorder(true, recordResults.get(curJuIndex) == null);
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);

        if (curJuIndex < recordResults.size()) {// 当前段有评测结果,直接播放自己的声音并且更新ui
            setAiLabResultUI(recordResults.get(curJuIndex).wavPath, recordResults.get(curJuIndex), false);
            // In sentence mode, "last" means the last sentence of the last paragraph.
            bottomController.setPlayVoiceStatus(true, totalDuan == (curDuanIndex + 1) &&
                    (curJuInDuanIndex + 1) == curDuanLineInfo.mSplitJuLrcLineInfos.size());
        } else {
            bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
            bottomController.setPlayVoiceStatus(false, false);
        }
    }

    /**
     * Paragraph mode scrolls the lyrics back to the top before replaying the learner's recording.
     */
    private void playMyRecAudio(String wavPath) {
        if (!manyLyricsView.getLyricsInfo().isBaseJu) {
            scrollView.scrollTo(0, 0);
        }
        bottomController.playOwnVoice(wavPath);
    }

    /**
     * 准备进行新一轮的录音
     *
     * @param needShowLrc 是否显示歌词
     * @param duanNum     是否更新索引
     */
    private void prepareRecorder(boolean needShowLrc, boolean duanNum) {
        // Paragraph mode resets colors and numbering for the whole paragraph; sentence mode, in
        // the else branch, does the same for one sentence.
        if (!manyLyricsView.getLyricsInfo().isBaseJu) {
            scrollView.scrollTo(0, 0);//完成一段立即重置位置
            presenter.resetWordDictiColor(manyLyricsView.getLyricsInfo(), moeCourseInfo, curDuanIndex);
            initLyricsHLColorView();
            manyLyricsView.setDrawOneDuan(false);
            manyLyricsView.setmShowTruncationNexDuan(true);
            if (duanNum) {
                manyLyricsView.setDuanNum(curDuanIndex, needShowLrc);
            }
            // Recording limit is 1.5 times the item's length with a floor of 1000: 4000 gives
            // 6000, and 500 gives 750, which is raised to 1000.
            int i = presenter.getCurDuanMaxTime(manyLyricsView.getLyricsInfo(), curDuanIndex);
            int maxNum = (int) (i * 1.5);
            maxNum = Math.max(maxNum, 1000);
            bottomController.setRecorderMaxTime(maxNum);
        } else {
            presenter.resetWordDictiColorNew(manyLyricsView.getLyricsInfo(), moeCourseInfo, curDuanIndex, curJuInDuanIndex);
            initLyricsHLColorView();
            manyLyricsView.setDrawOneDuan(false);
            manyLyricsView.setmShowTruncationNexDuan(true);
            if (duanNum) {
                manyLyricsView.setDuanAndJuNum(curDuanIndex, curJuIndex, curJuInDuanIndex, needShowLrc);
            }

            int i = presenter.getCurJuMaxTime(manyLyricsView.getLyricsInfo(), curDuanIndex, curJuInDuanIndex);
            int maxNum = (int) (i * 1.5);
            maxNum = Math.max(maxNum, 1000);
            bottomController.setRecorderMaxTime(maxNum);
        }
    }

    private void initLyricsHLColorView() {
        manyLyricsView.setPaintHLColor(ColorUtils.parserColor("#32ABA0"), false);
    }

    /**
     * audioPath starts as the remote URL of the first audio entry. Without a downloadable file
     * entry, the download is skipped and btnMyWantRecord runs on that URL.
     */
    private void recordPrepared() {
        audioPath = moeCourseInfo.resource.audio.get(0).url;

        if (moeCourseInfo.resource.file == null
                || moeCourseInfo.resource.file.size() == 0
                || TextUtils.isEmpty(moeCourseInfo.resource.file.get(0).url)) {
            showToastMsg("没有下载的音频");
            btnMyWantRecord();
            return;
        }

        CourseDown audioDown = CourseDown.getComCourseDown(audioPath, true, StorageType.TYPE_AUDIO);
        audioDown.pageFrom = getClass().getSimpleName();
        audioDown.isZipPackage = false;
        audioDown.downloadDes = "资源加载中...";
        // The SHA-256 from the first file entry is handed to the download screen together with the
        // URL.
        audioDown.filesha256 = moeCourseInfo.resource.file.get(0).androidsha256;
        RcoResDownloadActivity.actionLuanch(mContext,audioDown);
    }

    /**
     * 获得了资源,准备开始录制
     */
    private void btnMyWantRecord() {
        // Starts a fresh pass: credits from the previous pass fold into creditsPre, and per-item
        // credits and results are cleared, which is how the retry button on the reward page
        // restarts the lesson.
        creditsIncrementalMap.clear();
        creditsPre += creditsIncrementalTotal;
        creditsIncrementalTotal = 0;

        manyLyricsView.setVisibility(View.VISIBLE);
        curJuIndex = 0;
        curJuInDuanIndex = 0;
        curDuanIndex = 0;

        recordResults.clear();
        presenter.resetWordDictiColor(manyLyricsView.getLyricsInfo(), moeCourseInfo);
        bottomController.setPlayMyRecViewStatus(5);
        // Recording mode sets up indices and plays from the first item; preview mode, in the else
        // branch, makes the lyrics touchable and loads the course audio for listening.
        if (isRecordStatus) {
            if (initLyricsInfo()) return;
            bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
        } else {
            manyLyricsView.setPaintColor(ColorUtils.parserColor("#B4B4AE"), false);
            manyLyricsView.setPaintHLColor(ColorUtils.parserColor("#32ABA0"), false);
            manyLyricsView.setTouchAble(true);
            manyLyricsView.setOnLrcClickListener(this);
            if (moeCourseInfo != null && moeCourseInfo.resource != null
                    && moeCourseInfo.resource.audio != null && moeCourseInfo.resource.audio.size() > 0) {
                bottomController.initialPlay(moeCourseInfo.resource.audio.get(0).url);
            } else {
                showToastMsg("没有配置音频资源");
            }
            setHintInfo();
        }
    }

    /**
     * Returns true, so callers abort, when the presenter reports no first paragraph (-1).
     * Otherwise it sets counts and prepares the first paragraph without showing its lyrics.
     */
    private boolean initLyricsInfo() {
        curDuanIndex = presenter.getFirstDuanIndex(manyLyricsView.getLyricsInfo());
        if (curDuanIndex == -1) return true;
        recordResults.clear();
        bottomController.setRecorderLayoutVisibleAndAnimator();
        bottomController.setPlayMyRecViewStatus(0);
        bottomController.setTvNextVisible(false, false);
        totalDuan = presenter.getTotalDuanCount(manyLyricsView.getLyricsInfo());
        totalWordCount = presenter.getTotalWordCount(manyLyricsView.getLyricsInfo(), moeCourseInfo);
        initDuanIndex = curDuanIndex;
        prepareRecorder(false, true);
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);
        return false;
    }

    /**
     * Shows the first article's descinfo as a hint; nothing happens when it is missing or empty.
     */
    private void setHintInfo() {
        if (moeCourseInfo != null && moeCourseInfo.resource != null
                && moeCourseInfo.resource.article != null && moeCourseInfo.resource.article.size() > 0) {
            String descinfo = moeCourseInfo.resource.article.get(0).descinfo;
            if (TextUtils.isEmpty(descinfo)) {
                return;
            }
            bottomController.setHintInfo(descinfo);
        }
    }


    @Override
    protected void onPause() {
        // Both players and any running evaluation stop while the screen is hidden; onResume
        // decides what restarts.
        bottomController.getAvPlayer().activityOnPause();
        bottomController.getAvPlayer().pause();
        if (bgAvPlayer != null) {
            bgAvPlayer.activityOnPause();
            bgAvPlayer.pause();
        }
        aiLabUtils.stopAilab();
        NodePageEvent.pageOnPause(moeCourseInfo);
        super.onPause();
    }

    @Override
    protected void onResume() {
        NodePageEvent.pageOnResume();
        bottomController.getAvPlayer().activityOnResume();
        // With the reward fragment or the exit dialog showing, audio stays paused and only the
        // lifecycle call goes through.
        if (rewardFragment != null && rewardFragment.isAdded()) {
            super.onResume();
            return;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            super.onResume();
            return;
        }
        // Course audio resumes only when BottomController reports state 1 or 2.
        if (bottomController.getAudioState() == 1 || bottomController.getAudioState() == 2) {
            bottomController.getAvPlayer().resume();
        }

        bgAvPlayer.activityOnResume();
        if (isAutoPlay) {
            bottomController.getAvPlayer().resume();
            bgAvPlayer.resume();
        } else {
            bgAvPlayer.stop();
        }
        super.onResume();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return moeCourseInfo;
    }

    @Override
    public void finish() {
        manyLyricsView.pause();
        if (mTranslationY != null) {
            // Cancel is posted to the UI thread because ObjectAnimator must be used on a looper
            // thread.
            runOnUiThread(() -> mTranslationY.cancel());
        }
        if (bgAvPlayer != null) {
            bgAvPlayer.stop();
            bgAvPlayer.destroy();
        }
        // The listener is detached before the engine stops, so a late result cannot reach this
        // finished activity.
        aiLabUtils.setAiLibListener(null);
        aiLabUtils.stopAilab();
        aiLabUtils.releaseEngine();
        super.finish();
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (avPlayerSound != null) {
            avPlayerSound.removeListener();
            avPlayerSound.reset();
            avPlayerSound.stop();
        }
        bottomController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onLeftBackListener();
    }

    @Override
    protected void onLeftBackListener() {
        // Before any reading starts, back leaves at once; afterwards, course audio pauses and a
        // confirmation dialog is shown.
        if (!isReadingProcess) {
            super.onLeftBackListener();
            return;
        }
        bottomController.getAvPlayer().pause();
        exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Credits earned so far are submitted before leaving; the presenter's
                // subStudyCreditsResult callback then finishes the activity.
                if (creditsIncrementalTotal > 0) {
                    StudyRec studyRec = StudyRec.getCommStudyRec(moeCourseInfo.packetid, moeCourseInfo.lessonid, moeCourseInfo.nodeid, moeCourseInfo.isfinish);
                    presenter.subStudyCredits(studyRec, true, creditsIncrementalTotal, playTimes);
                } else {
                    CheSynCourseRecordActivity.this.finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second listener resumes course audio unless BottomController reports state
                // 3.
                if (bottomController.getAudioState() != 3) {
                    bottomController.getAvPlayer().resume();//恢复课程音频的播放
                }
            }
        });
        exitDialog.setContent("录音未完成，退出不保存数据？");
        exitDialog.setSecondHint("是否退出吗?");
        exitDialog.setPositiveButton("取消");
        exitDialog.setNegativeButton("确认");
        exitDialog.show();
    }

    /**
     * 上一个按钮
     */
    @Override
    public void onPreBtnPressed() {
        //如果在识别的过程中添加上一个按钮的功能
        setBounceViewAnimatorStatus(false);
        // Any evaluation in progress is cancelled before the indices move, so a late result cannot
        // be stored under the previous item.
        aiLabUtils.cancel();
        aiLabUtils.stopAilab();
        // Sentence mode crosses paragraph boundaries. Example: paragraph 2, sentence 0 moves to
        // paragraph 1, sentence size-1, and curJuIndex drops by one in either case.
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            curJuInDuanIndex--;
            if (curJuInDuanIndex < 0) {
                curDuanIndex--;
                curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);
                curJuInDuanIndex = curDuanLineInfo.mSplitJuLrcLineInfos.size() - 1;
            } else {
                curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);
            }
            curJuIndex--;
        } else {
            curDuanIndex--;
            curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);
        }
        prepareRecorder(false, false);
        // The previous button hides when paragraph 0 is reached.
        bottomController.setPreBtnVisibility(curDuanIndex != 0);
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            // A stored result is shown and replayed; otherwise course audio seeks to the start of
            // the item.
            if (curJuIndex < recordResults.size()) {
                setAiLabResultUI(recordResults.get(curJuIndex).wavPath, recordResults.get(curJuIndex), false);
            } else {
                bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
            }
        } else {
            if (curDuanIndex < recordResults.size()) {
                setAiLabResultUI(recordResults.get(curDuanIndex).wavPath, recordResults.get(curDuanIndex), false);
            } else {
                bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
            }
        }
    }

    /**
     * 下个按钮
     */
    @Override
    public void onNextBtnPressed() {
        // Dispatches by lyric mode, then records the audio position into playTimes.
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            nextNew();
        } else {
            next();
        }
        setPlayTimes();
    }

    /**
     * 重播按钮
     */
    @Override
    public void onReplayBtnPressed() {
        // Realigns the lyrics to the current item before seeking, passing false as the last seek
        // argument where the other callers pass true.
        scoreToCurrentPosition();
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);

        bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, false);
        setPlayTimes();
    }

    /**
     * 自己的背诵播放按钮
     */
    @Override
    public void onOwnBtnPressed() {
        // Looks up the stored result under the mode's key; if ownVoiceReplay reports it did not
        // handle playback, playMyRecAudio plays the file instead.
        setBounceViewAnimatorStatus(false);
        AilabResultEntity resultEntity = manyLyricsView.getLyricsInfo().isBaseJu ? recordResults.get(curJuIndex)
                : recordResults.get(curDuanIndex);
        if (resultEntity == null) {
            showToastMsg("当前这段还没有背诵");
            return;
        }
        scoreToCurrentPosition();
        if (!bottomController.ownVoiceReplay(resultEntity.wavPath)) {
            playMyRecAudio(resultEntity.wavPath);
        }
    }

    /**
     * Moves the lyric view to the current item in the numbering style of the active mode.
     */
    private void scoreToCurrentPosition() {
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            manyLyricsView.setDuanAndJuNum(curDuanIndex, curJuIndex, curJuInDuanIndex, false);
        } else {
            manyLyricsView.setDuanNum(curDuanIndex);
        }
    }

    @Override
    public void onGotoReadPressed() {
        // Switches from preview to recording: stops background music, rewinds the lyric view, sets
        // up indices through initLyricsInfo, then runs the hint or starts audio.
        manyLyricsView.pause();
        manyLyricsView.seekto(0);
        isAutoPlay = false;
        isRecordStatus = true;
        bgAvPlayer.stop();
        bgAvPlayer.removeMediaSource();
        manyLyricsView.mLyricsLineNum = 0;
        manyLyricsView.pause();
        manyLyricsView.scrollTopImmediately();
        setPlayTimes();
        if (initLyricsInfo()) return;
        showGuideView();
    }

    @Override
    public void startRecord() {
        // Stops the hint sound and sets the listener before evaluation starts, so every callback
        // goes to defaultAilabResultListener.
        setBounceViewAnimatorStatus(false);
        isAutoPlay = false;
        if (avPlayerSound != null) {
            avPlayerSound.removeListener();
            avPlayerSound.reset();
            avPlayerSound.stop();
        }
        aiLabUtils.setAiLibListener(defaultAilabResultListener);
        prepareRecorder(true, true);
        // Paragraphs that support evaluation send their sentence or paragraph text; the others
        // send a fixed one-character text.
        boolean curDuanIsSupEval = presenter.curDuanIsSupEval(moeCourseInfo.resource.article.get(0).neval, curDuanIndex);
        String sectenceText = curDuanIsSupEval ? (manyLyricsView.getLyricsInfo().isBaseJu ?
                presenter.getJuInDuanIndexContent(manyLyricsView.getLyricsInfo(), curDuanIndex, curJuInDuanIndex)
                : presenter.getDuanIndexContent(manyLyricsView.getLyricsInfo(), curDuanIndex)) : "我";
        // Each take gets its own temp file named by the current time in milliseconds, so earlier
        // results keep their recordings.
        curRecWavPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + System.currentTimeMillis() + ".wav";
        aiLabUtils.startEvalOffline(sectenceText, curRecWavPath, false);
    }

    @Override
    public void recordComplete() {
        aiLabUtils.stopAilab();
    }

    /**
     * A result updates credits first and then the UI, because setAiLabResultUI reads
     * creditsIncremental and voiceCredits. An error switches the layout to retry.
     */
    DefaultAilabResultListener defaultAilabResultListener = new DefaultAilabResultListener() {
        @Override
        public void evalResult(AilabResultEntity evaluatingResult) {
            isReadingProcess = true;
            bottomController.removeVolumeDelayMessage();
            bottomController.setAudioState(4);
            volumeList.clear();
            Logger.i("CourseRecordActivity", "onAiLabResult result= ");
            hideLoadingDialog();
            int score = evaluatingResult.score;
            updateCredits(score);
            setAiLabResultUI(curRecWavPath, evaluatingResult, true);
        }

        @Override
        public void evalError(int errorCode, String errorMsg) {
            bottomController.removeVolumeDelayMessage();
            bottomController.setRecorderLayoutRetry();
            bottomController.setAudioState(4);
            volumeList.clear();
            hideLoadingDialog();
            showToastMsg(errorMsg);
        }

        @Override
        public void evalVolumeChange(int volumeNew) {
            super.evalVolumeChange(volumeNew);
            volumeList.add(volumeNew);
            // Each sample is divided by 4 and the quarters are summed. Example: 20, 20, 10, 18
            // gives 5+5+2+4=16, which is above 15 and starts the animation.
            if (volumeList.size() == 4) {
                int sumVolume=0;
                for (Integer volumeTem:volumeList){
                    if (volumeTem==null){
                        continue;
                    }
                    int tem=volumeTem / 4;
                    sumVolume = sumVolume + tem;
                }
                if (sumVolume > 15) {
                    bottomController.volumeAnimatorStart();
                } else {
                    bottomController.volumeAnimatorRestore();
                }
                volumeList.clear();
            }
        }
    };

    /**
     * ConfigManager maps the score to voiceCredits. The increment is that value minus what this
     * item already earned, never below zero. Example: earned 2 before and now 3 gives +1 and
     * stores 3; now 1 gives +0 and keeps 2.
     */
    private void updateCredits(int score) {
        final ConfigManager configManager = ConfigManager.getInstance();
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            oldCreditsCurrent = creditsIncrementalMap.get(curJuIndex) == null ? 0
                    : creditsIncrementalMap.get(curJuIndex);
        } else {
            oldCreditsCurrent = creditsIncrementalMap.get(curDuanIndex) == null ? 0
                    : creditsIncrementalMap.get(curDuanIndex);
        }
        voiceCredits = configManager.getVoiceCredits(score);
        makeSound(voiceCredits);
        creditsIncremental = voiceCredits - oldCreditsCurrent;
        if (creditsIncremental < 0) {
            creditsIncremental = 0;
        }
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            creditsIncrementalMap.put(curJuIndex, oldCreditsCurrent + creditsIncremental);
        } else {
            creditsIncrementalMap.put(curDuanIndex, oldCreditsCurrent + creditsIncremental);
        }
        creditsIncrementalTotal += creditsIncremental;
    }

    /**
     * Plays a feedback clip for credit levels 1, 2, 3 and 5; any other value plays nothing.
     */
    private void makeSound(int voiceCredits) {
        switch (voiceCredits) {
            case 1:
                playBg("music/sdkmod/che/credits_level_zaijiezaili.mp3", false);
                break;
            case 2:
                playBg("music/sdkmod/che/credits_level_jixujiayou.mp3", false);
                break;
            case 3:
                playBg("music/sdkmod/che/credits_level_bucuoou.mp3", false);
                break;
            case 5:
                playBg("music/sdkmod/che/credits_level_taibangla.mp3", false);
                break;
        }
    }

    /**
     * 评测本段完成后的UI展示
     * 更新ui
     * 弹鲜花效果
     * 获得鲜花个数
     *
     * @param evalResult
     * @param isAnim
     */
    public void setAiLabResultUI(String wavPath, AilabResultEntity evalResult,
                                 boolean isAnim) {
        // Handles both fresh results (isAnim true) and stored results shown again on revisit
        // (false). It colors the words, decides on the flower fragment, and stores the result.
        evalResult.wavPath = wavPath;
        boolean isNewResult = true;
        boolean isSupEval = presenter.curDuanIsSupEval(moeCourseInfo.resource.article.get(0).neval, curDuanIndex);
        if (isSupEval) {
            LyricsLineInfo lineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(curDuanIndex);
            if (manyLyricsView.getLyricsInfo().isBaseJu) {
                // Word offsets of the current sentence within its paragraph. Example: sentence
                // lengths 4, 6, 5 at index 1 give start 4 and end 10. Line type 4 then shifts
                // start by 2 and end by 1.
                int startPosition = 0;
                int endPosition = 0;
                for (int i = 0; i <= curJuInDuanIndex; i++) {
                    endPosition += lineInfo.mSplitJuLrcLineInfos.get(i).words.length;
                    if (i <= curJuInDuanIndex - 1) {
                        startPosition = endPosition;
                    }
                }
                if (lineInfo.mLineType == 4) {
                    startPosition = startPosition + 2;
                    endPosition = endPosition + 1;
                }
                presenter.setRecordColor(manyLyricsView.getLyricsInfo(), evalResult, curDuanIndex, startPosition, endPosition);
                // A revisit passes in the entity already stored, which makes isNewResult false, so
                // no flowers or sounds repeat.
                isNewResult = recordResults.get(curJuIndex) == null || recordResults.get(curJuIndex) != evalResult;
                manyLyricsView.setDuanAndJuNum(curDuanIndex, curJuIndex, curJuInDuanIndex, true);
            } else {
                isNewResult = recordResults.get(curDuanIndex) == null || recordResults.get(curDuanIndex) != evalResult;
                presenter.setRecordColor(manyLyricsView.getLyricsInfo(), evalResult, curDuanIndex);
                manyLyricsView.setDuanNum(curDuanIndex, true);
            }
        } else {
            evalResult.isSupEval = false;
            if (manyLyricsView.getLyricsInfo().isBaseJu) {
                manyLyricsView.setDuanAndJuNum(curDuanIndex, curJuIndex, curJuInDuanIndex, true);
            } else {
                manyLyricsView.setDuanNum(curDuanIndex, true);
            }
        }

        // A new result with extra credits opens the flower fragment. A new top-level result (5)
        // with no extra credits only scatters flowers. Otherwise no fragment opens and the
        // navigation buttons update here instead of in the dismiss callbacks.
        if (isNewResult && creditsIncremental > 0) {//获得新的鲜花时弹结果页面
            bottomController.setAiAnalyzeSuccessStatus();
            showResultFragment(false);
        } else if (voiceCredits == 5 && isNewResult) {
            bottomController.setAiAnalyzeSuccessStatus();
            showResultFragment(true);
        } else {
            if (isAnim) {
                bottomController.setAiAnalyzeSuccessStatus();
                bottomController.setAnimMyRecViewStatus(evalResult.wavPath);
            } else {
                playMyRecAudio(evalResult.wavPath);
                bottomController.setRecorderLayoutRetry();
            }
            initPreNextBtn();
        }
        // Stored after the comparison above, so isNewResult is measured against the previous
        // entry.
        if (manyLyricsView.getLyricsInfo().isBaseJu) {
            recordResults.put(curJuIndex, evalResult);
        } else {
            recordResults.put(curDuanIndex, evalResult);
        }
    }

    /**
     * Next is labelled as the finish step on the last item. Previous hides on the first item,
     * judged by curJuIndex in sentence mode and by curDuanIndex in paragraph mode.
     */
    private void initPreNextBtn() {
        boolean isEndPosition = manyLyricsView.lyricsInfo.isBaseJu ?
                (totalDuan == (curDuanIndex + 1) && (curJuInDuanIndex + 1) == curDuanLineInfo.mSplitJuLrcLineInfos.size()) : totalDuan == (curDuanIndex + 1);
        bottomController.setTvNextVisible(true, isEndPosition);
        boolean isRightStart = manyLyricsView.lyricsInfo.isBaseJu ? curJuIndex != 0 : curDuanIndex != 0;
        bottomController.setPreBtnVisibility(isRightStart);
    }

    private void showResultFragment(boolean isAllScatterFlowers) {
        // Cleared once used. The fragment gets the flower counter's position, and
        // commitAllowingStateLoss lets it be added even after state was saved.
        voiceCredits = 0;
        CheSynCreditsRecorderResultFragment instance = CheSynCreditsRecorderResultFragment
                .getInstance(oldCreditsCurrent, creditsIncremental, flFlowerRoot.getX(), flFlowerRoot.getY(), isAllScatterFlowers);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, instance).commitAllowingStateLoss();
    }

    /**
     * Submits every stored result with progress 100; the presenter answers with subRecComplete or
     * subPrepareFial.
     */
    private void allRecordComplte() {
        isAllRecordCompl = true;
        StudyRec studyRec = StudyRec.getCommStudyRec(moeCourseInfo.packetid, moeCourseInfo.lessonid
                , moeCourseInfo.nodeid, moeCourseInfo.isfinish);
        studyRec.mainlearntype = 2;
        studyRec.progress = 100;
        changeLoadingText = true;
        presenter.allRecordCompl(recordResults, studyRec, totalWordCount, creditsIncrementalTotal);
    }

    @Override
    public void onRecordResultDismiss() {
        // Refreshes the counter to creditsPre plus this session's total and clears the per-result
        // values before re-enabling replay of the stored recording.
        initPreNextBtn();
        tvFlowerCount.setText(String.valueOf(creditsPre + creditsIncrementalTotal));
        oldCreditsCurrent = 0;
        creditsIncremental = 0;
        AilabResultEntity ailabResultEntity = getAilabResultEntity();
        if (ailabResultEntity == null) {
            return;
        }
        bottomController.setAnimMyRecViewStatus(ailabResultEntity.wavPath);
    }

    @Override
    public void onJustScatterFlowersResultDismiss() {

        AilabResultEntity ailabResultEntity = getAilabResultEntity();
        if (ailabResultEntity == null) {
            return;
        }
        initPreNextBtn();
        bottomController.setAnimMyRecViewStatus(ailabResultEntity.wavPath);
    }

    private AilabResultEntity getAilabResultEntity() {
        AilabResultEntity ailabResultEntity = manyLyricsView.getLyricsInfo().isBaseJu ? recordResults.get(curJuIndex)
                : recordResults.get(curDuanIndex);
        if (ailabResultEntity == null) {
            return null;
        }
        return ailabResultEntity;
    }

    /**
     * Called once per flower the fragment animates. It parses the counter text, which only this
     * class sets, and always to digits.
     */
    @Override
    public void onFlowerAdd() {
        int oldCount = Integer.valueOf(tvFlowerCount.getText().toString());
        tvFlowerCount.setText(String.valueOf(oldCount + 1));
    }

    /**
     * On success the local file at filePath plus the URL's file name replaces audioPath when it
     * exists; otherwise the remote URL stays. On failure the flow stops after the toast.
     */
    @Override
    public void resDowComp(boolean success, String filePath) {
        if (success) {
            String fileName = FileUtil.getNameFromUrl(audioPath);
            File file = new File(filePath + "/" + fileName);
            if (file.exists()) {
                audioPath = file.getAbsolutePath();
                Logger.i("CheSynCourseRecordActivity", "resDowComp  audioPath= " + audioPath);
            }
        } else {
            showToastMsg("加载资源失败");
            return;
        }
        btnMyWantRecord();
    }

    @Override
    public void courseStudyInfo(LyricsInfo lyricsInfo, MoeCourseInfo info) {
        // An empty lyric map ends the screen before any course data is used.
        if (checkTextMap(lyricsInfo)) return;
        moeCourseInfo = info;
        String pinyin = moeCourseInfo.resource.article.get(0).pinyin;
        // Without pinyin, paragraph and line spacing are set to 30 dp and 24 dp.
        if (pinyin == null || TextUtils.isEmpty(pinyin.trim())) {
            manyLyricsView.setSpeceDuanAndHangHeight(DensityUtil.dip2px(30), DensityUtil.dip2px(24));
        }
        manyLyricsView.setRecordType(2);
        manyLyricsView.setLyricsInfo(lyricsInfo);
        // Lyrics stay hidden until btnMyWantRecord makes them visible.
        manyLyricsView.setVisibility(View.INVISIBLE);
        initCredits();
        PermissionUtil.checkSdcardPermission(true, this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                // 初始化了歌词内容后才开始显示出来
                recordPrepared();
            }

            @Override
            public boolean permisstionDenied() {
                // Denial returns false and recordPrepared never runs.
                return false;
            }
        }, null, null);
    }

    private boolean checkTextMap(LyricsInfo lyricsInfo) {
        if (lyricsInfo.mLyricsLineInfoTreeMap == null
                || lyricsInfo.mLyricsLineInfoTreeMap.size() == 0) {
            showToastMsg("课文文本解析错误");
            finish();
            return true;
        }
        return false;
    }

    /**
     * The counter and creditsPre start from the credits in the saved recording, or from 0 when
     * there is none.
     */
    private void initCredits() {
        flFlowerRoot.setVisibility(View.VISIBLE);
        UiUtil.setFonntsBebasNeue(mContext, tvFlowerCount);
        RecAudio audioRec = moeCourseInfo.record.audio;
        if (audioRec != null) {
            tvFlowerCount.setText(String.valueOf(audioRec.credits));
            creditsPre = audioRec.credits;
        } else {
            tvFlowerCount.setText("0");
        }
    }

    @Override
    public void subRecComplete(@Nullable RewardRes reward) {
        // The day-completion event is posted only when isfinish is below 2.
        if (moeCourseInfo.isfinish < 2) {
            RxBus.getDefault().post(new EvClassDayStudyComp());
        }
        this.reward = reward;
        goToRewardPage();
    }


    @Override
    public void subStudyCreditsResult() {
        finish();
    }

    /**
     * An isfinish value of 2 or more goes straight to the result page. Otherwise a missing or
     * empty reward gets a one-button landscape config, and isfinish becomes 2 so a repeat pass
     * skips the reward page.
     */
    private void goToRewardPage() {
        if (moeCourseInfo.isfinish >= 2) {
            //如果已经测评,则不走奖励页,直接走结果页
            goResultPage();
        } else {
            if (reward == null || reward.isEmpty()) {
                reward = new RewardRes();
                List<RewardPageConfig> configArrayList = new ArrayList<>();
                RewardPageConfig scoreRewardPageConfig = new RewardPageConfig();
                scoreRewardPageConfig.buttonText = "确定";
                configArrayList.add(scoreRewardPageConfig);
                reward.isPortrait = false;
                reward.isShowClose = true;
                reward.pageConfigList = configArrayList;
            } else {
                reward.getRewareConfig(false, true, "再学一遍", "查看结果");
            }
            rewardFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.clRecordContent, reward);
            moeCourseInfo.isfinish = 2;
        }
    }

    /**
     * Opens the result route with the same node id and course type 2, then closes this screen.
     */
    private void goResultPage() {
        ARouter.getInstance().build("/qkmoe/dubresult").withString("nodeId", nodeId)
                .withInt("courseType", 2)
                .navigation(mContext);
        finish();
    }

    @Override
    public void subPrepareFial(String message) {
        showToastMsg(message);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onButtonClick(int position) {
        // With the one-button default config, position 0 opens the next node when a URL is
        // configured and then finishes; with a real reward it restarts the lesson.
        if (position == 0) {
            if (reward == null || reward.isEmpty()) {
                SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "下一步");
                if (moeCourseInfo.nextdata != null && !TextUtils.isEmpty(moeCourseInfo.nextdata.url)) {
                    ComInterludeCommonActivity.actionLaunch(mContext, moeCourseInfo.nextdata);
                }
                finish();
                return;
            }
            SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "再学一遍");
            btnMyWantRecord();
        } else {
            SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "下一步");
            goResultPage();
        }
    }

    @Override
    public void playProgressUpdate(int state, int progress, int duration, int cachedRecentlyLength, boolean isLooping) {
        // In state 1, progress past the end of the current sentence or paragraph either seeks back
        // to its start or, when not looping, pauses and stops here.
        if (state == 1) {
            if (curDuanLineInfo == null) {
                return;
            }
            if (manyLyricsView == null || manyLyricsView.getLyricsInfo() == null) {
                return;
            }
            if (manyLyricsView.getLyricsInfo().isBaseJu
                    && progress > curDuanLineInfo.mSplitJuLrcLineInfos.get(curJuInDuanIndex).mEndTime) {
                if (!stopLoop(isLooping)) {
                    bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
                } else {
                    return;
                }
            } else if (progress > curDuanLineInfo.mEndTime) {
                if (!stopLoop(isLooping)) {
                    bottomController.seekToAudioStartTime(curDuanLineInfo, audioPath, curJuInDuanIndex, true);
                } else {
                    return;
                }
            }
        }
        // The bounce animation runs only in states 1 and 6.
        setBounceViewAnimatorStatus(state == 1 || state == 6);
    }

    /**
     * Returns true after pausing, so callers know playback stopped and skip the seek.
     */
    private boolean stopLoop(boolean isLooping) {
        if (!isLooping) {
            bottomController.getAvPlayer().pause();
            bottomController.setPlayMyRecViewStatus(2);
            return true;
        }
        return false;
    }

    /**
     * 自动播放
     */
    @Override
    public void autoPlay() {
        // Starts only when the lyric view reports status 4, adding looped background music and
        // marking isAutoPlay for onResume.
        manyLyricsView.pause();
        if (manyLyricsView.getLrcStatus() == 4) {
            manyLyricsView.play();
            playBg("yw_syn_record_bgm.mp3", true);
            isAutoPlay = true;
        }
    }

    @Override
    public void autoPlayComplete() {
        // Rewinds the lyrics and reloads the course audio for another listen.
        manyLyricsView.seekto(0);
        bottomController.initialPlay(moeCourseInfo.resource.audio.get(0).url);
    }

    /**
     * 点击歌词,从对应位置播放
     *
     * @param time 点击位置的时间
     */
    @Override
    public void onLrcPlayClicked(int time) {
        // Seeks only in lyric status 4, moving the player and the lyric view to the same time.
        if (manyLyricsView.getLrcStatus() == 4) {
            manyLyricsView.pause();
            setPlaySeekTo(time);
            bottomController.lrcPlay();
        }
    }

    private void setPlaySeekTo(long seekTime) {
        bottomController.setPlaySeekTo(seekTime);
        manyLyricsView.seekto((int) seekTime);
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 when there is no player; the first call also caches the end time of the first
        // paragraph.
        long currentPosition = 0;
        if (bottomController.getAvPlayer() == null) {
            return currentPosition;
        }
        currentPosition = bottomController.getAvPlayer().getCurrentPosition();
        if (nextStepShowTime == 0 && manyLyricsView != null) {
            nextStepShowTime = presenter.getFirstDuanEndTime(manyLyricsView.getLyricsInfo());
        }
        return currentPosition;
    }

    public MoeCourseInfo getMoeCourseInfo() {
        return moeCourseInfo;
    }

    private void setBounceViewAnimatorStatus(boolean isStart) {
        // No-op before onWindowFocusChanged creates the animator.
        if (mTranslationY == null) {
            return;
        }
        if (isStart) {
            mTranslationY.resume();
        } else {
            mTranslationY.pause();
        }
    }

    public void setPlayTimes() {
        // Integer division truncates the position: 12750 gives 12.
        playTimes = (int) (bottomController.getAvPlayer().getCurrentPosition() / 1000);
    }

}
