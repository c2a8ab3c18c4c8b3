/*
 * Runs a speaking practice where the learner pages through audio cards, listens to each card's
 * prompt, records an answer that the presenter scores, and then submits all scores together. init
 * wires the listeners, attaches the presenter and then requests the card data, and no click does
 * anything until onAudioPracticeCardDataCreate has stored that data. The card adapter, the
 * per-card recording paths and the answer list share card indices, and currentPlayWhichCard picks
 * which card is affected. Card prompts and recording playback go through the same presenter
 * player, so isCardOrRecord decides which UI the playback callbacks animate. After a submit, the
 * page either shows a reward fragment with retry and finish buttons or moves on to the next
 * lesson.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudySubRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.AnimatorCreator;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.com.ViewUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.injector.DaggerQuaActivityComponent;
import com.garrora.qingke.sdkmod.qua.ui.adapter.EngSpecialAudioPracticeCardAdapter;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaVegetableAudioPracticeContract;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.AudioPracticeCardRes;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetableAudioAnswerData;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesStudy;
import com.garrora.qingke.sdkmod.qua.ui.presenter.QuaVegetableAudioPracticePresenter;
import com.garrora.qingke.sdkmod.qua.ui.widget.CountDownProgressbar;
import com.garrora.qingke.sdkmod.qua.ui.widget.TouchCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Description: 蔬菜 音频题 语音识别
 */
@Route(path = "/qkqua/audiopractice")
public class QuaVegetableAudioPracticeActivity extends BaseQkActivity<QuaVegetableAudioPracticePresenter> implements QuaVegetableAudioPracticeContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {
    
    /**
     * These are the only two states updateCardUIForPlayingState acts on, and any other value
     * leaves the card unchanged.
     */
    private static final int ANIMATION_STATE_CARD_AUDIO_PLAYING       = 1;
    private static final int ANIMATION_STATE_CARD_AUDIO_PLAY_COMPLETE = 2;
    // header progress bar
    @BindView(R.id.pBarAnswerProgress)
    ProgressBar pBarAnswerProgress;
    @BindView(R.id.tvTitleProgressText)
    TextView    tvTitleProgressText;
    
    // card touch holder view
    @BindView(R.id.tcvCard)
    TouchCardView                    tcvCard;
    @BindView(R.id.ivLeftPageTurningArrow)
    AppCompatImageView               ivLeftPageTurningArrow;
    @BindView(R.id.ivRightPageTurningArrow)
    AppCompatImageView               ivRightPageTurningArrow;
    @BindView(R.id.ivMicrophone)
    AppCompatImageView               ivMicrophone;
    @BindView(R.id.tvSpecialAudioPracticeCommit)
    AppCompatImageView               tvSpecialAudioPracticeCommit;
    @BindView(R.id.ivRecordAudio)
    AppCompatImageView               ivRecordAudio;
    @BindView(R.id.consEngSpecialBottomContainer)
    ConstraintLayout                 consEngSpecialBottomContainer;
    @BindView(R.id.lavVoiceCircleWave)
    LottieAnimationView              lavVoiceCircleWave;
    @BindView(R.id.lottieScatterFlowers)
    LottieAnimationView              lottieScatterFlowers;
    @BindView(R.id.flFractionalResultAnimContainer)
    FrameLayout                      flFractionalResultAnimContainer;
    @BindView(R.id.tvFractionalResultText)
    AppCompatTextView                tvFractionalResultText;
    @BindView(R.id.rlAudioPracticeContainer)
    RelativeLayout                   rlAudioPracticeContainer;
    @BindView(R.id.countDownProgressbar)
    CountDownProgressbar             countDownProgressbar;
    @BindView(R.id.tlTitleLayout)
    RelativeLayout                   tlTitleLayout;
    @BindView(R.id.tvTitleBack)
    TextView                         tvTitleBack;
    /**
     * Set by the companion injector from the Intent and restored in bundleData after recreation.
     * It is passed to the presenter to fetch the cards and is put into the submission record.
     */
    @Autowired(desc = "课时的id", name = "nodeId", required = true)
    String                           nodeId;
    /**
     * Stays null until onAudioPracticeCardDataCreate runs, which is why the card listeners check
     * it before indexing.
     */
    public  List<AudioPracticeCardRes>                             audioPracticeCardResList;
    private VegetablesStudy                                        mAudioPracticeData;
    // 记录用户阅读情况的数据源
    private ArrayList<VegetableAudioAnswerData>                    vegetableAnswerDataList = new ArrayList<>(5);
    private EngSpecialAudioPracticeCardAdapter                     mCardAdapter;
    // 记录当前播放第几张卡
    private int currentPlayWhichCard = -1;
    /**
     * Holds the recording file path per card index and is created at the card count when the data
     * arrives, so it is null before that. A retry sets every entry to "".
     */
    private String[] mRecordAudioArrays;
    // 切换reward fragment 需要的数据
    private RewardRes           rewardRes;
    /**
     * Read by startsCardAudioPlaying, because a card prompt and a user recording are both played
     * through presenter.playCardAudio and only the prompt should animate the card's horn.
     */
    private boolean             isCardOrRecord = true; // true 卡片 false 录音
    /**
     * A tap replays audio only for the card already in front, so taps on cards behind it are
     * ignored. The recording button's animation is stopped because the shared player switches to
     * the prompt.
     */
    private final TouchCardView.OnItemClickListener mOnCardItemClickListener = (adapter, view, position, cardPosition) -> {
        if (audioPracticeCardResList == null || audioPracticeCardResList.size() <= cardPosition) {
            return;
        }
        if (tcvCard.getCurrentPos() == cardPosition) {
            currentPlayWhichCard = cardPosition;
            playCardAudio(audioPracticeCardResList.get(cardPosition).aurl);
            updateImagePlayingState(ivRecordAudio, false);
        }
    };
    
    @Override
    protected int initContentView() {
        return R.layout.qkqua_activity_vegetable_audio_practice;
    }
    
    @Override
    public void initInjector() {
        DaggerQuaActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }
    
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // After recreation the saved value overrides the injected one, and the second argument
        // keeps the injected value when the key is absent.
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getString("nodeId", nodeId);
        }
    }
    
    @Override
    protected void init() {
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setOnBack();        
        mCardAdapter = new EngSpecialAudioPracticeCardAdapter();
        mCardAdapter.setOnItemClickListener(mOnCardItemClickListener);
        tcvCard.setAdapter(mCardAdapter);
        // When the flower burst ends, the score badge animates out. This completes the chain
        // appear, then flowers, then disappear that execScoringAppearAnimator starts.
        lottieScatterFlowers.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                execScoringDisappearAnimator();
            }
        });
        // The view is attached before permission and data requests, so that presenter callbacks
        // have a view to call.
        presenter.attachView(this, this);
        // The speech engine and the network player are set up only inside the grant callback of
        // the record permission check.
        PermissionUtil.checkRecordPermission(this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                presenter.initAiLabAndNetAudioPlayer(QuaVegetableAudioPracticeActivity.this);
            }
        
            @Override
            public boolean permisstionDenied() {
                return false;
            }
        });
		
		tcvCard.addCardChangeListener(new TouchCardView.OnCardChangeListener() {
		    @Override
			public void onCardSelected(TouchCardView.CardHolder holder, int index, int position) {
                // 过滤越界的卡片位置
                if (audioPracticeCardResList == null || audioPracticeCardResList.size() <= position) {
                    return;
                }
                Logger.d("EngSpecialAudioPractice", "切换 当前卡片：" + position);
                // Selecting a card makes it the active card, switches the player back to prompt
                // mode and plays that card's audio automatically. It also updates the arrows and
                // stops any recording playback animation.
                currentPlayWhichCard = position;
                isCardOrRecord = true;
                presenter.playCardAudio(audioPracticeCardResList.get(position).aurl);
                updateCardSwitchButtonUIForVisibilityState(position);
                updateImagePlayingState(ivRecordAudio, false);
                // The playback button is shown only when this card already has a recording. It
                // stays hidden while the array is null before loading, or when the path is ""
                // after a retry.
                if (mRecordAudioArrays == null || TextUtils.isEmpty(mRecordAudioArrays[position])) {
                    ivRecordAudio.setVisibility(View.INVISIBLE);
                } else {
                    ivRecordAudio.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onCardUnSelected(TouchCardView.CardHolder holder, int index, int position) {
                // A card leaving the front has its horn stopped and its title turned back to
                // #4A4A4A.
                updateCardUIForPlayingState(holder, ANIMATION_STATE_CARD_AUDIO_PLAY_COMPLETE);
            }
            
            @Override
            public void onCardHide(TouchCardView.CardHolder holder, int index, int position) {
            
            }
        });
        // 请求题目数据
        presenter.getAudioPracticeCardData(nodeId);
	}
    
    /**
     * 只处理卡片的状态变化, 录音按钮的状态由 updateImagePlayingState() 处理.
     *
     * 卡片只会有两种状态, 正在播放 和 结束.
     * @param holder 卡片
     * @param state  播放状态
     */
    private void updateCardUIForPlayingState(TouchCardView.CardHolder holder, int state) {
        // The horn image must hold an AnimationDrawable or the cast throws. The playing state
        // starts the horn and sets the title to #80DE7F, and the complete state stops it and sets
        // #4A4A4A.
        if (state == ANIMATION_STATE_CARD_AUDIO_PLAYING) {
            ImageView ivHornAnimContainer = (ImageView) holder.getView(R.id.ivHornAnimContainer);
            AnimationDrawable animDrawable = (AnimationDrawable)ivHornAnimContainer.getDrawable();
            if (animDrawable != null && !animDrawable.isRunning()) {
                animDrawable.start();
            }
            TextView tvSpecialAudioCardTitle = (TextView) holder.getView(R.id.tvSpecialAudioCardTitle);
            tvSpecialAudioCardTitle.setTextColor(Color.parseColor("#80DE7F"));
        }else if (state == ANIMATION_STATE_CARD_AUDIO_PLAY_COMPLETE) {
            ImageView ivHornAnimContainer = (ImageView) holder.getView(R.id.ivHornAnimContainer);
            AnimationDrawable animDrawable = (AnimationDrawable)ivHornAnimContainer.getDrawable();
            if (animDrawable != null && animDrawable.isRunning()) {
                // setVisible with restart set to true resets the animation to its first frame
                // before stop, so the horn rests on frame one instead of a middle frame.
                animDrawable.setVisible(true, true);
                animDrawable.stop();
            }
            TextView tvSpecialAudioCardTitle = (TextView) holder.getView(R.id.tvSpecialAudioCardTitle);
            tvSpecialAudioCardTitle.setTextColor(Color.parseColor("#4A4A4A"));
        }
    }
    
    /**
     * The start and stop paths are guarded by isRunning, so repeated calls leave the drawable as
     * it is. A view without an AnimationDrawable throws at the cast.
     */
    private void updateImagePlayingState(ImageView view, boolean start) {
        AnimationDrawable animDrawable = (AnimationDrawable)view.getDrawable();
        if (start) {
            // 开始动画
            if (animDrawable != null && !animDrawable.isRunning()) {
                animDrawable.start();
            }
        } else {
            if (animDrawable != null && animDrawable.isRunning()) {
                animDrawable.setVisible(true, true);
                animDrawable.stop();
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nodeId", nodeId);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // This can report a null node when the page is paused before the data has loaded.
        NodePageEvent.pageOnPause(mAudioPracticeData);
    }
    
    @OnClick({R.id.ivLeftPageTurningArrow, R.id.ivRightPageTurningArrow, R.id.ivMicrophone, R.id.ivRecordAudio,
            R.id.tvSpecialAudioPracticeCommit})
    public void onViewClicked(View view) {
        // Every button depends on the loaded data, so clicks are ignored until
        // onAudioPracticeCardDataCreate runs.
        if (mAudioPracticeData == null) {
            // 数据还没加载回来, 不允许交互
            return;
        }
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.ivLeftPageTurningArrow) {
            // 左划
            cardPageTurning(-1);
        } else if (viewId == R.id.ivRightPageTurningArrow) {
            // 右滑
            cardPageTurning(1);
        } else if (viewId == R.id.ivMicrophone) {
            // 开始评测
            startRecordAndScore();
            // The playback button of an earlier recording is stopped and hidden while a new
            // recording is made, and onAudioRecordingCreated shows it again.
            updateImagePlayingState(ivRecordAudio, false);
            ivRecordAudio.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.ivRecordAudio) {
            // 播放录音
            playRecordAudio();
        } else if (viewId == R.id.tvSpecialAudioPracticeCommit) {
            // 提交答案
            onClickCommitButton();
        }
    }
    
    /**
     * Recording and playback are paused first. The submit happens only when every card has an
     * answer, and otherwise the tap does nothing.
     */
    private void onClickCommitButton() {
        // 暂停所有正在播放的音频
        presenter.pauseAiLabRecord();
        presenter.pauseCardAudioPlay();
        if (mAudioPracticeData == null || audioPracticeCardResList == null) {
            MessageToast.showToast("数据异常，无法提交答案");
            return;
        }
        if (isDataCanBeSubmitted()) {
            // 提交数据
            submitVideoAnswerData(100, vegetableAnswerDataList);
        }
    }
    
    // 提交作答数据
    private void submitVideoAnswerData(int progress, List<VegetableAudioAnswerData> dataList) {
        // Builds the record from the loaded lesson ids with type 11 and the answer list as a JSON
        // string. The params then get rtype "2" and laststatus taken from isfinish, so after a
        // retry has set isfinish to 2, laststatus is "2".
        StudySubRec audioPracticeRec = StudySubRec.getCommStudyRec(mAudioPracticeData.packetid, mAudioPracticeData.lessonid, nodeId);
        audioPracticeRec.progress = progress;
        audioPracticeRec.minorlearntype = 11;
        audioPracticeRec.minorlearn = GsonUtil.GsonString(dataList);
        TreeMap<String, String> params = audioPracticeRec.getSubmitParam();
        // 添加 rtype 标识
        params.put("rtype", "2");
        params.put("laststatus", mAudioPracticeData == null ? "0" : String.valueOf(mAudioPracticeData.isfinish));
        presenter.submitVideoPracticeData(params);
    }
    
    private boolean isDataCanBeSubmitted() {
        // Only the counts are compared, so five cards need five answer entries. That holds because
        // rescoring replaces an entry instead of adding one.
        return vegetableAnswerDataList.size() == audioPracticeCardResList.size();
    }
    
    @Override
    public void stopCardAudioPlaying() {
        // This targets the card in currentPlayWhichCard, not necessarily the front card, because
        // that is the card whose audio was started.
        TouchCardView.CardHolder cardHolderByAdapterPos = tcvCard.getCardHolderByAdapterPos(currentPlayWhichCard);
        updateCardUIForPlayingState(cardHolderByAdapterPos, ANIMATION_STATE_CARD_AUDIO_PLAY_COMPLETE);
    }
    
    @Override
    public void startsCardAudioPlaying() {
        // Only prompt playback animates the card, and playing a recording leaves the horn still.
        if (isCardOrRecord) {
            TouchCardView.CardHolder cardHolderByAdapterPos = tcvCard.getCardHolderByAdapterPos(currentPlayWhichCard);
            updateCardUIForPlayingState(cardHolderByAdapterPos, ANIMATION_STATE_CARD_AUDIO_PLAYING);
        }
    }
    
    private boolean isNecessaryComplete(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * isCardOrRecord is cleared before playing so that startsCardAudioPlaying skips the horn. The
     * path comes from the current card's slot and is reached only while the button is visible.
     */
    private void playRecordAudio() {
        isCardOrRecord = false;
        stopCardAudioPlaying();
        presenter.playCardAudio(mRecordAudioArrays[currentPlayWhichCard]);
        updateImagePlayingState(ivRecordAudio, true);
    }
    
    private void startRecordAndScore() {
        // Does nothing when there are no cards. Otherwise, once storage permission is granted, the
        // presenter records and scores against the front card's position and title.
        if (AppUtil.isEmptyColls(audioPracticeCardResList)) return;
        PermissionUtil.checkSdcardPermission(true, this,
                new PermissionListener() {
                    @Override
                    public void permisstionGrant() {
                        presenter.startRecordAndScore(tcvCard.getCurrentPos(),
                                audioPracticeCardResList.get(tcvCard.getCurrentPos()).title);
                    }

                    @Override
                    public boolean permisstionDenied() {
                        return false;
                    }
                },null,null);

    }
    
    // <editor-fold desc="动画">
    private void updateAnswerProgress(ProgressBar pBarAnswerProgress, TextView tvTitleProgressText, int readCount, int totalCount) {
        tvTitleProgressText.setText(getString(R.string.qkqua_special_answer_progress_placeholder, readCount, totalCount));
        // Uses float division to scale to the bar's maximum. For example, 3 of 5 with a max of 100
        // gives 60, animated over 1000 ms. A total of 0 would produce NaN, which the cast turns
        // into 0.
        int toProgress = (int)(readCount / (float)totalCount * pBarAnswerProgress.getMax());
        AnimatorCreator.execProgressAnim(pBarAnswerProgress, toProgress, 1000).start();
    }
    
    private void execScoringAppearAnimator() {
        // The flower view and the score badge are made visible, and the badge animates in. Once it
        // ends, the flowers play, and their listener from init starts the disappear animation.
        ViewUtils.setViewVisibility(lottieScatterFlowers, View.VISIBLE);
        ViewUtils.setViewVisibility(flFractionalResultAnimContainer, View.VISIBLE);
        AnimatorCreator.getScoringAppearAnimator(flFractionalResultAnimContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Listeners are removed so that each animator's end handler runs only once.
                animation.removeAllListeners();
                if (lottieScatterFlowers != null && !lottieScatterFlowers.isAnimating()) {
                    lottieScatterFlowers.playAnimation();
                }
            }
        }).start();
    }
    
    @Override
    public void execScoringDisappearAnimator() {
        // The badge is forced visible before animating it out, and it is set INVISIBLE only when
        // that animation ends.
        ViewUtils.setViewVisibility(flFractionalResultAnimContainer, View.VISIBLE);
        AnimatorCreator.getScoringDisappearAnimator(flFractionalResultAnimContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
                if (flFractionalResultAnimContainer != null) {
                    ViewUtils.setViewVisibility(flFractionalResultAnimContainer, View.INVISIBLE);
                }
            }
        }).start();
    }
    
    @Override
    public void execMicrophoneWaveAnim() {
        // 执行话筒音波背后的动画，如果正在执行的话，就不执行了
        if (!lavVoiceCircleWave.isAnimating()) {
            // The wave and the countdown bar start together, and a second call while the wave is
            // animating starts neither of them again.
            lavVoiceCircleWave.playAnimation();
            countDownProgressbar.setVisibility(View.VISIBLE);
            countDownProgressbar.start();
        }
    }
    
    @Override
    public void clearMicrophoneWaveAnim() {
        // The wave is jumped to its last frame before being stopped, and the countdown is stopped
        // and hidden.
        lavVoiceCircleWave.setProgress(1f);
        lavVoiceCircleWave.pauseAnimation();
        lavVoiceCircleWave.cancelAnimation();
        countDownProgressbar.stop();
        countDownProgressbar.setVisibility(View.INVISIBLE);
    }
    
    // </editor-fold>
    
    /**
     * 点击左右，切换卡片
     * @param pageTurning 切换页
     */
    private void cardPageTurning(final int pageTurning) {
        // Only 1 and -1 move the stack, and any other value is ignored.
        if (pageTurning == 1) {
            tcvCard.next();
        } else if (pageTurning == -1) {
            tcvCard.pre();
        }
    }
    
    private void playCardAudio(String url) {
        // Sets prompt mode so that the playback-start callback animates the card horn.
        isCardOrRecord = true;
        presenter.playCardAudio(url);
    }
    
    @Override
    public void onAudioPracticeCardDataCreate(VegetablesStudy audioPracticeData) {
        // The data is stored before the checks, so clicks are enabled even when there are no
        // cards. In that case the adapter stays empty and mRecordAudioArrays stays null.
        mAudioPracticeData = audioPracticeData;
        if (mAudioPracticeData.resource == null) return;
        audioPracticeCardResList = mAudioPracticeData.resource.card;
        if(AppUtil.isEmptyColls(audioPracticeCardResList)) return;
        mCardAdapter.setList(audioPracticeCardResList);
        // 初始化数组，然后直接更新进度
        mRecordAudioArrays = new String[audioPracticeCardResList.size()];
        // Progress starts from the answers already held, which is 0 of the card count on the first
        // load.
        updateAnswerProgress(pBarAnswerProgress, tvTitleProgressText, vegetableAnswerDataList.size(), audioPracticeCardResList.size());
    }
    
    @Override
    public void submitAnswerError(String msg) {
        MessageToast.showToast(msg);
    }
    
    @Override
    public void submitAnswerSuccess(RewardRes rewardRes) {
        this.rewardRes = rewardRes;
        if (mAudioPracticeData != null) {
            // The completion event is posted only while isfinish is not 2. Because a retry sets it
            // to 2, a second submit after a retry posts nothing.
            if (mAudioPracticeData.isfinish != 2) {
                // 还是答题中的状态
                RxBus.getDefault().post(new EvClassDayStudyComp());
            }
        }
        // With no reward object, or no credits and a null reward, the page goes straight to the
        // next lesson. Otherwise the reward fragment's buttons come back through onButtonClick.
        if (rewardRes == null || (rewardRes.credits <= 0 && rewardRes.reward == null)) {
            goToNextStudyLesson();
            return;
        }
        showRewardFragment();
    }
    
    private void showRewardFragment() {
        if (rewardRes == null) return;
        rewardRes.isPortrait = false;
        rewardRes.isShowClose = true;
        List<RewardPageConfig> configList = new ArrayList<>();
        RewardPageConfig continueTest = new RewardPageConfig();
        continueTest.buttonText = "再练一次";
        continueTest.buttonTextColor = RewardPageConfig.whiteColor;
        continueTest.buttonBgColor = RewardPageConfig.yellowColor;
        RewardPageConfig finishTest = new RewardPageConfig();
        finishTest.buttonText = "完成";
        finishTest.buttonTextColor = RewardPageConfig.whiteColor;
        finishTest.buttonBgColor = RewardPageConfig.blueColor;
        // The list order fixes the button indices, with the retry config at index 0 and finish at
        // index 1, which matches the check in onButtonClick.
        configList.add(continueTest);
        configList.add(finishTest);
        rewardRes.pageConfigList = configList;
        ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.flRewardLayout, rewardRes);
    }
    
    @Override
    public void onAudioRecordingCreated(AilabResultEntity result) {
        // The score is keyed by the front card's rawid, while the path and the completion flag go
        // to currentPlayWhichCard. These line up because selecting a card sets both.
        VegetableAudioAnswerData vegetableAudioAnswerData = new VegetableAudioAnswerData(audioPracticeCardResList.get(tcvCard.getCurrentPos()).rawid, String.valueOf(result.score));
        // 存储当前的作答成绩
        int indexOfIndex = vegetableAnswerDataList.indexOf(vegetableAudioAnswerData);
        if (indexOfIndex != -1) {
            vegetableAnswerDataList.set(indexOfIndex, vegetableAudioAnswerData);
        } else {
            vegetableAnswerDataList.add(vegetableAudioAnswerData);
        }
        // 保存录音路径
        mRecordAudioArrays[currentPlayWhichCard] = result.wavPath;
        updateScoringUI(result.score);
        ivRecordAudio.setVisibility(View.VISIBLE);
        execScoringAppearAnimator();
        // 标记卡片已阅读
        AudioPracticeCardRes cardData = mCardAdapter.getItemData(currentPlayWhichCard);
        // completeState 1 marks the card as done for the adapter's view, and notifyItemChanged
        // redraws that one card. A retry clears it back to 0.
        cardData.completeState = 1;
        mCardAdapter.notifyItemChanged(currentPlayWhichCard);
        // 更新底部按钮 是否显示提交状态
        updateAnswerProgress(pBarAnswerProgress, tvTitleProgressText, vegetableAnswerDataList.size(), audioPracticeCardResList.size());
        updateCommitButtonShowState();
    }
    
    @Override
    public void onCardAudioPlayCompleted() {
        stopCardHornAnimation();
        // When playback finishes, both the card horn and the recording button's animation stop,
        // whichever one was playing.
        updateImagePlayingState(ivRecordAudio, false);
    }
    
    private void stopCardHornAnimation() {
        TouchCardView.CardHolder cardHolderByAdapterPos = tcvCard.getCardHolderByAdapterPos(currentPlayWhichCard);
        updateCardUIForPlayingState(cardHolderByAdapterPos, ANIMATION_STATE_CARD_AUDIO_PLAY_COMPLETE);
    }
    
    // <editor-fold desc="update ui method">
    private void updateScoringUI(int scoring) {
        // The threshold is 80 inclusive. A score of 79 shows the keep-trying text and background
        // with the ordinary sound, and 80 shows the great text with the box-opening sound.
        if (scoring < 80) {
            tvFractionalResultText.setText(getString(R.string.qkqua_special_scoring_down_to_80, scoring));
            tvFractionalResultText.setBackgroundResource(R.drawable.qkqua_bg_keep_try_answer);
            // 播放音效
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/qua/ordinary.mp3"));
        } else {
            tvFractionalResultText.setText(getString(R.string.qkqua_special_scoring_up_to_80, scoring));
            tvFractionalResultText.setBackgroundResource(R.drawable.qkqua_bg_great_answer);
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/qua/boxopening.mp3"));
        } 
    }
    
    private void updateCommitButtonShowState() {
        // The commit button appears only when every card has an answer and uses GONE otherwise, so
        // it takes no space in the layout.
        ViewUtils.setViewVisibility(tvSpecialAudioPracticeCommit, vegetableAnswerDataList.size() == audioPracticeCardResList.size() ? View.VISIBLE : View.GONE);
    }
    
    private void updateCardSwitchButtonUIForVisibilityState(int position) {
        // With 5 cards, position 0 hides the left arrow, position 4 hides the right arrow, and
        // positions in between show both. A single card hides both arrows.
        ViewUtils.setViewVisibility(ivLeftPageTurningArrow, position == 0 ? View.INVISIBLE : View.VISIBLE);
        ViewUtils.setViewVisibility(ivRightPageTurningArrow, (position == audioPracticeCardResList.size() - 1) ? View.INVISIBLE : View.VISIBLE);
    }
    // </editor-fold>
    
    // <editor-fold desc="跳转下一页">
    
    /**
     * 跳转下一课学习
     */
    private void goToNextStudyLesson() {
        // The interlude screen for the next lesson is launched only when nextdata exists, and the
        // activity finishes either way.
        if (mAudioPracticeData != null && mAudioPracticeData.nextdata != null) {
            ComInterludeCommonActivity.actionLaunch(mContext, mAudioPracticeData.nextdata);
        }
        finish();
    }
    // </editor-fold>
    
    @Override
    public void close() {
        this.finish();
    }
    
    @Override
    public void onButtonClick(int buttonIndex) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Index 0 is retry, which sets isfinish to 2 and clears answers, recordings and completion
        // flags. It then returns to the first card, resets the progress to 0, and hides the commit
        // button.
        if (buttonIndex == 0) {
            // 再练一次
            mAudioPracticeData.isfinish = 2;
            vegetableAnswerDataList.clear();
            clearRecordAudioArray();
            clearCompleteState();
            tcvCard.setCurrent(0);
            updateAnswerProgress(pBarAnswerProgress, tvTitleProgressText, vegetableAnswerDataList.size(), audioPracticeCardResList.size());
            updateCommitButtonShowState();
        } else {
            // 直接前往下一页
            goToNextStudyLesson();
        }
    }
    
    private void clearRecordAudioArray() {
        // Entries are set to "", not null, so that the TextUtils.isEmpty check in onCardSelected
        // hides the playback button.
        if (mRecordAudioArrays != null && mRecordAudioArrays.length != 0) {
            int length = mRecordAudioArrays.length;
            for (int i = 0; i < length; i++) {
                mRecordAudioArrays[i] = "";
            }
        }
    }
    
    private void clearCompleteState() {
        int itemCount = mCardAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            AudioPracticeCardRes cardData = mCardAdapter.getItemData(i);
            // Null items are skipped, and this only resets the flag without notifying the adapter.
            if (cardData != null) {
                cardData.completeState = 0;
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Listeners and animations are stopped before super.onDestroy so that no callback touches
        // the views afterwards. Each view is null-checked first.
        if (lottieScatterFlowers != null) {
            lottieScatterFlowers.removeAllAnimatorListeners();
            lottieScatterFlowers.cancelAnimation();
        }
        if (lavVoiceCircleWave != null) {
            lavVoiceCircleWave.removeAllAnimatorListeners();
            lavVoiceCircleWave.cancelAnimation();
        }
        if (ivRecordAudio != null) {
            AnimationDrawable animDrawable = (AnimationDrawable)ivRecordAudio.getDrawable();
            if (animDrawable != null) {
                animDrawable.stop();
            }
        }
        if (countDownProgressbar != null) {
            countDownProgressbar.stop();
        }
        super.onDestroy();
    }
    
    
    @Override
    public NodeBaseData getNodeBaseData() {
        // Returns null until the card data has loaded.
        return mAudioPracticeData;
    }
    
    @Override
    public String getFuncName() {
        return null;
    }
}
