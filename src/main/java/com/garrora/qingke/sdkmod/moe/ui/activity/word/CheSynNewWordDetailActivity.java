/*
 * Shows the detail page for one word from a list of Dict entries handed over in the launch intent,
 * lets the user step to the previous or next word, and reports each word as studied once.
 * bundleData fills the list, index and reward from the intent, and init reads them to request the
 * first word through the presenter. The presenter answers with onDictDetail, which renders the
 * chosen reading, plays its audio or video and submits a study record. The presenter then answers
 * with subStudyRecComplete, which marks the word locally and updates the complete button. Tapping
 * complete adds a reward fragment, and that fragment's close and onButtonClick callbacks post
 * EvStudySingleWord events and finish or navigate.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.word;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.exo.cover.controller.MiniControllerCover;
import com.garrora.qingke.sdklib.exo.cover.controller.MoeControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.R2;
import com.garrora.qingke.sdkmod.moe.entity.Dict;
import com.garrora.qingke.sdkmod.moe.entity.WordInfo;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.contract.word.CheSynNewWordDetailContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.word.MoeWordDetailPresenter;
import com.garrora.qingke.sdkmod.moe.util.EvStudySingleWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * # Description : 单个词汇详情页
 */
public class CheSynNewWordDetailActivity extends BaseQkVideoActivity<MoeWordDetailPresenter> implements CheSynNewWordDetailContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {

    /**
     * The id of this layout is the container that the reward fragment is added into when the
     * complete button is tapped.
     */
    @BindView(R2.id.clWordDetialContent)
    ConstraintLayout clWordDetialContent;
    /**
     * Filled by the presenter with one entry per reading of the word; its click callback in
     * setWordData switches multiPosition.
     */
    @BindView(R2.id.llDuoyinzi)
    LinearLayout llDuoyinzi;
    @BindView(R2.id.tvWord)
    TextView tvWord;
    @BindView(R2.id.tvPinYin)
    TextView tvPinYin;
    @BindView(R2.id.tvBuSou)
    TextView tvBuSou;
    @BindView(R2.id.tvBiHua)
    TextView tvBiHua;
    @BindView(R2.id.tvJieGo)
    TextView tvJieGo;
    /**
     * Shows the current word's 1-based index over the list size, with the index and the total in
     * different colours.
     */
    @BindView(R2.id.tvWordProgress)
    RoundTextView tvWordProgress;
    @BindView(R2.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R2.id.llApplyList)
    LinearLayout llApplyList;
    @BindView(R2.id.llApplyLabel)
    LinearLayout llApplyLabel;
    @BindView(R2.id.llExplanList)
    LinearLayout llExplanList;
    @BindView(R2.id.llExplanLabel)
    LinearLayout llExplanLabel;
    @BindView(R2.id.llGroupLabel)
    LinearLayout llGroupLabel;
    /**
     * Hidden while any word in mWardList still has state 0, and shown and selected once none do.
     */
    @BindView(R2.id.tvComplete)
    TextView tvComplete;
    /**
     * Lottie pronunciation icon: audioOnPlayEventListener starts and stops its animation, and
     * tapping it replays the current reading's audio.
     */
    @BindView(R2.id.ivAudioPlay)
    LottieAnimationView ivAudioPlay;
    /**
     * Its visibility is the flag used by pauseOrPlayVideo and videoOnPlayerEvent to tell whether
     * the current word has a video.
     */
    @BindView(R2.id.fl_video_content)
    FrameLayout flVideoContent;
    @BindView(R2.id.llWordGroup)
    LinearLayout llWordGroup;
    @BindView(R2.id.flNextWord)
    FrameLayout flNextWord;
    @BindView(R2.id.flPreWord)
    FrameLayout flPreWord;

    /**
     * Separate player for pronunciation audio so that it does not disturb baseVideoView; destroyed
     * in onDestroy.
     */
    private AVPlayer avPlayer;
    /**
     * Index into miscList of the reading on screen; onDictDetail resets it to 0 for every newly
     * loaded word.
     */
    private int multiPosition;
    /**
     * Readings returned for the current word; it stays null until the first detail arrives, which
     * makes onClick ignore taps and lets loadDataFail close the page.
     */
    private List<WordInfo> miscList;
    /**
     * Word list from the intent; a state of 1 marks a word whose study record was submitted, and
     * it is set locally in subStudyRecComplete.
     */
    private List<Dict> mWardList;
    private NextData nextData;
    /**
     * Set once the reward fragment has been added, so a second tap on complete finishes the page
     * instead of adding another fragment.
     */
    private boolean isRewardShow;
    /**
     * Checked by resumeVideo so that the video stays paused while this fragment is attached.
     */
    ComStudyRewardCreditsFragment creditsFragment;
    private MiniControllerCover miniControllerCover;
    private MoeControllerCover moeControllerCover;
    private RewardRes reward;
    private boolean saveData;
    /**
     * isfinish is sent as laststatus in each record, and a value of 2 or more makes complete
     * finish at once; mPosition is the index into mWardList of the word on screen.
     */
    private int isfinish, mPosition;
    public String nodeId;
    /**
     * True while the user switches between readings of the same word, so setWordData skips the
     * navigation, video and progress refresh.
     */
    private boolean isSwithMultWord;
    NodeBaseData nodeBaseData;

    //音频播放监听器，控制发音动画
    OnPlayerEventListener audioOnPlayEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            Logger.i("CheSynCourseStudyActivity", "onPlayerEvent eventCode=" + eventCode);
            switch (eventCode) {
                case -99031:
                    // The animation starts only for event -99031 when its int_data equals 3.
                    if (bundle.getInt("int_data") == 3) {
                        presenter.startPlayAnim(ivAudioPlay, true);
                    }
                    break;
                // 播放结束
                case -99016:
                    presenter.startPlayAnim(ivAudioPlay, false);
                    break;
            }
        }
    };

    /**
     * @param context
     * @param mNodeBaseData
     * @param isfinish
     * @param nodeId
     * @param mWardList
     * @param nextData,     下一页面数据
     * @param position      点击哪个词汇位置
     */
    public static void actionLaunch(Activity context, NodeBaseData mNodeBaseData, int isfinish, String nodeId, ArrayList<Dict> mWardList, NextData nextData, int position, RewardRes res) {
        // The extra keys must match the ones read back in bundleData.
        Intent intent = new Intent(context, CheSynNewWordDetailActivity.class);
        intent.putExtra("nodeId", nodeId);
        intent.putExtra("nextData", nextData);
        intent.putExtra("isfinish", isfinish);
        // Passed as an ArrayList so it is Serializable; bundleData casts it back to List<Dict>.
        intent.putExtra("wardList", mWardList);
        intent.putExtra("position", position);
        // Written as a Parcelable and read back with getParcelableExtra.
        intent.putExtra("reward", res);
        intent.putExtra("nodeBaseData",mNodeBaseData);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_syn_activity_yuwen_newword_detail;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Missing int extras default to 0, so with no position the first word is opened.
        if (null != getIntent()) {
            nodeId = getIntent().getStringExtra("nodeId");
            isfinish = getIntent().getIntExtra("isfinish", 0);
            nextData = (NextData) getIntent().getSerializableExtra("nextData");
            mPosition = getIntent().getIntExtra("position", 0);
            mWardList = (List<Dict>) getIntent().getSerializableExtra("wardList");
            reward = getIntent().getParcelableExtra("reward");
            nodeBaseData = (NodeBaseData) getIntent().getSerializableExtra("nodeBaseData");
        }
    }

    @Override
    protected void init() {
        setOnBack();
        // Puts the Lottie icon on its last frame before any audio plays.
        ivAudioPlay.setProgress(1f);
        baseVideoView = findViewById(R.id.baseVideoView);
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        // The presenter must be attached before the first getWordDetail call below.
        presenter.attachView(this,this);
        // Shows the complete button right away if every word in the list already has a nonzero
        // state.
        setCompleteBtnIsShow();
        // Created before the first detail request because the reply auto-plays audio through this
        // player.
        avPlayer = new AVPlayer();
        // Requires a non-null mWardList and an mPosition inside its bounds; otherwise get throws
        // here.
        requestWordDetail(true, mWardList.get(mPosition).id, mPosition);
    }

    @Override
    public void onDictDetail(List<WordInfo> mData, int mPosition) {
        this.miscList = mData;
        this.mPosition = mPosition;
        multiPosition = 0;
        isSwithMultWord = false;
        // A newly loaded word starts scrolled to the top.
        mScrollView.scrollTo(0, 0);
        setWordData();//设置视图
        // Runs after rendering, and submits nothing if this word's state is already 1.
        postStudyRec();//提交记录
    }

    //提交学习记录完成
    @Override
    public void subStudyRecComplete(StudyRec record, @Nullable RewardRes rewardRes) {
        // A null record is ignored, so the word stays unmarked and can be submitted again on the
        // next visit.
        if (record == null) {
            return;
        }
        // Only the record that completes the node carries a reward worth keeping; it replaces the
        // reward from the intent and posts the day-complete event.
        if (record.progress == 100) {
            reward = rewardRes;
            RxBus.getDefault().post(new EvClassDayStudyComp());
        }
        Map<String, String> extraInfo = record.extraInfo;
        // Position and dict id come back from the extraInfo set in postStudyRec, so the right word
        // is marked even if the user has moved to another word since.
        int mPosition = AppUtil.string2Int(extraInfo.get("mPosition"));
        String dictId = extraInfo.get("dictId");

        mWardList.get(mPosition).state = 1;//设置本地成功
        // Code 0 carries the dict id and the current reward.
        RxBus.getDefault().post(new EvStudySingleWord(dictId, reward, 0));

        // Marking this word may have been the last missing one, so the button state is computed
        // again.
        setCompleteBtnIsShow();
    }

    private void postStudyRec() {
        Dict info = mWardList.get(mPosition);
        // A word submitted once is never submitted again, even when revisited with the previous or
        // next buttons.
        if (info.state == 1) {//已提交单词，就不再重复提交
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Sent along as extraInfo so that subStudyRecComplete can map the reply back to this word.
        map.put("mPosition", mPosition + "");
        map.put("dictId", info.id);

        MainLearn learn = new MainLearn();
        List<MainLearn> mainLearnList = new ArrayList<>();
        mainLearnList.add(learn);
        // The same MainLearn object is already in the list, so setting its id here is still
        // serialized below.
        learn.dictid = info.id;

        StudyRec studyRec = new StudyRec();
        studyRec.nodeid = nodeId;
        studyRec.minorlearntype = 3;
        studyRec.minorlearn = GsonUtil.GsonString(mainLearnList);
        studyRec.extraInfo = map;
        // Progress is 100 only when this word is the one unsubmitted entry; see
        // isLastWordComplete.
        studyRec.progress = isLastWordComplete() ? 100 : 0;
        studyRec.laststatus = isfinish;
        presenter.recordSubmitAnswer(false, true, studyRec);
    }

    private void requestWordDetail(boolean isLoading, String id, int position) {
        presenter.getWordDetail(isLoading, id, position);
    }

    @OnClick({R2.id.flPreWord, R2.id.flNextWord, R2.id.ivAudioPlay, R2.id.tvComplete})
    public void onClick(View view) {
        int id = view.getId();
        // All taps are ignored until the first word detail has arrived.
        if (null == miscList){
            return;
        }
        if (id == R.id.flPreWord) {
            // On the first word (mPosition 0) the index -1 fails the check and nothing is
            // requested.
            if (mPosition - 1 >= 0 && mPosition - 1 < mWardList.size()) {
                requestWordDetail(true, mWardList.get(mPosition - 1).id, mPosition - 1);
            }
        } else if (id == R.id.flNextWord) {
            // With 5 words and mPosition 4, 4 + 1 < 5 is false, so the last word has no next.
            if (mPosition >= 0 && mPosition + 1 < mWardList.size()) {
                requestWordDetail(true, mWardList.get(mPosition + 1).id, mPosition + 1);
            }
        } else if (id == R.id.ivAudioPlay) {
            // Replays the audio of the reading on screen, not of the first reading.
            autoPlayAudio(miscList.get(multiPosition).aurl);
        } else if (id == R.id.tvComplete) {
            // With isfinish 2 or more the page closes without showing a reward.
            if (isfinish >= 2) {
                finish();
                return;
            }
            // Pauses any video before the reward fragment covers the page.
            pauseOrPlayVideo(false);
            if (isRewardShow) {
                finish();
            } else {
                // With no reward, a stand-alone config is built with one button labelled 确定, not
                // in portrait and with a close button.
                if (null == reward || reward.isEmpty()) {
                    reward = new RewardRes();
                    List<RewardPageConfig> pageConfigList = new ArrayList<>();
                    RewardPageConfig config = new RewardPageConfig();
                    config.buttonText = "确定";
                    pageConfigList.add(config);
                    reward.isPortrait = false;
                    reward.isShowClose = true;
                    reward.pageConfigList = pageConfigList;
                } else {
                    // With a reward, its config gets the labels 再学一遍 and either nextData.nexttip
                    // or 去跟读 when there is no tip.
                    reward.getRewareConfig(false, true, "再学一遍", nextData != null && !TextUtils.isEmpty(nextData.nexttip) ? nextData.nexttip : "去跟读");
                }
                isRewardShow = true;
                // The fragment reports back through close and onButtonClick.
                creditsFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.clWordDetialContent, reward);
            }
        }
    }

    @Override
    protected void onResume() {
        // The page event is sent before super.onResume, while onPause sends it after
        // super.onPause.
        NodePageEvent.pageOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NodePageEvent.pageOnPause(nodeBaseData);
    }

    @Override
    public void resumeVideo() {
        // Keeps the video paused while the reward fragment is on screen.
        if (null != creditsFragment && creditsFragment.isAdded()) {
            return;
        }
        super.resumeVideo();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back leaves full screen instead of closing the page.
        if (vidoeIsFullScreen) {
            vidoeIsFullScreen = false;
            enterOrExitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != avPlayer) {
            avPlayer.destroy();
        }
        super.onDestroy();
    }

    private void setWordData() {
        // Renders miscList.get(multiPosition); a null entry leaves the previous views as they are.
        final WordInfo info = miscList.get(multiPosition);
        if (info == null){
            return;
        }
        ((MoeWordDetailPresenter) presenter).setMuiltPinying(llDuoyinzi, tvWord, miscList, multiPosition, view -> {
            int newPosition = (int) view.getTag();

            if (newPosition == multiPosition) {
                return;
            }
            isSwithMultWord = true;
            multiPosition = newPosition;

            setWordData();
        });
        presenter.setWordStruct(tvPinYin, tvBuSou, tvBiHua, tvJieGo, info);

        //自动播放发音
        if (TextUtils.isEmpty(info.vurl)) {// 有视频的不需要播放音频
            autoPlayAudio(info.aurl);
        } else {
            ivAudioPlay.setVisibility(TextUtils.isEmpty(info.aurl) ? View.GONE : View.VISIBLE);
        }

        // These sections are rebuilt on every reading switch, because each reading carries its own
        // uses, explanations and word groups.
        presenter.setApply(this, llApplyList, llApplyLabel, info);
        presenter.setExplan(this, llExplanList, llExplanLabel, info);
        presenter.setZCData(this, llGroupLabel, llWordGroup, info);

        if (isSwithMultWord) {// 切换的单词不需要更新以下视图，避免频繁刷新
            return;
        }

        // Navigation, video and progress depend only on the word, not on the reading, so they run
        // only when a new word is loaded.
        presenter.setNexOrPreWordIsShow(mPosition, mWardList.size(), flPreWord, flNextWord);

        setVideoInfo(info);

        //设置当前词汇相对总体的进度值
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(String.valueOf(mPosition + 1))
                .setForegroundColor(Color.parseColor("#FFDF47"))
                .append("/" + mWardList.size())
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create();
        tvWordProgress.setText(spannableStringBuilder);
    }

    private void setVideoInfo(WordInfo info) {
        // Pauses whatever was playing before either hiding the player or loading the next video.
        baseVideoView.pause();
        if (TextUtils.isEmpty(info.vurl)) {
            //如果没有视频就隐藏播放器
            flVideoContent.setVisibility(View.GONE);
        } else {
            flVideoContent.setVisibility(View.VISIBLE);
            DataSource dataSource = new DataSource();
            dataSource.setEnablePlayProgressCallBack(true);//开启播放进度回调
            dataSource.setData(info.vurl);

            //播放器控制层
            if (miniControllerCover == null) {
                miniControllerCover = new MiniControllerCover(mContext);
                mReceiverGroup = QkCoverGroupUtil.getWordCoverGroup(this, null, miniControllerCover);
                mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);//是否显示顶部标题栏
                mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", true);//是否显示小屏切换图标
                baseVideoView.setReceiverGroup(mReceiverGroup);
                baseVideoView.setEventHandler(onVideoViewEventHandler);
                baseVideoView.setOnPlayerEventListener(onPlayerEventListener);//设置监听器
                baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);//设置监听器
            }

            baseVideoView.setDataSource(dataSource);
            baseVideoView.start();
        }
    }

    /**
     * An empty URL hides the audio icon; otherwise the same avPlayer is reused and restarted with
     * the new source.
     */
    private void autoPlayAudio(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            ivAudioPlay.setVisibility(View.GONE);
        } else {
            ivAudioPlay.setVisibility(View.VISIBLE);
            DataSource ds = new DataSource();
            ds.setData(audioUrl);
            avPlayer.setOnPlayerEventListener(audioOnPlayEventListener);//添加音频播放监听器
            avPlayer.setDataSource(ds);
            avPlayer.start();
        }
    }

    @Override
    public void videoOnAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        super.videoOnAssistHandle(assist, eventCode, bundle);
        switch (eventCode) {
            //点击控制层全屏/退出全屏按钮触发
            case -104:
                if (vidoeIsFullScreen) {
                    vidoeIsFullScreen = false;
                    enterOrExitFullScreen();
                } else {
                    vidoeIsFullScreen = true;
                    enterOrExitFullScreen();
                }
                break;
            // 控制层返回按钮触发
            case -100:
                if (vidoeIsFullScreen) {
                    vidoeIsFullScreen = false;
                    enterOrExitFullScreen();
                }
                break;
            default://其他事件不处理
        }
    }

    @Override
    public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // 播放结束
            case -99016:
                if (vidoeIsFullScreen) {//播放结束退出全屏
                    vidoeIsFullScreen = false;
                    enterOrExitFullScreen();
                }
                break;
            case -99031:
                int current = bundle.getInt("int_data");
                if (current == 3) {
                    // On event -99031 with int_data 3, a hidden player is paused, so a word
                    // without video never keeps playing the old one.
                    if (flVideoContent.getVisibility() == View.GONE) {//播放器已隐藏时暂停播放
                        baseVideoView.pause();
                    }
                }
                break;
        }
    }

    /**
     * Switches which controller cover is visible and gesture-enabled; the full-screen cover is
     * created and added to mReceiverGroup only on first entry.
     */
    private void enterOrExitFullScreen() {
        if (vidoeIsFullScreen) {
            //进入全屏方向
            baseVideoView.enterFullScreen();
            //添加全屏状态的控制层监听器
            if (moeControllerCover == null) {
                moeControllerCover = new MoeControllerCover(mContext);
                mReceiverGroup.addReceiver("controller_cover", moeControllerCover);
            }
            if (miniControllerCover != null) {
                //移除小屏控制层监听
                miniControllerCover.setGestureEnable(false);
                miniControllerCover.getView().setVisibility(View.GONE);//强制设置为隐藏
            }
            moeControllerCover.setGestureEnable(true);
            moeControllerCover.getView().setVisibility(View.VISIBLE);//强制设置为显示
        } else {
            //退出全屏
            baseVideoView.exitFullScreen();
            if (null != miniControllerCover) {
                miniControllerCover.setGestureEnable(true);
                miniControllerCover.getView().setVisibility(View.VISIBLE);//强制设置为显示
                // After leaving full screen the small cover is shown with its controls collapsed.
                miniControllerCover.hideController();
            }
            if (null != moeControllerCover) {
                //移除全屏控制层监听
                moeControllerCover.setGestureEnable(false);
                moeControllerCover.getView().setVisibility(View.GONE);//强制设置为隐藏
            }
        }
    }

    @Override
    public String getFuncName() {
        // Returns null.
        return null;
    }

    //加载数据失败 结束页面
    @Override
    public void loadDataFail() {
        // Closes the page only when no word has loaded yet; a failed previous or next request
        // keeps the current word on screen.
        if (miscList == null) {
            this.finish();
        }
    }

    private void setCompleteBtnIsShow() {
        if (null == mWardList) {
            return;
        }

        // Returns at the first word still in state 0, so an empty list shows the button.
        for (Dict info : mWardList) {
            if (info.state == 0) {
                tvComplete.setVisibility(View.GONE);
                return;
            }
        }
        tvComplete.setSelected(true);
        tvComplete.setVisibility(View.VISIBLE);

    }

    //礼物页面点击关闭按钮
    @Override
    public void close() {
        // Clears the reward, posts event code 1 with no dict id and closes the page.
        reward = null;
        RxBus.getDefault().post(new EvStudySingleWord("", null, 1));
        finish();
    }

    @Override
    public void onButtonClick(int index) {

        // With a nonempty reward, button 0 posts code 2, resumes the video and keeps the page
        // open; otherwise it posts code 1 and opens nextData.url if there is one, or just
        // finishes.
        if (index == 0) {
            if (null != reward && !reward.isEmpty()) {//奖品
                RxBus.getDefault().post(new EvStudySingleWord("", null, 2));
            } else {
                RxBus.getDefault().post(new EvStudySingleWord("", null, 1));
                if (null != nextData && !TextUtils.isEmpty(nextData.url)) {
                    ComInterludeCommonActivity.actionLaunch(mContext, nextData);
                    finish();
                    return;
                }
                finish();
            }
            pauseOrPlayVideo(true);
            reward = null;
        } else if (index == 1) {
            //打开下一节点
            RxBus.getDefault().post(new EvStudySingleWord("", null, 1));
            ComInterludeCommonActivity.actionLaunch(mContext, nextData);
            reward = null;
            finish();
        }
    }

    private void pauseOrPlayVideo(boolean isPlay) {
        // Acts only when the video container is visible, which means the current word has a video.
        if (flVideoContent.getVisibility() != View.GONE && null != baseVideoView) { // 视频控件显示
            if (isPlay) {
                baseVideoView.resume();
            } else {
                baseVideoView.pause();
            }
        }
    }

    /**
     * 获取当前节点基本信息
     *
     * @return
     */
    @Override
    public NodeBaseData getNodeBaseData() {
        // The node info from the intent, also sent with the page pause event and with video
        // errors.
        return nodeBaseData;
    }

    /**
     * 单词提交学习列表记录之前判断该单词是否为最后一个提交的单词
     *
     * @return
     */
    private boolean isLastWordComplete() {
        // Counts the words already in state 1; with 5 words and 4 submitted, 5 - 1 == 4 is true,
        // so the current unsubmitted word completes the node.
        int total = mWardList.size(), completeSize = 0;
        for (Dict info : mWardList) {
            if (info.state == 1) {
                completeSize++;
            }
        }
        return ((total - 1) == completeSize);
    }

    /**
     * 上报学习节点 错误视频
     *
     * @param eventCode
     * @param bundle
     */
    @Override
    public void videoOnErrorEvent(int eventCode, Bundle bundle) {
        // A null bundle reports the error code with null message, id and URL.
        VideoErrorUtil.submitVideoError(nodeBaseData, eventCode,
                bundle == null ? null : bundle.getString("string_data"),
                bundle == null ? null : bundle.getString("video_id"),
                bundle == null ? null : bundle.getString("video_url"));
    }
}
