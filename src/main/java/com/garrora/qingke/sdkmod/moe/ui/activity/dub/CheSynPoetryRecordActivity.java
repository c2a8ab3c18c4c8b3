package com.garrora.qingke.sdkmod.moe.ui.activity.dub;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.exo.cover.CompleteImgCover;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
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
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.controller.BottomAnimEndListener;
import com.garrora.qingke.sdkmod.moe.controller.BottomController;
import com.garrora.qingke.sdkmod.moe.controller.ControllerActionListener;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.utils.ColorUtils;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.entity.RecVideo;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.activity.CheSynCreditsRecorderResultFragment;
import com.garrora.qingke.sdkmod.moe.ui.contract.dub.CheSynPoetryRecordContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.dub.CheSynPoetryRecordPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/qkmoe/poetryrecord")
public class CheSynPoetryRecordActivity extends BaseQkVideoActivity<CheSynPoetryRecordPresenter> implements CheSynPoetryRecordContract.View
, ComStudyRewardCreditsFragment.StudyRewardListener
, CheSynCreditsRecorderResultFragment.OnRecordResultListener
, ControllerActionListener
, BottomAnimEndListener

{
    public static final String SLIENT_VIDEO_PATTH = "/video/silentvideo_res.mp4"; //视频文件路径
    public static final String MY_RESULT_AUDIO_MP3 = "/myresult.mp3"; //唐诗解析返回数据
    public static final String MY_RESULT_AUDIO_WAV = "/myresult.wav"; //唐诗解析返回数据

    /**
     * With required set, ARouter injection logs an error when the extra is missing. bundleData
     * overwrites this field only when there is saved state.
     */
    @Autowired(name = "nodeId", required = true)
    public String nodeId;
    @BindView(R.id.ivFlower)
    ImageView ivFlower;
    @BindView(R.id.tvFlowerCount)
    TextView tvFlowerCount;
    @BindView(R.id.flFlowerRoot)
    FrameLayout flFlowerRoot;
    @BindView(R.id.llSentenceHint)
    LinearLayout llSentenceHint;
    @BindView(R.id.manyLyricsView)
    ManyLyricsView manyLyricsView;//古诗词文本展示
    @BindView(R.id.clRecordContent)
    View clRecordContent;


    @BindView(R.id.tvJu)
    TextView tvJu;
    @BindView(R.id.tvTotalJu)
    TextView tvTotalJu;
    private MoeCourseInfo moeCourseInfo; //课程数据
    private AVPlayerSound avPlayerSound;


    private ExitTrainingDialog exitDialog;//退出训练dialog
    private ComStudyRewardCreditsFragment rewardFragment;//奖励花朵
    /**
     * Number of entries in the lyrics line map, refreshed from the map whenever a passage starts.
     * The author passage counts as two entries here.
     */
    private int totalDuan = 0;//一共几段
    /**
     * Decides what playProgressUpdate does once the position passes the passage end: 2 restarts
     * the passage through startDuPoetry, 3 and 4 pause playback, and 1 is ignored, so the full
     * looping video keeps running.
     */
    private int operationType = 1;//1：第一次大声朗读；2：seekToPoetryVideo；3：静默播放录音；4：我的录音
    /**
     * resumeVideo, the exit dialog and the player events branch on this value, and 1 blocks a
     * second startRecordPoetry call.
     */
    private int recordState;//0:初始状态  1:正在录音 2：录音停止状态 3：我的录音 4:录音出错  5:原音播放 6:原音暂停
    private LyricsLineInfo curDuanLineInfo;//当前播放段
    private boolean isReadingProcess = false;//阅读过程
    /**
     * Keyed by passage index. Each value is the best flower count earned for that passage, so
     * recording it again only adds the difference.
     */
    private SparseArray<Integer> creditsIncrementalMap = new SparseArray<>();//花朵积分集合
    private int oldCreditsCurrent = 0;  //存储历史最高花朵
    private int creditsIncremental = 0;  //花朵获得累加
    /**
     * Sum of the increments earned in this pass. It is submitted on an early exit and folded into
     * creditsPre by playOriginVideo.
     */
    private int creditsIncrementalTotal;  //获得总花朵数
    private int creditsPre;//之前花朵数
    private int totalWords;//古诗所有的字数量
    private int score;//分数
    private int voiceCredits;//语音积分
    private RewardRes reward;//奖励资源
    private boolean isAllRecordCompl = false;

    private AiLabUtils aiLabUtils;
    private String myRecWavPath;//我的录音结果文件(.wav)
    private String mp3BgPath;//背景音乐文件.mp3
    private String mp4Path;//我的视频原声文件
    private String wavBgPath;//背景音乐文件.wav
    private String silentMp4Path;//静音视频文件
    private String saveResultResDir;
    private boolean isExistAuthor;//是否存在作者信息
    /**
     * Keyed by passage index. A non-null entry means the passage has a scored recording: that
     * enables Next and makes startDuPoetry replay the recording instead of the source video.
     */
    private SparseArray<AilabResultEntity> recordResults = new SparseArray<>();//录音结果集合
    private AVPlayer avPlayer;
    private AVPlayer bgAvPlayer;
    private BottomController bottomController;
    /**
     * Index into the lyrics line map for the current passage. With author lines, index 1 is
     * skipped in both directions, so the pair 0 and 1 acts as a single passage.
     */
    private int mIndex = 0;
    /**
     * Holds volume samples from the evaluator in groups of numThreadPool (4), which are averaged
     * in evalVolumeChange.
     */
    private ArrayList<Integer> volumeList = new ArrayList<>(numThreadPool);//用来存储4个数据，求平均值
    private CompleteImgCover completeImgCover;
    private static final int numThreadPool = 4;

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_syn_activity_course_poetry_record;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Restores nodeId after the activity is recreated. On a fresh launch the value injected
        // from the intent stays.
        if (savedInstanceState != null){
            nodeId   = savedInstanceState.getString("nodeId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("nodeId",nodeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The view is attached before any presenter call. Course content is requested last, after
        // the video view and the controllers exist, and the reply is handled in courseStudyInfo.
        presenter.attachView(this, this);
        baseVideoView = findViewById(R.id.baseVideoView); //初始化视频控件
        baseVideoView.getSuperContainer().setGestureEnable(true);//设置是否支持播放手势操作，左滑，右滑，双击，单击
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);//设置视频比例，全屏
        setOnBack();
        initView();
        presenter.getCourseContentInfo(true, nodeId, MoeUrl.chinese_lectures);//获取课程内容信息
    }


    private void initView() {
        UiUtil.setFonntsBebasNeue(mContext, tvFlowerCount);
        manyLyricsView.setPaintColor(mContext.getResources().getColor(R.color.white), false);//默认颜色
        manyLyricsView.setVisibility(View.INVISIBLE);
        manyLyricsView.setSpeceDuanAndHangHeight(DensityUtil.dip2px(18), DensityUtil.dip2px(20));
        // The loading cover group serves as the video's receiver group. The completion cover is
        // added to it with its replay button hidden.
        mReceiverGroup = QkCoverGroupUtil.getLoadingGroup(mContext, null);    //初始化加载中、网络错误、网络切换提示、手势隐藏滑动控制控件，配置内置手势监听及滑动的view
        completeImgCover = new CompleteImgCover(mContext);
        mReceiverGroup.addReceiver("complete_cover", completeImgCover);
        completeImgCover.getmReplay().setVisibility(View.INVISIBLE);
        aiLabUtils = AiLabUtils.getInstance();
        // The bottom controller owns the recorder UI and the player for the learner's own
        // recording. This activity receives its button and animation callbacks.
        bottomController = new BottomController(this, clRecordContent);
        bottomController.setActionListener(this);
        bottomController.setBottomAnimEndListener(this);
        bottomController.initView();
        bottomController.setForPoetry(true);
        bottomController.setTvGotoReadText("我要配音");
        // The read button stays disabled until the video reports that it is prepared (event -99018
        // in videoOnPlayerEvent).
        bottomController.setGotoReadBtnClickClickable(false);
        // Two separate players are used: bgAvPlayer plays background music alongside the learner's
        // recording, and avPlayer plays the short asset sounds for scores.
        bgAvPlayer = new AVPlayer(0);
        avPlayer = new AVPlayer(0);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
    }//init view

    /**
     * 下一步事件处理
     */
    private void next() {
        // On the last passage it pauses all output, builds a finished study record and hands every
        // recording and score to the presenter. isAllRecordCompl then makes the loading dialog
        // non-cancelable.
        if (mIndex == totalDuan - 1) {
            baseVideoView.pause();
            pauseAudioPlay();
            StudyRec studyRec = StudyRec.getCommStudyRec(moeCourseInfo.packetid, moeCourseInfo.lessonid, moeCourseInfo.nodeid, moeCourseInfo.isfinish);
            studyRec.progress = 100;//进度完成
            studyRec.mainlearntype = 2;//学习完成
            isAllRecordCompl = true;
            presenter.allRecordCompl(studyRec, saveResultResDir, wavBgPath, recordResults, score, totalWords, creditsIncrementalTotal);
            return;
        }
        if (mIndex == 0 && isExistAuthor)
            mIndex = 1;
        mIndex++;
        startDuPoetry();
    }


    /**
     * 初始化古诗词数据
     *
     * @param mIndex
     */
    private void initPoetryData(int mIndex) {
        // Reads the passage count and the line at the given index from the lyrics already set in
        // courseStudyInfo.
        totalDuan = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.size();//一共几个镜头
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(mIndex);//获取首段数据
        Logger.i("initPoetryData", "totalDuan: " + totalDuan + ", index: " + mIndex);
    }

    private void initDuPoetry() {

        // Type 1 plays the whole source video from 0 in a loop, with no passage stops, before the
        // learner starts reading.
        operationType = 1;
        initPoetryData(0);//初始数据
        playPoetryVideo(0);
    }

    /**
     * 跟读古诗词
     */
    private void startDuPoetry() {
        // Ignores indexes past the last passage.
        if (mIndex > totalDuan - 1)
            return;

        //原视频播放逻辑:1.和单词、句子不一样，直接播放原视频
        //初始化数据
        initPreNextBtn();
        // All three outputs are stopped first so the new passage does not overlap sound from the
        // previous one.
        baseVideoView.pause();
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(mIndex);
        totalDuan = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.size();//一共几个镜头

        Logger.i("GuShiTag", "start: " + curDuanLineInfo.mStartTime + "，end: " + curDuanLineInfo.mEndTime);
        Logger.i("GuShiTag", "totalDuan: " + totalDuan);

        // The counter leaves out the extra author line. Example with author and 5 lines: the total
        // shows /4, mIndex 0 or 1 shows 1, and mIndex 3 shows 3. Without an author, mIndex 3 shows
        // 4 of /5.
        if (isExistAuthor)
            tvTotalJu.setText("/" + (totalDuan - 1));
        else
            tvTotalJu.setText("/" + totalDuan);

        if ((mIndex == 0 || mIndex == 1) && isExistAuthor) {
            tvJu.setText(String.valueOf(1));
        } else
            tvJu.setText(String.valueOf(isExistAuthor ? mIndex : mIndex + 1));

        // State 5 marks source playback, which resumeVideo and the player status events rely on.
        recordState = 5;
        setContentDuan(curDuanLineInfo.mStartTime);
        // An unrecorded passage loops its source segment. A recorded one replays the learner's wav
        // with the silent video and the background music.
        if (recordResults.get(mIndex) == null) {//空代表没有录音
            bottomController.setRecorderLayoutRestore();
            bottomController.setPlayMyRecViewStatus(0);
            seekToPoetryVideo();
        } else {//非空代表有录音，播放录音
            bottomController.setPlayMyRecViewStatus(1);
            myRecWavPath = recordResults.get(mIndex).wavPath;
            playMyRecord();
        }
    }

    /**
     * 古诗词播放
     */
    private void seekToPoetryVideo() {
        // Type 2 makes playProgressUpdate call startDuPoetry at the passage end, which seeks back
        // to the start, so the segment repeats until recording begins.
        operationType = 2;
        playPoetryVideo(curDuanLineInfo.mStartTime);
    }

    /**
     * 静默播放
     */
    private void seekToSlientVideo() {
        // Type 3 pauses at the passage end, so the silent video runs only for the length of the
        // passage while the learner speaks.
        operationType = 3;
        playSlientVideo(curDuanLineInfo.mStartTime);
    }


    /**
     * 开始录音
     */
    private void startRecordPoetry() {
        // Returns early while a recording is already running, so a second tap cannot start a
        // parallel evaluation.
        if (recordState == 1)//正在录音不能再点击
            return;

        // Every output is silenced before the evaluator starts.
        baseVideoView.stop();
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();
        recordState = 1;

        seekToSlientVideo();//开始录音，静默播放

        resetColor();
        String testContent;
        if ((mIndex == 0 || mIndex == 1) && isExistAuthor)
            testContent = presenter.getJuContent(manyLyricsView.getLyricsInfo(), 0) + presenter.getJuContent(manyLyricsView.getLyricsInfo(), 1);
        else
            testContent = presenter.getJuContent(manyLyricsView.getLyricsInfo(), mIndex);

        Logger.i("GuShiTag", "content:" + testContent);

        aiLabUtils.setAiLibListener(defaultAilabResultListener);
        // Each attempt writes a new wav in the temp directory, named by the current milliseconds.
        // Earlier attempts keep their own paths in recordResults.
        myRecWavPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + System.currentTimeMillis() + ".wav";
        // The score or the error arrives in defaultAilabResultListener.
        aiLabUtils.startEvalOffline(testContent, myRecWavPath, 90, false);
        // Paired with saveRecordEndTime in onRecordResult.
        presenter.saveRecordStartTime(mIndex);
    }

    /**
     * 播放视频内容重置颜色
     */
    private void resetColor() {
        // Resets the per-word score colors of the passage about to be recorded. The author passage
        // resets both of its lines.
        manyLyricsView.setPaintHLColor(ColorUtils.parserColor("#32ABA0"), true);
        if (isExistAuthor) {
            if ((mIndex == 0 || mIndex == 1)) {
                presenter.resetWordScoreColor(manyLyricsView.getLyricsInfo(), 0);
                presenter.resetWordScoreColor(manyLyricsView.getLyricsInfo(), 1);
            } else
                presenter.resetWordScoreColor(manyLyricsView.getLyricsInfo(), mIndex);
        } else
            presenter.resetWordScoreColor(manyLyricsView.getLyricsInfo(), mIndex);
    }

    /**
     * 播放内容视频
     *
     * @param start 开位置
     */
    private void playPoetryVideo(int start) {
        // The data source loops, so the video keeps running. Passage ends are enforced by
        // playProgressUpdate, which needs progress callbacks enabled.
        DataSource dataSource = new DataSource();
        dataSource.setEnablePlayProgressCallBack(true);
        dataSource.setData(mp4Path);            //视频地址
        dataSource.setLoop(true);
        baseVideoView.setDataSource(dataSource);
        baseVideoView.start(start);    //填写初始播放
    }


    /**
     * 播放静默视频
     *
     * @param start 开始位置
     */
    private void playSlientVideo(int start) {
        // Unlike playPoetryVideo, this source does not loop. Progress callbacks stay on so
        // playProgressUpdate can pause it at the passage end.
        DataSource dataSource = new DataSource();
        dataSource.setEnablePlayProgressCallBack(true);
        dataSource.setData(silentMp4Path);            //视频地址
        baseVideoView.setDataSource(dataSource);
        baseVideoView.start(start);    //填写初始播放
    }

    /**
     * 播放背景音乐，本地存储，使用bgAvPlayer，因为有2个音一起播
     *
     * @param start 开始位置
     */
    private void playBgAudio(int start) {
        // Runs on bgAvPlayer so the music can sound together with the recording played by the
        // bottom controller's player.
        DataSource dataSource = new DataSource();
        dataSource.setData(mp3BgPath);                //本地音频地啦
        dataSource.setEnablePlayProgressCallBack(false);              //进度条不回调事件过来
        bgAvPlayer.setDataSource(dataSource);
        bgAvPlayer.start(start);
    }


    /**
     * 播放背景音乐,asset存储，单纯的音效
     */
    private void playBgAudio(String assetsPath) {
        // Runs on avPlayer for one-shot asset sound effects, which leaves bgAvPlayer free for the
        // background music.
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath(assetsPath);                //本地音频地啦
        dataSource.setEnablePlayProgressCallBack(false);              //进度条不回调事件过来
        avPlayer.setDataSource(dataSource);
        avPlayer.start();
    }

    /**
     * 播放我的录音
     */
    private void playMyRecAudio() {//有录音时候的播放逻辑
        bottomController.initialPlay(myRecWavPath);
    }


    /**
     * Type 4 and state 3 start the silent video, the stored wav and the background music together
     * from the passage start. playProgressUpdate pauses them at the passage end.
     */
    private void playMyRecord() {
        operationType = 4;
        recordState = 3;
        playSlientVideo(curDuanLineInfo.mStartTime);//播放静默的视频
        playMyRecAudio();//播放我的录音用avplay,自动播放，视频播放静默的模拟数据
        playBgAudio(curDuanLineInfo.mStartTime);//播放背景声音
    }

    /**
     * 设置下一个按钮显示状态
     */
    private void setNextBtnState() {
        //当当前大于播放的个数或者录音失败
        boolean isEnableNext = true;
        // Next is enabled only when the current passage has a scored recording. The second flag
        // tells the controller whether this is the last passage.
        if (mIndex > totalDuan - 1 || recordResults.get(mIndex) == null)
            isEnableNext = false;
        bottomController.setTvNextVisible(isEnableNext, mIndex == totalDuan - 1);
    }

    /**
     * 设置上一个按钮
     */
    private void setPrevBtnState() {
        // Previous is hidden on the first passage, which with author lines means index 0 or 1.
        boolean isEnablePre = true;
        if (isExistAuthor) {
            if (mIndex == 0 || mIndex == 1)
                isEnablePre = false;
            else
                isEnablePre = true;

            if (!isEnablePre)
                bottomController.setPreBtnVisibility(false);
            else
                bottomController.setPreBtnVisibility(true);

        } else {
            if (mIndex == 0)
                isEnablePre = false;
            else
                isEnablePre = true;

            if (!isEnablePre)
                bottomController.setPreBtnVisibility(false);
            else
                bottomController.setPreBtnVisibility(true);
        }
    }

    /**
     * Stores the attempt under mIndex with its wav path and start time, and colors the words by
     * the result. It then picks the feedback: the result board when flowers were gained, the
     * full-score board when 5 credits were reached again with no gain, and otherwise the recording
     * animation directly.
     */
    public void onRecordResult(AilabResultEntity ailabResultEntity) {
        bottomController.setPlayMyRecViewStatus(0);

        score = ailabResultEntity.score;
        // Must run before the branches below, which read the creditsIncremental and voiceCredits
        // values set here.
        updateCredits(score);
        ailabResultEntity.wavPath = myRecWavPath;
        ailabResultEntity.wavStartTime = curDuanLineInfo.mStartTime;
        recordResults.put(mIndex, ailabResultEntity);
        presenter.saveRecordEndTime(mIndex);


        // Index 0 with author lines uses a separate presenter call that colors both lines of the
        // author passage.
        if (isExistAuthor && mIndex == 0)
            presenter.setRecordTitleAndAuthorColor(manyLyricsView.getLyricsInfo(), ailabResultEntity, mIndex);
        else
            presenter.setRecordColor(manyLyricsView.getLyricsInfo(), ailabResultEntity, mIndex);

        manyLyricsView.invalidateView();
        if (creditsIncremental > 0) {
            bottomController.setAiAnalyzeSuccessStatus();
            showResultFragment(false);
        } else if (voiceCredits == 5) {
            bottomController.setAiAnalyzeSuccessStatus();
            showResultFragment(true);
        } else {
            bottomController.setAiAnalyzeSuccessStatus();//解析成功
            bottomController.setAnimMyRecViewStatus(ailabResultEntity.wavPath);
            initPreNextBtn();
        }
    }

    private void initPreNextBtn() {
        setNextBtnState();
        setPrevBtnState();
    }


    /**
     * 弹出音频打分结果
     */
    private void showResultFragment(boolean isMaxScore) {

        voiceCredits = 0;
        // The board animates toward the flower counter, so it receives the counter's position
        // along with the previous best and the gain.
        CheSynCreditsRecorderResultFragment sentenceRecorderResultFragment = CheSynCreditsRecorderResultFragment.getInstance(oldCreditsCurrent
                , creditsIncremental
                , flFlowerRoot.getX()
                , flFlowerRoot.getY()
                , isMaxScore);
        // commitAllowingStateLoss lets the board be added even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, sentenceRecorderResultFragment).commitAllowingStateLoss();
    }

    /**
     * 更新积分
     * 播放音效
     *
     * @param score 分数
     */
    private void updateCredits(int score) {

        ConfigManager configManager = ConfigManager.getInstance();
        // Example: a stored best of 2 and a new score mapping to 3 give an increment of 1, store 3
        // and add 1 to the total. A later score mapping to 1 gives an increment of 0 and keeps 3.
        oldCreditsCurrent = 0;
        if (creditsIncrementalMap.get(mIndex) != null)
            oldCreditsCurrent = creditsIncrementalMap.get(mIndex);

        // ConfigManager maps the score to credits. makeSound only has sounds for 1, 2, 3 and 5.
        voiceCredits = configManager.getVoiceCredits(score);


        makeSound(voiceCredits);

        creditsIncremental = voiceCredits - oldCreditsCurrent;
        if (creditsIncremental < 0)
            creditsIncremental = 0;
        int curCredits = oldCreditsCurrent + creditsIncremental;

        creditsIncrementalMap.put(mIndex, curCredits);
        creditsIncrementalTotal += creditsIncremental;
    }

    /**
     * 播放积分音效
     */
    private void makeSound(int voiceCredits) {

        // Any other credit value plays no sound.
        switch (voiceCredits) {
            case 5://太棒啦
                playBgAudio("music/sdkmod/che/credits_level_taibangla.mp3");
                break;
            case 3://不错哦
                playBgAudio("music/sdkmod/che/credits_level_bucuoou.mp3");
                break;
            case 2://继续加油哦
                playBgAudio("music/sdkmod/che/credits_level_jixujiayou.mp3");
                break;
            case 1://再接再厉哦
                playBgAudio("music/sdkmod/che/credits_level_zaijiezaili.mp3");
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();

        // Once the final submission has started, the learner can no longer dismiss the loading
        // dialog.
        if (loadingDialog != null) {
            if (isAllRecordCompl)//点击完成的时候不能再取消了
                loadingDialog.setCancelable(false);
        }
    }

    @Override
    public void loadDataFail() {
        finish();
    }

    /**
     * The exit paths in this class call finish, so the video, the evaluator engine and both
     * players are released before the activity finishes.
     */
    @Override
    public void finish() {
        baseVideoView.stop();
        aiLabUtils.stopAilab();
        aiLabUtils.releaseEngine();
        avPlayer.destroy();
        bgAvPlayer.destroy();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // bottomController is null if the activity is destroyed before initView created it.
        if (bottomController != null)
            bottomController.onDestroy();
        super.onDestroy();
    }

    /**
     * 暂停播放音频
     */
    private void pauseAudioPlay() {
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();
    }


    @Override
    protected void onPause() {
        // Pausing the activity also stops any running evaluation and reports the page pause with
        // the course data.
        bottomController.getAvPlayer().activityOnPause();
        bgAvPlayer.activityOnPause();
        aiLabUtils.stopAilab();
        NodePageEvent.pageOnPause(moeCourseInfo);
        super.onPause();
    }

    @Override
    protected void onResume() {
        bottomController.getAvPlayer().activityOnResume();
        bgAvPlayer.activityOnResume();
        NodePageEvent.pageOnResume();
        super.onResume();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return moeCourseInfo;
    }

    @Override
    public void pauseVideo() {
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();
        super.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        // Playback stays paused while the reward board or the exit dialog is on screen. Otherwise
        // it resumes what recordState says was playing: all three outputs for own-recording
        // playback (3), or the video alone for source playback (5) or the initial state (0).
        if (rewardFragment != null && rewardFragment.isAdded())
            return;
        if (exitDialog != null && exitDialog.isShowing())
            return;

        if (recordState == 3) {
            baseVideoView.resume();
            bottomController.getAvPlayer().resume();
            bgAvPlayer.resume();
        } else if (recordState == 5 || recordState == 0)
            baseVideoView.resume();//用一个变量控制播放还是暂停

    }

    @Override
    public void onBackPressed() {
        onLeftBackListener();
    }

    @Override
    protected void onLeftBackListener() {
        // Before reading starts, back leaves normally. During reading, all output pauses and the
        // learner has to confirm in a dialog.
        if (!isReadingProcess) {
            super.onLeftBackListener();
            return;
        }
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();
        baseVideoView.pause();
        exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回之前的积分情况，并退出当前页面
                if (creditsIncrementalTotal > 0) {
                    // Earned flowers are submitted first, with the video position in seconds, and
                    // subStudyCreditsResult finishes the activity when the presenter replies. With
                    // nothing earned, the activity finishes at once.
                    StudyRec studyRec = StudyRec.getCommStudyRec(moeCourseInfo.packetid, moeCourseInfo.lessonid, moeCourseInfo.nodeid, moeCourseInfo.isfinish);
                    presenter.subStudyCredits(studyRec, true, creditsIncrementalTotal, baseVideoView.getCurrentPosition() / 1000);
                } else {
                    finish();
                }
            }
        }, new View.OnClickListener() {
            // Resumes what recordState says was playing before the dialog opened. States 1 and 5
            // resume only the video, and state 3 also resumes the recording and the music.
            @Override
            public void onClick(View v) {
                // 继续当前操作
                if (recordState == 1)
                    baseVideoView.resume();
                else if (recordState == 3) {//播放我的录音的时候还要控制原音
                    baseVideoView.resume();
                    bottomController.getAvPlayer().resume();
                    bgAvPlayer.resume();
                } else if (recordState == 5)
                    baseVideoView.resume();
            }
        });
        exitDialog.setContent("录音未完成，退出不保存数据？");
        exitDialog.setSecondHint("是否退出吗?");
        exitDialog.setPositiveButton("取消");
        exitDialog.setNegativeButton("确认");
        exitDialog.show();
    }

    @Override
    public void courseStudyInfo(LyricsInfo textMap, MoeCourseInfo moeCourseInfo) {
        // Empty lyrics finish the activity here, before any field is set.
        if (checkTextMap(textMap)) return;
        this.moeCourseInfo = moeCourseInfo;//课程数据
        //显示封面
        GlideUtils.loadImageView(mContext, moeCourseInfo.cover, completeImgCover.getIvVideoCover(), R.drawable.qknco_book_cover_default);
        // Only one passage is drawn at a time. setContentDuan chooses which lines it holds.
        manyLyricsView.setDrawOneDuan(true);//设置只画一段
        manyLyricsView.setRecordType(1);
        manyLyricsView.setLyricsInfo(textMap);
        // Decided once per lesson. Most index rules in this class depend on it.
        isExistAuthor = presenter.isExistAuthor(manyLyricsView.getLyricsInfo());
        totalWords = presenter.getTotalWordCount(textMap);

        //动画
        initCredits();
        // Shows the first passage while the media downloads.
        setContentDuan(0);
        //下载
        CourseDown down = CourseDown.getComCourseDown(moeCourseInfo.resource.file.get(0).url, true, StorageType.TYPE_POETRY);
        down.pageFrom = getClass().getSimpleName();
        down.filesha256 = moeCourseInfo.resource.file.get(0).androidsha256;
        RcoResDownloadActivity.actionLuanch(mContext, down);//跳转下载界面
    }

    private boolean checkTextMap(LyricsInfo textMap) {
        if (textMap.mLyricsLineInfoTreeMap == null || textMap.mLyricsLineInfoTreeMap.size() == 0) {
            showToastMsg("古诗文本解析错误");//防止空指针
            finish();
            return true;
        }
        return false;
    }

    /**
     * 初始化动画状态
     */
    private void initCredits() {
        flFlowerRoot.setVisibility(View.VISIBLE);
        // The credits from the stored record become creditsPre, the baseline that this session's
        // flowers are added to for display.
        RecVideo recVideo = moeCourseInfo.record.video;
        if (recVideo != null) {
            tvFlowerCount.setText(String.valueOf(recVideo.credits));
            creditsPre = recVideo.credits;
        } else
            tvFlowerCount.setText("0");
    }


    @Override
    public void parseCourseFail() {
        manyLyricsView.setLrcStatus(5);//显示错误状态
        finish();
    }


    @Override
    public void subPrepareFial(String msg) {
        showToastMsg(msg);
        finish();
    }

    @Override
    public void resDownSuccess(boolean isSuccess, String dirPath) {
        if (!isSuccess) {
            finish();
            return;
        }
        // Both files must exist under the download directory. They are made readable and writable
        // for all users before the presenter extracts audio from them.
        mp3BgPath = dirPath + "/video/bgm.mp3";
        mp4Path = dirPath + "/video/silent.mp4";
        File mp3BgFile = new File(mp3BgPath);
        File mp4File = new File(mp4Path);
        if (mp3BgFile.exists()) {
            mp3BgFile.setReadable(true, false);
            mp3BgFile.setWritable(true, false);
        }
        if (mp4File.exists()) {
            mp4File.setReadable(true, false);
            mp4File.setWritable(true, false);
        }
        if (new File(mp3BgPath).exists() && new File(mp4Path).exists()) {
            // The recorder limit starts as the length of the passage at mIndex, computed by
            // getCurrentTime.
            bottomController.setRecorderMaxTime(getCurrentTime());
            presenter.extractVideo(mp4Path, mp3BgPath, dirPath);
            return;//提取声音文件
        }
        showToastMsg("资源文件不存在");
        finish();
    }


    @Override
    public void recordResPrepareComp(boolean isSuccess, String saveResultResDir, String wavBgPath, String mp4SilentPath) {
        // On failure the activity stays open and only shows a toast.
        if (!isSuccess) {//如果初始化异常
            showToastMsg("资源准备失败");
            return;
        }
        this.silentMp4Path = mp4SilentPath;
        this.wavBgPath = wavBgPath;
        this.saveResultResDir = saveResultResDir;

        // Starts looping the full source video and hides the lyrics and the hint until the learner
        // starts reading.
        initDuPoetry();

        initViewDubState();
    }

    /**
     * 初始化视图,视图动态加载
     */
    private void initViewDubState() {
        manyLyricsView.setVisibility(View.GONE);
        llSentenceHint.setVisibility(View.GONE);
    }

    /**
     * Shows the lyrics and the hint again, then plays or replays the passage at mIndex.
     */
    private void startViewDudState() {
        manyLyricsView.setVisibility(View.VISIBLE);
        llSentenceHint.setVisibility(View.VISIBLE);
        startDuPoetry();
    }

    /**
     * 原声视频播放
     */
    private void playOriginVideo() {
        // Restarts the whole exercise for another pass. It clears recordings, per-passage bests
        // and timings, moves this pass's flowers into creditsPre so the counter keeps them, resets
        // the word colors and begins again at passage 0.
        baseVideoView.pause();
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();
        isReadingProcess = true;
        mIndex = 0;
        recordState = 0;
        recordResults.clear();
        presenter.clearTimesResults();
        bottomController.setPlayMyRecViewStatus(5);
        creditsIncrementalMap.clear();
        creditsPre = creditsPre + creditsIncrementalTotal;
        creditsIncrementalTotal = 0;

        presenter.resetWordDictiColor(manyLyricsView.getLyricsInfo(), moeCourseInfo);
        manyLyricsView.invalidateView();
        startDuPoetry();
    }

    /**
     * 步骤学完获取奖励资源
     *
     * @param isSuccess 是否成功
     * @param studyRec
     */
    @Override
    public void subStudyProCompl(boolean isSuccess, StudyRec studyRec, @Nullable RewardRes reward) {
        if (!isSuccess) {
            return;
        }

        if (moeCourseInfo.isfinish < 2)
            RxBus.getDefault().post(new EvClassDayStudyComp());

        this.reward = reward;
        // A lesson that is already finished goes straight to the result page, without a reward
        // board.
        if (moeCourseInfo.isfinish >= 2) {
            goResultPage();
            return;
        }
        // With no reward content, a landscape board with one confirm button and a close button is
        // built in its place.
        if (this.reward == null || this.reward.isEmpty()) {
            this.reward = new RewardRes();
            List<RewardPageConfig> rewardPageConfigs = new ArrayList<>();
            RewardPageConfig rewardPageConfig = new RewardPageConfig();
            rewardPageConfig.buttonText = "确定";
            rewardPageConfigs.add(rewardPageConfig);
            this.reward.isPortrait = false;
            this.reward.isShowClose = true;
            this.reward.pageConfigList = rewardPageConfigs;

        } else
            this.reward.getRewareConfig(false, true, "再学一遍", "查看结果");
        rewardFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.clRecordContent, this.reward);
        // Marks the lesson finished locally, so a later completion in this activity goes to the
        // result page.
        moeCourseInfo.isfinish = 2;

    }


    @Override
    public void subStudyCreditsResult() {
        finish();
    }

    private void goResultPage() {
        // Opens the result page with the same nodeId and courseType 1, then closes this screen.
        ARouter.getInstance()
                .build("/qkmoe/dubresult")
                .withString("nodeId", nodeId)
                .withInt("courseType", 1)
                .navigation(mContext);
        finish();
    }

    @Override
    public void playProgressUpdate(int position, int duration, int percent) {
        super.playProgressUpdate(position, duration, percent);

        //初次播放唐诗时候
        if (curDuanLineInfo == null)
            return;
        //过了播放结束时间结束当前播放状态
        if (position <= getDuEndTime())
            return;
        // Example: for a passage ending at 8000 ms with operationType 2, the tick at 8100 restarts
        // the passage through startDuPoetry. With 3 or 4 the same tick pauses all outputs. With 1
        // nothing happens.
        if (operationType == 2) {
            startDuPoetry();
        } else if (operationType == 3 || operationType == 4) {
            pauseVideo();
        }
    }

    @Override
    public void playProgressUpdate(int position, int duration, int percent, int nums, boolean isPlayerIngnor) {

    }

    private int getDuEndTime() {
        int endTime = 0;
        if ((mIndex == 0 || mIndex == 1)) {//数据2句为一段但是作者2句为一个段落
            if (isExistAuthor)
                endTime = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(1).mEndTime;
            else
                endTime = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(mIndex).mEndTime;
        } else {
            if (curDuanLineInfo == null)
                return 0;
            endTime = curDuanLineInfo.mEndTime;
        }
        return endTime;
    }

    /**
     * 获取当前时长
     *
     * @return
     */
    private int getCurrentTime() {
        int duration = 0;

        if (manyLyricsView.lyricsInfo != null && manyLyricsView.lyricsInfo.mLyricsLineInfoTreeMap != null) {

            duration = getDuEndTime() - manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(mIndex).mStartTime;

        } else {
            duration = 30 * 1000;
        }
        return duration;
    }

    /**
     * 设置歌词播放时的本段
     */
    private void setContentDuan(int currentPosition) {
        int curIndex = presenter.getCurIndexByTime(currentPosition, manyLyricsView.getLyricsInfo());
        String testContent = presenter.getJuContent(manyLyricsView.getLyricsInfo(), curIndex);//获取原文

        Logger.i("GuShiTag", "curIndex: " + curIndex + ", testContent: " + testContent);

        int[] lineNum;
        boolean isNeedChangeLineNum = false;
        if ((curIndex == 0 || curIndex == 1) && isExistAuthor)
            lineNum = new int[]{0, 1};
        else {
            lineNum = new int[]{curIndex};
        }
        // The view's line set is replaced only when its length or any entry differs from the
        // computed one.
        if (manyLyricsView.getOneDuanLineNum() == null || manyLyricsView.getOneDuanLineNum().length != lineNum.length)
            isNeedChangeLineNum = true;
        else {
            for (int i = 0; i < lineNum.length; i++) {
                if (lineNum[i] != manyLyricsView.getOneDuanLineNum()[i]) {
                    isNeedChangeLineNum = true;
                    break;
                }
            }
        }
        if (isNeedChangeLineNum)
            manyLyricsView.setOneDuanLineNum(lineNum);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onButtonClick(int type) {
        // With no reward content, button 0 moves to the next item. Otherwise button 0 starts
        // another pass. Any other button opens the result page.
        if (type == 0) {//第一个按钮的点击事件
            if (reward == null || reward.isEmpty()) {
                SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "下一步");
                if (moeCourseInfo.nextdata != null && !TextUtils.isEmpty(moeCourseInfo.nextdata.url))
                    ComInterludeCommonActivity.actionLaunch(mContext, moeCourseInfo.nextdata);
                finish();
            } else {
                SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "再学一遍");
                playOriginVideo();
            }
        } else {
            SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, "下一步");
            goResultPage();
        }
    }


    /**
     * 视频事件处理
     *
     * @param eventCode
     * @param bundle
     */
    @Override
    public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // For own-recording or source playback, the controller's play button goes to status 2,
            // and source playback moves to state 6. The background music stops in every case.
            case -99016://完成状态
                if (recordState == 3) {
                    bottomController.setPlayMyRecViewStatus(2);
                }
                if (recordState == 5) {
                    bottomController.setPlayMyRecViewStatus(2);
                    recordState = 6;
                }
                bgAvPlayer.stop();
                break;
            case -99018://视频准备完成
                bottomController.setGotoReadBtnClickClickable(true);
                // The recorder limit is refreshed to the current passage length each time a video
                // becomes ready.
                int tempDuration = getCurrentTime();
                if (tempDuration > 0) {
                    bottomController.setRecorderMaxTime(tempDuration);
                }
                break;
            case -99031://播放状态变化
                // Lyrics that were hidden at start become visible once playback reaches status 3.
                if (bundle.getInt("int_data") == 3 && manyLyricsView.getVisibility() == View.INVISIBLE)
                    manyLyricsView.setVisibility(View.VISIBLE);
                int playerStatus = bundle.getInt("int_data");
                // In source state 5, the play button follows the player status only while
                // operationType is 4.
                if (playerStatus == 4) {//暂停或停止状态
                    if (recordState == 3)
                        bottomController.setPlayMyRecViewStatus(2);
                    else if (recordState == 5 && operationType == 4)
                        bottomController.setPlayMyRecViewStatus(2);
                } else if (playerStatus == 3) {//正在播放
                    if (recordState == 3)
                        bottomController.setPlayMyRecViewStatus(1);
                    if (recordState == 5) {
                        if (operationType == 4)
                            bottomController.setPlayMyRecViewStatus(3);
                    }
                }
                break;
        }
    }


    @Override
    public void onPreBtnPressed() {
        // Example with author lines: from 2, mIndex drops to 1, then to 0, which is the author
        // passage.
        if (mIndex <= 0)
            return;
        mIndex--;
        if (isExistAuthor) {
            if (mIndex == 1)
                mIndex--;
        }
        startViewDudState();
    }

    @Override
    public void onNextBtnPressed() {
        next();
    }

    @Override
    public void onReplayBtnPressed() {//原声回放
        // Plays the source segment for mIndex from its start, with the default highlight color.
        recordState = 5;
        initLyricsHLColorView();
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(mIndex);
        playPoetryVideo(curDuanLineInfo.mStartTime);
    }

    @Override
    public void onOwnBtnPressed() {//我的录音播放
        playMyRecord();
    }

    @Override
    public void onGotoReadPressed() {//点击开始跟读
        showGuideView();
    }

    @Override
    public void startRecord() {
        // Stops the guide hint sound if it was created, so it does not keep playing once recording
        // starts.
        if (avPlayerSound != null) {
            avPlayerSound.removeListener();
            avPlayerSound.reset();
            avPlayerSound.stop();
        }

        startRecordPoetry();
    }

    /**
     * 停止录音
     */
    @Override
    public void recordComplete() {//结束说话
        aiLabUtils.stopAilab();
    }

    /**
     * 积分板消失
     */
    @Override
    public void onRecordResultDismiss() {
        // Shows the running total creditsPre + creditsIncrementalTotal and clears the per-attempt
        // values. It then starts the recording animation, and onBottomAnimEnd replays the
        // recording when an animation ends.
        initPreNextBtn();

        tvFlowerCount.setText(String.valueOf(creditsPre + creditsIncrementalTotal));


        oldCreditsCurrent = 0;  //存储历史最高花朵
        creditsIncremental = 0;  //花朵获得累加

        AilabResultEntity ailabResultEntity = recordResults.get(mIndex);
        if (ailabResultEntity == null) {
            return;
        }
        bottomController.setAnimMyRecViewStatus(ailabResultEntity.wavPath);
    }

    /**
     * 播放跟读动画
     */
    @Override
    public void onJustScatterFlowersResultDismiss() {
        AilabResultEntity ailabResultEntity = recordResults.get(mIndex);
        if (ailabResultEntity == null) {
            return;
        }
        initPreNextBtn();
        bottomController.setAnimMyRecViewStatus(ailabResultEntity.wavPath);
    }

    @Override
    public void onFlowerAdd() {
        // Adds one to the shown count for each flower added. It parses the label text, so the
        // label must hold a plain integer.
        tvFlowerCount.setText(String.valueOf(Integer.valueOf(tvFlowerCount.getText().toString()) + 1));
    }

    @Override
    public void onBottomAnimEnd(String tag) {
        playMyRecord();
    }


    private void initLyricsHLColorView() {//歌词控件高亮颜色
        manyLyricsView.setPaintHLColor(ColorUtils.parserColor("#32ABA0"), false);
    }

    public void showGuideView() {
        // The guide key is per node. When the DAO reports the key, reading starts at once.
        // Otherwise the spoken hint plays first, and the key is stored.
        String key = "chinese_lectures_record_guide_" + nodeId;
        if (CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(key)) {
            isReadingProcess = true;
            bottomController.setRecorderLayoutVisibleAndAnimator();
            bottomController.setPlayMyRecViewStatus(5);
            startViewDudState();
            return;
        }

        recordHintStartShow();
        //put in  database
        CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(key);
        //音乐播放
        avPlayerSound = AVPlayerSound.getInstance();
        avPlayerSound.play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_start_record_hint.mp3"), new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // When the hint finishes, the recorder becomes clickable again, the video volume
                // is restored and reading starts. The isFinishing check stops UI work once the
                // activity is closing.
                if (eventCode == -99016) {//播放完成
                    avPlayerSound.removeListener();
                    avPlayerSound.reset();
                    avPlayerSound.stop();
                    isReadingProcess = true;
                    if (CheSynPoetryRecordActivity.this.isFinishing())
                        return;
                    if (bottomController != null) {
                        bottomController.setRecorderLayoutVisibleAndAnimator();
                        bottomController.setPlayMyRecViewStatus(5);
                        bottomController.getRecorderCildView().setClickable(true);
                    }
                    if (baseVideoView != null) {
                        baseVideoView.setVolume(1, 1);
                    }
                    startViewDudState();
                }
            }
        });

    }

    private void recordHintStartShow() {

        // Mutes the video and disables the recorder while the spoken hint plays, and shows the
        // text of the current passage.
        baseVideoView.setVolume(0, 0);
        bottomController.getAvPlayer().pause();
        bgAvPlayer.pause();

        bottomController.setRecorderLayoutVisibleAndAnimator();
        bottomController.setPlayMyRecViewStatus(5);
        bottomController.getRecorderCildView().setClickable(false);
        manyLyricsView.setVisibility(View.VISIBLE);
        curDuanLineInfo = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.get(mIndex);
        totalDuan = manyLyricsView.getLyricsInfo().mLyricsLineInfoTreeMap.size();//一共几个镜头
        setContentDuan(curDuanLineInfo.mStartTime);

    }

    public MoeCourseInfo getMoeCourseInfo() {
        return moeCourseInfo;
    }

    @Override
    public void videoOnErrorEvent(int eventCode, Bundle bundle) {

        VideoErrorUtil.submitVideoError(moeCourseInfo,
                eventCode,
                bundle == null ? null : bundle.getString("string_data"),
                bundle == null ? null : bundle.getString("video_id"),
                bundle == null ? null : bundle.getString("video_url"));
    }

    @Override
    public void autoPlay() {

    }

    @Override
    public void autoPlayComplete() {

    }

    @Override
    public String getFuncName() {
        return null;
    }


    /**
     * Evaluator callbacks. Both the result and the error set state 2, drop the pending volume
     * samples and hide the loading dialog.
     */
    DefaultAilabResultListener defaultAilabResultListener = new DefaultAilabResultListener() {
        @Override
        public void evalResult(AilabResultEntity ailabResultEntity) {
            bottomController.removeVolumeDelayMessage();
            recordState = 2;
            volumeList.clear();
            hideLoadingDialog();
            onRecordResult(ailabResultEntity);
        }

        @Override
        public void evalError(int errorCode, String error) {
            bottomController.removeVolumeDelayMessage();
            baseVideoView.pause();//暂停视频
            volumeList.clear();
            bottomController.setRecorderLayoutRetry();
            recordState = 2;
            hideLoadingDialog();
            showToastMsg(error);
        }

        @Override
        public void evalVolumeChange(int volume) {
            super.evalVolumeChange(volume);
            volumeList.add(volume);
            if (volumeList.size() == numThreadPool) {
                int value = 0;
                for (Integer integer : volumeList) {
                    if (integer == null) {
                        continue;
                    }
                    // Each sample is divided by 4 before it is added. Example: 20, 20, 16 and 16
                    // give 5 + 5 + 4 + 4 = 18, which is above 15, so the volume animation starts.
                    value += integer / numThreadPool;
                }
                if (value > 15) {
                    bottomController.volumeAnimatorStart();
                } else {
                    bottomController.volumeAnimatorRestore();
                }
                volumeList.clear();
            }
        }
    };
}
