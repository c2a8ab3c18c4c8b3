/*
 * Runs the video side of an AI live lesson with two BaseVideoView players: the main one carries
 * the lesson, and the second one plays short clips such as halftime loops and right/wrong
 * follow-ups, swapped in by toggling visibility. aiLiveCourseInfo loads the lesson data and builds
 * a map of interaction marks keyed by second. It then either offers to resume a replay or
 * positions a live lesson from the server timeline. From then on the main player's progress
 * callback looks up each new whole second in that map and opens the matching interaction: an RN
 * question page, a halftime cover, a knock, or a contest. Answer, accuracy and submit callbacks
 * from the activity pick and start the follow-up clip, then hand playback back to the main player.
 * Flags such as isPlayingSlices, isVideoStop, rnRemoveStartReplay and remainingTime tie these
 * paths to the lifecycle calls onStop, onResume and onDestory.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbas.bse.util.VideoPrograssUtil;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.pbs.assist.OnVideoViewEventHandler;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiver;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.receiver.OnReceiverEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.db.RnAnswerDbFactory;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.LiveInfoDao;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiVideoMark;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveHalfTime;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveStudyRecord;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveRNAnswerRightNum;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.VideoMarkListData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveArenaEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKGroupingEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionAccuracyEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionStartEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveCommitAnswer;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveDetailData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveGetCorrectRate;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.Question;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.RnCommitAnswerDialog;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover.AILiveErrorCover;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover.HalfTimeCover;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover.JumpSlicesCover;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover.ReceiverGroupManager;
import com.garrora.qingke.sdkmod.rn.ui.ailive.dialog.LiveDeviceLoginDialog;
import com.cyvitec.tiku.core.util.CollectionUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds no views of its own; every player, cover, chat list and dialog it touches comes in through
 * the constructor or is reached through activity and liveAICourseProcess, and both players are
 * configured as soon as an instance is built.
 */
public class LiveAiCourseVideoProcess {

    /**
     * aiLiveCourseInfo copies roomId, nodeId, packetId, classId and lessonId from the detail data;
     * they are null until then and feed storage keys, submit calls and outgoing messages.
     */
    public String cid, classId, lessonId, packetId, nodeId, roomId;//互动直播部分参数
    private RnLiveAICourseActivity activity;
    /**
     * Becomes 5 only when packSuperAreanData finds arena data with a real id and a non-empty
     * answer list; showRnFragment and removeRnContent put it back to 0 after use.
     */
    private int videoType;
    private AILiveArenaEntity arenaEntity;
    private AIMsgPKGroupingEntity groupingEntity;
    private AiLiveDetailData aiLiveDetailData;
    /**
     * isShowHalfTime is raised by showHalfTime and lowered when a halftime_cover receiver is
     * removed from either group; isBackVideo is true when the detail state is above 2 and switches
     * most methods into replay behaviour.
     */
    public boolean isShowHalfTime, isBackVideo;
    private AiLiveGetCorrectRate aiLiveGetCorrectRate;
    private LiveRNAnswerRightNum answerRightNumBean;
    private AIMsgRnQuestionStartEntity startEntity;
    /**
     * Interaction marks keyed by their times second, so getTimeMarkQue can fetch a mark for
     * exactly one second; when two marks share a second, the later put replaces the earlier.
     */
    private SparseArray<VideoMarkListData> aiMarks;
    /**
     * Replay marks keyed by their time, handed to the main receiver group under "data_video_marks"
     * for its controls.
     */
    private SparseArray<AiVideoMark> aiVideoMarks;
    private AIMsgRnQuestionAccuracyEntity msgRnQuestionAccuracyEntity;
    /**
     * Answers from the most recent rnAnswerCom call; only the first entry is sent in the submit
     * entity and read for the right/wrong streak.
     */
    private List<AiClassComQue> answerQue = new ArrayList<>();
    /**
     * Question id to answer, seeded from the server record and grown by rnAnswerCom; it prefills
     * the RN page and makes sure a question earns credits once.
     */
    private LinkedHashMap<String,AiClassComQue>beforeAnswerQue = new LinkedHashMap<>();
    /**
     * The interaction currently in progress; answer, accuracy and notice callbacks compare their
     * mark id with it and ignore mismatches, and onStop clears it in live mode.
     */
    private VideoMarkListData aiClassMark = null;
    /**
     * isSeekback allows one correction seek when progress runs past the total, and the error cover
     * re-arms it; isBulletShow mirrors the bullet toggle into liveAICourseProcess.
     */
    private boolean  isSeekback = true, isBulletShow = true;
    /**
     * currpos is the last whole second the main progress listener handled, and -1 makes the next
     * callback be handled whatever second it reports; watchTime counts seconds advanced since the
     * last successful record submit.
     */
    private int currpos = -1, watchTime = 0, starttime, endtime, videoDuration, donerate, icredit, isDonerate;
    /**
     * watchDone stays true until setProgress has submitted the completion record once;
     * isSubmitSuccess lets closeLiveRoom report completion without recomputing.
     */
    private boolean watchDone = true, isSubmitSuccess = false,isChatViewHided;
    boolean isShowRN;
    private String studyRecordDoneKey, rightCountKey;
    /**
     * Credits passed to the RN page; the starting 200 is replaced by icredit whenever a
     * non-contest page opens.
     */
    private int totalCredit = 200,otherVideoWindow, baseVideoWindow, otherVideoPosition;
    /**
     * vtime is the server's earlier watched time added to watchTime in completion checks; systime
     * is the server clock from the latest timeline.
     */
    private long vtime, systime, serverWatchTime;
    private int answerRightCount = 0, isRight;
    private int consecutiveRightMessage;
    private String rnAnswerMarkId, videoUniqueKey;
    boolean isJumpSliceShow;
    /**
     * rnRemoveStartReplay false means the next play request coming from an RN dismiss or halftime
     * removal is swallowed once; isRendereSourseOk turns true on prepare and false when a new
     * source is set, and background sync only repositions when it is true.
     */
    private boolean isVideoStop,rnRemoveStartReplay = true, isPlayingSlices, isRendereSourseOk;
    BaseVideoView baseVideoView,otherVideoView;
    private ReceiverGroup mReceiverGroup,otherReceiverGroup;
    /**
     * remainingTime is how far into the current interaction the user already was when the lesson
     * was rejoined; it is passed to the next RN page, halftime or knock and then zeroed.
     */
    private int remainingTime = 0, curtime=0,baseVideoPosition;
    LottieAnimationView caTransitionLottie;
    private LiveAICourseProcess liveAICourseProcess;
    /**
     * Created lazily by showTakeUpDialog and dropped in onStop and onDestory, so a new one with a
     * fresh listener is built after returning.
     */
    private RnCommitAnswerDialog takeUpDialog;
    /**
     * The main lesson source built by initPlay; kept so the main player can be pointed back to it
     * after an appended clip is removed.
     */
    private DataSource dataSource;
    private List<VideoMarkListData> aiClassMarks;
    private SettingPrefHelper settingPrefHelper;
    private boolean userPause;
    private boolean hasStart;
    private int curPosition;
    /**
     * True while the main player's error cover is up, so handleVideoMark does not push a second
     * network error state onto it.
     */
    private boolean errorCoverIsShow = false;
    boolean isBottomSeekbarShow;
    private ExitTrainingDialog exitDialog;
    /**
     * Main-looper handler for the delayed seeks and the one-second rate check; onDestory nulls it,
     * which is why each post first checks for null.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private boolean isLandscape;
    /**
     * Players are set up right here, so both views must already carry ConstraintLayout params,
     * which updateVideo casts, and activity must be able to supply receiver groups.
     */
    public LiveAiCourseVideoProcess(LiveAICourseProcess liveAICourseProcess, RnLiveAICourseActivity activity,BaseVideoView baseVideoView,BaseVideoView otherVideoView,LottieAnimationView caTransitionLottie) {
        this.liveAICourseProcess = liveAICourseProcess;
        this.activity = activity;
        this.baseVideoView = baseVideoView;
        this.otherVideoView = otherVideoView;
        this.caTransitionLottie = caTransitionLottie;
        settingPrefHelper = SettingPrefHelper.getInstance();
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        // The main group starts with clicks and gestures off; aiLiveCourseInfo turns clicks back
        // on once lesson data has arrived.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(activity);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture_enable", false);//主屏是否要关闭手势控制
        mReceiverGroup.getGroupValue().putBoolean("controller_click_enable", false);//关闭整个receiver上的点击控制，包括手势
        baseVideoView.setReceiverGroup(mReceiverGroup);
        setBaseVideoEvent(baseVideoView);
        baseVideoView.setRenderType(0);
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_16_9);
        // Start in the fill-parent layout; a later call with false switches to the boxed portrait
        // layout.
        updateVideo(true);
        baseVideoView.setKeepScreenOn(true);
        setOtherVideoEvent(otherVideoView);
        // Reacts to the halftime cover leaving the main group, the case where no loop clip was
        // available and the cover sat on the main player.
        mReceiverGroup.addOnReceiverGroupChangeListener(new IReceiverGroup.OnReceiverGroupChangeListener() {
            @Override
            public void onReceiverAdd(String key, IReceiver iReceiver) {
                Logger.d(TAG,"添加receiver="+iReceiver.getKey());
            }

            @Override
            public void onReceiverRemove(String key, IReceiver iReceiver) {
                Logger.d(TAG,"移除receiver="+iReceiver.getKey());
                // Restores the main view and clears clip state before deciding on resume, so even
                // a swallowed or backgrounded case leaves the screen consistent.
                if (key.equals("halftime_cover")){
                    isShowHalfTime = false;
                    otherVideoView.stop();
                    otherVideoView.setVisibility(View.INVISIBLE);
                    otherVideoView.releaseMediaSource();
                    baseVideoView.setVisibility(View.VISIBLE);
                    isPlayingSlices = false;
                    liveAICourseProcess.reSetWindowState();
                    remainingTime=0;
                    if (isVideoStop) return;//说明退出后台了 就直接return不播放
                    // A false flag was set by stopAllBeforeState during a reconnect; consuming it
                    // here lets restoreVideoProgress choose the resume point instead of this
                    // handler.
                    if (!rnRemoveStartReplay) {
                        rnRemoveStartReplay = true;
                        return;
                    }
                    if (baseVideoView.isInPlaybackState()) {
                        baseVideoView.start();
                        Logger.d(TAG, "直播中课中休息播放完成 播放器重新start()");
                    } else {
                        // replayBaseVideoPlayer returns true when it only had to start an idle
                        // player, in which case the replay log is skipped.
                        if(replayBaseVideoPlayer(3)){
                            return;
                        }
                        Logger.d(TAG, "直播中课中休息播放完成 播放器重新rePlay=");
                    }
                }
            }
        });
    }
    /**
     * Live mode only: reloads the saved right-answer streak stored under kind 112 so the streak
     * survives leaving and rejoining the lesson.
     */
    private void initAnswerRight() {
        if(!isBackVideo) {
            rightCountKey = "ailive_class_" + packetId + "_" + lessonId + UserInfoCache.getInstance().getCurrUid();
            String liveInfo = RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class).getLiveInfo(112, packetId, lessonId);
            Logger.i("getAnswerRightCount", "initAnswerRight json : " + liveInfo);
            if (!TextUtils.isEmpty(liveInfo)) {
                answerRightNumBean = GsonUtil.GsonToBean(liveInfo, LiveRNAnswerRightNum.class);
            }
        }
    }

    /**
     * The clip player uses the lighter receiver group and hands control back to the main player
     * when a clip finishes or a halftime ends.
     */
    private void setOtherVideoEvent(BaseVideoView otherVideoView) {
        otherVideoView.setRenderType(0);
        otherVideoView.setAspectRatio(AspectRatio.AspectRatio_16_9);
        otherReceiverGroup = ReceiverGroupManager.get().getLiteReceiverGroup(activity);
        otherReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        otherReceiverGroup.getGroupValue().putBoolean("controller_gesture_enable", false);
        otherVideoView.setReceiverGroup(otherReceiverGroup);
        otherVideoView.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    case -99031://状态改变
                        int vState = bundle.getInt("int_data");
                        // When a state change reports 3 while the app is in the background or this
                        // view is hidden, the clip is paused at once so it does not play unseen.
                        if (vState == 3) {
                            if (isVideoStop||otherVideoView.getVisibility()!=View.VISIBLE){//说明退出后台了 所以播放不要触发
                                otherVideoView.pause();
                            }
                        }
                        break;
                    case -99004:
                        Logger.e(TAG,"other_PLAYER_EVENT_ON_START");
                        break;
                    case -99005:
                        Logger.d(TAG,"other_PLAYER_EVENT_ON_PAUSE");
                        break;
                    case -99007:
                        Logger.d(TAG,"other_PLAYER_EVENT_ON_STOP");
                        break;
                    case -99006:
                        Logger.d(TAG,"other_PLAYER_EVENT_ON_RESUME");
                        break;
                    case -99018:
                        Logger.e(TAG,"other_PLAYER_EVENT_ON_PREPARED");
                        break;
                    // A finished follow-up clip is torn down and the main player resumes; if the
                    // main player is out of playback state, it is replayed from the mark second
                    // when the current mark is type 4.
                    case -99016://播放完成
                        otherVideoView.stop();
                        otherVideoView.setVisibility(View.INVISIBLE);
                        otherVideoView.releaseMediaSource();
                        otherVideoView.updateRepeatMode(0);
                        baseVideoView.setVisibility(View.VISIBLE);
                        if (baseVideoView.isInPlaybackState()){
                            Logger.d(TAG, "viewState=" + baseVideoView.getState());
                            baseVideoView.start();
                            Logger.d(TAG, "viewState1=" + baseVideoView.getState());
                            Logger.d(TAG, "直播中切片播放完成 播放器重新start()");
                        }else {
                            if(!replayBaseVideoPlayer(4)){
                                Logger.d(TAG, "直播中切片播放完成 播放器重新rePlay=");
                            }
                        }
                        // Cleared after the resume so progress callbacks start triggering
                        // interactions again, then the transition animation covers the switch.
                        isPlayingSlices = false;
                        addCaTransition();
                        break;
                    case -99019://播放进度
                        // This local shadows the field; the clip's progress only drives a
                        // once-per-second log through curtime.
                        int currpos = bundle.getInt("int_arg1");
                        int duration = bundle.getInt("int_arg2");
                        int bufferPercentage = bundle.getInt("int_arg3");
                        if (curtime != currpos / 1000) {
                            Logger.e(TAG, "curr=" + (currpos / 1000) + "秒,duration=" + duration / 1000 + "秒,bufferPercentage=" + bufferPercentage+"%");
                            curtime = currpos / 1000;
                        }
                        break;
                    case -99015:
                        Logger.e(TAG,"other_onRenderedFirstFrame");
                        break;
                }
            }
        });
        otherVideoView.setEventHandler(new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    case -104://切换横竖屏
                        activity.setRequestedOrientation(isLandscape?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    // Error cover shown on the clip player: stop the clip, collapse the side
                    // windows when the clip was on screen, and turn bullets off until it goes
                    // away.
                    case -111://错误页显示
                        otherVideoView.stop();
                        if (otherVideoView.getVisibility() == View.VISIBLE) {
                            liveAICourseProcess.hideWindowState();
                        }
                        liveAICourseProcess.clearDanmu();
                        liveAICourseProcess.danmuState(false);
                        break;
                    case -112://错误页消失
                        // An empty bundle path means the RN package is not ready, so it is
                        // downloaded again before question pages can open.
                        if(TextUtils.isEmpty(activity.bundlePath)){
                            activity.downloadRnZip();
                        }
                        if(!isChatViewHided){
                            liveAICourseProcess.reSetWindowState();
                        }
                        liveAICourseProcess.clearDanmu();
                        liveAICourseProcess.danmuState(true);
                        break;
                    case -300://点击屏幕
                        liveAICourseProcess.onScreenClick();
                        break;
                    case -101:
                        Logger.d(TAG, "点击了返回按钮");
                        onBackPressed();
                        break;
                    case -102:
                        onBackPressed();
                        break;
                    // Halftime over while the loop clip was on screen: the cover is removed from
                    // the clip group, the clip is torn down if still marked as playing, and the
                    // main player is started directly.
                    case -401://中场休息结束
                        otherReceiverGroup.removeReceiver("halftime_cover");
                        if (isPlayingSlices) {//如果是播放切片 先把切片还原成普通视频类型再显示
                            otherVideoView.stop();
                            otherVideoView.setVisibility(View.INVISIBLE);
                            otherVideoView.releaseMediaSource();
                            baseVideoView.setVisibility(View.VISIBLE);
                            isPlayingSlices = false;
                            otherVideoView.updateRepeatMode(0);
                        }
                        baseVideoView.start();
                        liveAICourseProcess.clearDanmu();
                        liveAICourseProcess.danmuState(true);
                        Logger.d(TAG, "中场休息结束");
                        break;
                    case -66001:
                        userPause=true;
                        break;
                    // Stores where the clip stood when the network dropped; getSyncDataFail(2)
                    // replays from these values if the sync request fails.
                    case -405: // 断网再连
                        otherVideoWindow = bundle.getInt("int_arg1");
                        otherVideoPosition = bundle.getInt("int_data");
                        int netConnectedDur = bundle.getInt("int_arg2");
                        Logger.d(TAG,"otherVideoView断网重连currentWindow="+otherVideoWindow+",mCurrPosition="+otherVideoPosition +",netConnectedDur="+netConnectedDur);
                        // A sync request with mark 2 is made only in live mode, with this view
                        // visible, in the foreground, and with the RN bundle present.
                        if (activity != null && !isBackVideo && otherVideoView.getVisibility()==View.VISIBLE) {
                            Logger.d(TAG,"otherVideoView断网重连");
                            if (isVideoStop) return;//说明退出后台了 就直接return不调起拉取请求
                            if(TextUtils.isEmpty(activity.bundlePath)){
                                return;
                            }
                          activity.getAiCoureseData(2);
                        }
                        break;
                }
            }
        });
        otherReceiverGroup.addOnReceiverGroupChangeListener(new IReceiverGroup.OnReceiverGroupChangeListener() {
            @Override
            public void onReceiverAdd(String key, IReceiver iReceiver) {
                Logger.d(TAG,"添加receiver="+iReceiver.getKey());
            }

            @Override
            public void onReceiverRemove(String key, IReceiver iReceiver) {
                Logger.d(TAG,"移除receiver="+iReceiver.getKey());
                if (key.equals("halftime_cover")){
                    isShowHalfTime = false;
                    otherVideoView.stop();
                    otherVideoView.setVisibility(View.INVISIBLE);
                    otherVideoView.releaseMediaSource();
                    baseVideoView.setVisibility(View.VISIBLE);
                    isPlayingSlices = false;
                    liveAICourseProcess.reSetWindowState();
                    remainingTime=0;
                    if (isVideoStop) return;//说明退出后台了 就直接return不播放
                    if (!rnRemoveStartReplay) {
                        rnRemoveStartReplay = true;
                        return;
                    }
                    if (baseVideoView.isInPlaybackState()) {
                        baseVideoView.start();
                        Logger.d(TAG, "直播中课中休息播放完成 播放器重新start()");
                    } else {
                        if(replayBaseVideoPlayer(3)){
                            return;
                        }
                       Logger.d(TAG, "直播中课中休息播放完成 播放器重新rePlay="+baseVideoPosition);
                    }
                }
            }
        });
        otherVideoView.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                Logger.e(TAG,"otherVideoView onReceiverEvent="+eventCode+",bundle="+bundle);
            }
        });
        otherVideoView.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                Logger.e(TAG,"otherVideoView onErrorEvent="+eventCode+",bundle="+bundle);
                activity.videoOnErrorEvent(eventCode, bundle);
            }
        });
    }

    /**
     * State 1 only needs a start, reported by returning true. Otherwise the main player is rebuilt
     * at the current mark's second when that mark has the requested type, or at 0: a type 3 mark
     * at times 125 with markType 3 gives rePlay(0, 125000, true).
     */
    private boolean replayBaseVideoPlayer(int markType) {
        if(baseVideoView.getState()== 1){
            baseVideoView.start();
            Logger.d(TAG, "回看8");
            return true;//因为已经调用过start()了
        }
        int baseVideoTime=0;
        if (aiClassMark != null && aiClassMark.type == markType) {
            baseVideoTime = aiClassMark.times * 1000;
        }
        baseVideoView.rePlay(0,baseVideoTime,true);
        Logger.d(TAG, "回看9");
        return false;
    }

    /**
     * Listeners are removed before adding one, so repeated calls leave a single end handler that
     * hides the animation view.
     */
    private void addCaTransition() {
        caTransitionLottie.setVisibility(View.VISIBLE);
        caTransitionLottie.playAnimation();
        caTransitionLottie.removeAllAnimatorListeners();
        caTransitionLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                caTransitionLottie.refreshDrawableState();
                caTransitionLottie.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
    }

    /**
     * The main player's listeners drive everything time-based: progress triggers interactions, and
     * assist events carry the control actions.
     */
    private void setBaseVideoEvent(BaseVideoView baseVideoView) {
        baseVideoView.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    case -99031://状态改变
                        int vState = bundle.getInt("int_data");
                        if (vState == 3) {
                            // Any time the player reaches state 3 in the background, while hidden,
                            // or under an RN page, it is paused again, so seeking and preparing
                            // behind an interaction does not start playback.
                            if (isVideoStop || baseVideoView.getVisibility() != View.VISIBLE ||activity.isRNShowing()) {
                                Logger.d(TAG, "activity.isRNShowing()=" + activity.isRNShowing());
                                baseVideoView.pause();//说明退出后台了 所以播放不要触发
                                Logger.d(TAG, "状态改变 pause");
                            }
                        }
                        break;
                    case -99004:
                        Logger.d(TAG, "PLAYER_EVENT_ON_START");
                        break;
                    case -99005:
                        Logger.d(TAG, "PLAYER_EVENT_ON_PAUSE");
                        break;
                    case -99007:
                        Logger.d(TAG, "PLAYER_EVENT_ON_STOP");
                        break;
                    case -99006:
                        Logger.d(TAG, "PLAYER_EVENT_ON_RESUME");
                        break;
                    case -99018:
                        Logger.d(TAG, "PLAYER_EVENT_ON_PREPARED");
                        isRendereSourseOk = true;
                        break;
                    case -99016://播放完成
                        Logger.d(TAG, "PLAYER_EVENT_ON_PLAY_COMPLETE");
                        // In live mode the ranking page opens once per user, packet and lesson,
                        // because the key is stored in the guide table before navigating; in
                        // replay the player just pauses at the end.
                        if (!isBackVideo) {
                            String showRank = "rn_ailive_show_rank" + activity.getSharedPreferences("UserIdSp", Context.MODE_PRIVATE).getString("userId", "2137251") + packetId + lessonId;
                            if (!CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(showRank)) {
                                CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey(showRank);
                                liveAICourseProcess.dissLivePopWindow();
                                ARouter.getInstance().build("/qkrn/settlementranking").withString("packetId", packetId).withString("nodeId", nodeId).withString("lessonId", lessonId).withString("grade", aiLiveDetailData.grade).withString("cid", aiLiveDetailData.cid).withString("businesstype", aiLiveDetailData.businesstype).withString("book", aiLiveDetailData.book).withString("type", aiLiveDetailData.type).navigation(activity);
                            }
                            Logger.d(TAG, "播放完成");
                        }else {
                            baseVideoView.pause();
                        }
                        break;
                    case -99019://播放进度
                        // During replay a clip appended to the main player reports its own
                        // progress, which must not count as lesson time or trigger marks.
                        if (isBackVideo && isPlayingSlices) return;//直播回看切片
                        int currpos = bundle.getInt("int_arg1");
                        int duration = bundle.getInt("int_arg2");
                        int bufferPercentage = bundle.getInt("int_arg3");
                        if (isBackVideo) {
                            if (duration <= 1) return;
                        }
                        // Callbacks arrive every 500 ms, so this gate handles each whole second
                        // once: 12010 ms and 12490 ms both give 12 and only the first is
                        // processed.
                        if (LiveAiCourseVideoProcess.this.currpos != currpos / 1000) {
                            if (isVideoStop) return;//说明已经退出房间了 就不要再执行下面的了
                            Logger.d(TAG, "curr=" + (currpos / 1000) + "秒,duration=" + duration / 1000 + "秒,bufferPercentage=" + bufferPercentage+"%");
                            LiveAiCourseVideoProcess.this.currpos = currpos / 1000;
                            Logger.d(TAG, "currpos=" + LiveAiCourseVideoProcess.this.currpos);
                            // Both calls receive milliseconds; they divide by 1000 themselves.
                            setProgress(currpos, duration);
                            handleVideoMarkByProgress(currpos);
                        }
                        break;
                    case -99015:
                        Logger.d(TAG, "onRenderedFirstFrame");
                        break;
                    case -99001:
                        Logger.d(TAG, "when decoder set data source");
                        isRendereSourseOk = false;//说明需要重新设置资源
                        break;
                    case -99010:
                        Logger.d(TAG, "缓冲开始");
                        break;
                    case -99011:
                        Logger.d(TAG, "缓冲结束");
                        break;
                    case -99053://添加小层
                        Logger.d(TAG, "添加视频成功");
                        liveAICourseProcess.rvChatView.setVisibility(View.INVISIBLE);//隐藏聊天框
                        break;
                    case -99054://移除小层
                        Logger.d(TAG, "移除视频成功");
                        addCaTransition();
                        // The appended clip has been removed, so the main player is pointed back
                        // at the lesson source kept by initPlay and the jump-slice cover goes
                        // away.
                        baseVideoView.updateDataSource(dataSource);
                        mReceiverGroup.removeReceiver("jumpslices_cover");
                        isPlayingSlices = false;
                        Logger.d(TAG, "isChatViewHided=" + isChatViewHided);
                        if(!isChatViewHided) liveAICourseProcess.rvChatView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        baseVideoView.setEventHandler(new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                super.onAssistHandle(assist, eventCode, bundle);
                switch (eventCode) {
                    case -104://切换横竖屏
                        activity.setRequestedOrientation(isLandscape?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    // Error cover shown: hasStart resets so the next initPlay can set the source
                    // again, and the one-off end correction seek is re-armed.
                    case -111://错误页显示
                        baseVideoView.stop();
                        hasStart = false;
                        isSeekback = true;
                        if (baseVideoView.getVisibility() == View.VISIBLE) {
                            liveAICourseProcess.hideWindowState();
                        }
                        liveAICourseProcess.clearDanmu();
                        liveAICourseProcess.danmuState(false);
                        errorCoverIsShow = true;
                        break;
                    case -112://错误页消失
                        if(TextUtils.isEmpty(activity.bundlePath)) {
                            activity.downloadRnZip();
                        }
                        if(!isChatViewHided) {
                            liveAICourseProcess.reSetWindowState();
                        }
                        liveAICourseProcess.clearDanmu();
                        liveAICourseProcess.danmuState(true);
                        errorCoverIsShow = false;
                        break;
                    case -102:
                        onBackPressed();
                        break;
                    case -100:
                        onBackPressed();
                        break;
                    // Clears bullets when turning them off, then flips the flag and copies it to
                    // liveAICourseProcess so both sides agree.
                    case -403://点击了弹幕开关
                        if (isBulletShow) {
                            liveAICourseProcess.clearDanmu();
                        }
                        isBulletShow = !isBulletShow;//一闭一开
                        liveAICourseProcess.isBulletShow = isBulletShow;
                        break;
                    case -401://中场休息结束
                        mReceiverGroup.removeReceiver("halftime_cover");
                        if (isPlayingSlices){//如果是播放切片 先把切片还原成普通视频类型再显示
                            otherVideoView.stop();
                            otherVideoView.setVisibility(View.INVISIBLE);
                            otherVideoView.releaseMediaSource();
                            baseVideoView.setVisibility(View.VISIBLE);
                            isPlayingSlices = false;
                            otherVideoView.updateRepeatMode(0);
                        }
                        baseVideoView.start();
                        liveAICourseProcess.clearDanmu();
                        Logger.d(TAG, "中场休息结束");
                        break;
                    case -66001:
                        userPause=true;
                        break;
                    case -300://点击屏幕
                        if (isBackVideo)return;
                        liveAICourseProcess.onScreenClick();
                        break;
                    case -101://点击返回
                        Logger.d(TAG, "点击了返回按钮");
                        onBackPressed();
                        break;
                    // Removes a clip appended in replay and its cover without starting the lesson;
                    // playback waits for the next play request.
                    case -200://移除切片
                        baseVideoView.pause();
                        baseVideoView.removeMediaSource();
                        mReceiverGroup.removeReceiver("jumpslices_cover");
                        isJumpSliceShow = false;
                        if(!isChatViewHided) liveAICourseProcess.rvChatView.setVisibility(View.VISIBLE);
                        break;
                    case -406:
                        reUpdateStudyRecord();//补传学习记录
                        break;
                    case -407://聊天框显示或隐藏
                        // bool_data true means the chat list should show; when it does and the
                        // bottom seek bar is up, the list is lifted 60 dp unless it has already
                        // been moved.
                        isChatViewHided = !bundle.getBoolean("bool_data");
                        if(!isChatViewHided) {
                            liveAICourseProcess.rvChatView.setVisibility(View.VISIBLE);
                            if (isBottomSeekbarShow && liveAICourseProcess.rvChatView.getTranslationY()==0){
                                liveAICourseProcess.rvChatView.setTranslationY(ScreenUtil.dip2px(activity, -60));
                            }
                        }else liveAICourseProcess.rvChatView.setVisibility(View.INVISIBLE);
                        break;
                    case -404://底部进度条显示或隐藏
                        isBottomSeekbarShow = bundle.getBoolean("bool_data");
                        isChatViewHided = bundle.getBoolean("bool_data2");
                        // The 0 compared below is the value of View.VISIBLE, so the chat list is
                        // only moved while it is visible.
                        int chatView = liveAICourseProcess.rvChatView.getVisibility();
                        if (isBottomSeekbarShow){//进度条显示 就要将聊天框顶上去
                            if(chatView == 0){
                                liveAICourseProcess.rvChatView.setTranslationY(ScreenUtil.dip2px(activity, -60));
                            }
                        }else {//隐藏就恢复原位
                            if (chatView == 0){
                                liveAICourseProcess.rvChatView.setTranslationY(ScreenUtil.dip2px(activity, 0));
                            }
                        }
                        break;
                    case -402://拖动进度
                        int seekTime = bundle.getInt("int_data");
                        Logger.d(TAG,"用户拖动的进度="+seekTime);
                        break;
                    // Keeps the main player's window and position at the drop for
                    // getSyncDataFail(2), then asks for a live resync under the same conditions as
                    // the clip player.
                    case -405: // 断网再连
                        baseVideoWindow = bundle.getInt("int_arg1");
                        baseVideoPosition = bundle.getInt("int_data");
                        int netConnectedDur = bundle.getInt("int_arg2");
                        Logger.d(TAG,"baseVideoView断网重连currentWindow="+baseVideoWindow+",mCurrPosition="+baseVideoPosition +",netConnectedDur="+netConnectedDur);
                        if (activity != null && !isBackVideo && baseVideoView.getVisibility()==View.VISIBLE) {
                            Logger.d(TAG,"baseVideoView断网重连");
                            if (isVideoStop) return;//说明退出后台了 就直接return不调起拉取请求
                            if(TextUtils.isEmpty(activity.bundlePath)){
                                return;
                            }
                            activity.getAiCoureseData(2);
                        }
                        break;
                }
            }
        });
        baseVideoView.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                Logger.d(TAG, "baseVideoView错误eventCode=" + eventCode);
                activity.videoOnErrorEvent(eventCode, bundle);
            }
        });
        baseVideoView.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                Logger.e(TAG, "baseVideoView onReceiverEvent=" + eventCode + ",bundle=" + bundle);
            }
        });
    }

    /**
     * Converts milliseconds to a second key, 45300 giving 45, and opens that mark once: marks
     * already shown are skipped, and aiClassMark is set first so later answer callbacks can match
     * it.
     */
    private void handleVideoMarkByProgress(int curr) {//处理互动环节
        int time = curr / 1000;
        if (isPlayingSlices || isVideoStop) {//播放切片 不要做任何互动
            return;
        }
        VideoMarkListData aiMarkListData = getTimeMarkQue(time);
        Logger.d(TAG, "timeMarkQue.toString()="+aiMarkListData+"==,time="+time+"=,curr="+curr);
        if (aiMarkListData == null) {
            return;
        }
        if (aiMarkListData.isAlreadShow) {
            return;
        }
        aiClassMark = aiMarkListData;
        handleVideoMark(aiClassMark);
    }
    /**
     * Landscape fills the parent; portrait uses the screen width minus both margins and a 4:3
     * height, so a 1080 px wide screen with zero margin gives 1080 by 810.
     */
    private void updateVideo(boolean isLandscape) {
        ConstraintLayout.LayoutParams videoParams = (ConstraintLayout.LayoutParams) baseVideoView.getLayoutParams();
        if (isLandscape) {
            videoParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            videoParams.setMargins(0,0,0,0);
        } else {
            videoParams.width = ScreenUtil.getScreenWidth(activity) - margin * 2;
            videoParams.height = videoParams.width * 3 / 4;
            videoParams.setMargins(margin,margin,margin,margin);
        }
        baseVideoView.setLayoutParams(videoParams);

    }
    private int margin;
    private void handleVideoMark(VideoMarkListData markData) {
        // With no network and no error cover up, the cover is shown and the player paused, while
        // the mark stays unshown so it can open once playback returns.
        if (NetworkUtils.getNetworkState(activity)<0 && !errorCoverIsShow){//错误页没显示时 判断是否有网
            netWorkError(NetworkUtils.getNetworkState(activity),false);
            baseVideoView.pause();
            return;
        }
        Logger.d(TAG, "打点开始=====type=" + markData.type+",时间为="+markData.times);
        // Types 1 and 4 open a question page in both modes; halftime and contest open only in live
        // mode; a knock starts in both but is marked shown only in live, so replay can show it
        // again after seeking back. Other types do nothing.
        switch (markData.type) {
            case 1:
            case 4:
                showRnFragment(remainingTime, markData);
                // In replay the first question's qtype, qchoice and empty answer select marks
                // whose past bullets are shown at the mark time.
                if (isBackVideo && markData.question.get(0).qtype.equals("8") && markData.question.get(0).qchoice.equals("41")
                        && TextUtils.isEmpty(markData.question.get(0).answer)) {//回看时查看历史弹幕
                    liveAICourseProcess.showHistoryBullet(markData.times*1000);
                }
                break;
            case 3://中场休息
                if (!isBackVideo) showHalfTime(remainingTime, markData);
                break;
            case 5://超级赛
                if (!isBackVideo) showRnFragment(remainingTime, markData);
                break;
            case 6://敲一敲
                liveAICourseProcess.showKnokNumber(remainingTime,markData);
                if (!isBackVideo) markData.isAlreadShow = true;
                Logger.d(TAG, "敲一敲二开始");
                remainingTime = 0;
                baseVideoView.start();
                break;
        }
    }

    /**
     * Live only; one entity is reused for each start message. keeptime goes through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException, and the mark needs at
     * least one question for qid.
     */
    public void sendRnQuestionStartMsg(VideoMarkListData aiClassMark) {
        if (isBackVideo) return;
        if (startEntity==null) {
            startEntity =new AIMsgRnQuestionStartEntity();
        }
        startEntity.type = aiClassMark.type;
        startEntity.markid = aiClassMark.id;
        startEntity.oldmarkid = aiClassMark.oldmarkid;
        startEntity.courseId = lessonId;
        startEntity.packetId = packetId;
        startEntity.roomid = roomId;
        startEntity.keeptime = Integer.parseInt(aiClassMark.keeptime);
        startEntity.qid = aiClassMark.question.get(0).id;
        activity.sendStartRNTimingMsg(startEntity);
        Logger.d(TAG, "发送答题消息=" + startEntity.toString());
    }

    /**
     * Only runs after aiLiveCourseInfo has stored detail data with a mark list; positioning then
     * uses the freshly fetched data.
     */
    public void onSyncData(AiLiveDetailData data,int mark) {//退出后台或者断网重连
        if (aiLiveDetailData != null) {
            if (aiLiveDetailData.resource.video.get(0).marklist != null) {
                Logger.d(TAG, "退出后台或者断网=state" + mark);
                initVideoProgress(data,mark);
            }
        }
    }
    public void aiLiveCourseInfo(AiLiveDetailData aiLiveDetailData) {
        // Keys built from packetId and lessonId depend on those fields, which are assigned just
        // below.
        studyRecordDoneKey = "ailive_class_record_" + packetId + "_" + lessonId + "_" + settingPrefHelper.getCurUserId();
        this.aiLiveDetailData = aiLiveDetailData;
        // A detail state above 2 selects replay; every later branch on isBackVideo follows from
        // this.
        isBackVideo = aiLiveDetailData.state>2;
        roomId = aiLiveDetailData.roomid;
        nodeId = aiLiveDetailData.nodeid;
        packetId = aiLiveDetailData.packetid;
        classId = aiLiveDetailData.classesid;
        lessonId = aiLiveDetailData.lessonid;
        starttime = aiLiveDetailData.timeaxis.starttime;
        endtime = aiLiveDetailData.timeaxis.endtime;
        videoDuration = aiLiveDetailData.resource.video.get(0).duration;
        videoUniqueKey = "ailive_class_" + packetId + "_" + lessonId;
        icredit = aiLiveDetailData.credits;
        donerate = aiLiveDetailData.donerate;
        // Bottom controls and the replay flag go to both groups so the clip player's controls
        // match the main player's.
        mReceiverGroup.getGroupValue().putBoolean("controller_bottom_enable",isBackVideo);
        otherReceiverGroup.getGroupValue().putBoolean("controller_bottom_enable",isBackVideo);
        mReceiverGroup.getGroupValue().putBoolean("controller_back_video",isBackVideo);
        otherReceiverGroup.getGroupValue().putBoolean("controller_back_video",isBackVideo);
        mReceiverGroup.getGroupValue().putBoolean("controller_click_enable",true);//开启整个receiver上的点击控制，包括手势

        // Mark map first, then replay marks and past answers, then the streak; the streak lookup
        // needs isBackVideo and packetId, which were set above.
        setMarkQueArray(aiLiveDetailData);//获取普通直播资源和直播回看资源
        setLookBackMark(aiLiveDetailData);
        setBeforeQueArray(aiLiveDetailData);
        initAnswerRight();
        // Replay asks whether to resume from saved progress; live positions itself from the server
        // timeline.
        if(isBackVideo) {
            checkVideoDialog();
            liveAICourseProcess.tvTestPause.setVisibility(View.GONE);
        }else {
            initVideoProgress(aiLiveDetailData,0);
            liveAICourseProcess.tvTestPause.setVisibility(View.GONE);
        }
    }

    /**
     * @param mark 0 第一次调用
     *             1退出后台
     *             2断网
     */
    private void initVideoProgress(AiLiveDetailData aiLiveDetailData,int mark) {
        // Without a timeline the lesson simply plays from 0. Otherwise the server video time is
        // clamped to the duration, so 4000 against a 3600 s video becomes 3600, and currpos resets
        // to -1 so the next progress callback is handled even on the same second.
        packSuperAreanData(aiLiveDetailData);//组装超级擂台数据
        if (aiLiveDetailData.timeaxis==null) {
           startPlay(0,false);
            return;
        }
        int videotime = aiLiveDetailData.timeaxis.videotime;
        int state = aiLiveDetailData.timeaxis.type;//互动环节类型
        int remainTime = aiLiveDetailData.timeaxis.time;
        int svideonum =aiLiveDetailData.timeaxis.svideonum;
        videotime = videotime > videoDuration ? videoDuration : videotime;
        currpos = -1;
        isPlayingSlices = false;
        switch (mark) {
            case 0://初始化
                startPlayVideo(videotime,state,remainTime,svideonum);
                break;
            case 1://退出后台
                // After backgrounding, positioning is skipped unless the source had reached
                // prepared since it was last set.
                if (isRendereSourseOk) {
                    locationVideoProgress(videotime, state, remainTime,svideonum);
                }
                break;
            case 2://断网重连
                // A reconnect tears both players and covers down before restoreVideoProgress
                // rebuilds them.
                stopAllBeforeState(true);
                packSuperAreanData(aiLiveDetailData);//组装超级擂台数据
                restoreVideoProgress(videotime, state, remainTime,svideonum);
                break;
        }
    }

    /**
     * Looks for a mark at exactly the server second; with none, the lesson plays from there. The
     * timeline type picks how the interaction is re-entered.
     */
    private void startPlayVideo(int finalVideotime,int state,int remainTime,int svideonum) {
        aiClassMark = getTimeMarkQue(finalVideotime);
        if (aiClassMark==null) {//如果为null说明当前没有互动环节
            startPlay(finalVideotime,false);
            return;
        }
        switch (state) {
            // Questions and halftime load paused at the mark second with the mark unshown, and
            // remainTime is kept so the page or cover opened for this mark continues from the
            // elapsed time.
            case 1:
            case 4:
                aiClassMark.isAlreadShow = false;
                startPlay(finalVideotime,true);
                remainingTime = remainTime;
                break;
            case 3:
                aiClassMark.isAlreadShow = false;
                remainingTime = remainTime;
                startPlay(finalVideotime,true);
                break;
            // Contest: if checkCanShowChallenge allows it, the source loads paused with the mark
            // unshown; otherwise the mark counts as shown and the lesson plays on.
            case 5:
                boolean take = checkCanShowChallenge();
                aiClassMark.isAlreadShow = !take;
                startPlay(finalVideotime,take);
                break;
            // A follow-up clip was in progress: the main player loads paused and hidden, and
            // svideonum 0 picks the wrong clip while any other value picks the right clip, started
            // remainTime seconds in.
            case 2://两个视频播放
                aiClassMark.isAlreadShow = true;
                startPlay(finalVideotime,true);
                baseVideoView.setVisibility(View.INVISIBLE);
                otherVideoView.setVisibility(View.VISIBLE);
                String vurl =svideonum==0? aiClassMark.vurlwrong:aiClassMark.vurlright;
                otherVideoView.setDataSource(new DataSource(vurl));
                otherVideoView.seekTo(remainTime*1000);
                otherVideoView.start();
                break;
            // Knock: play from the mark, then a second later jump past the time already spent, so
            // videotime 300 with remainTime 8 seeks to 308000 ms.
            case 6://敲一敲
                aiClassMark.isAlreadShow = false;
                startPlay(finalVideotime,false);
                remainingTime = remainTime;
                if (uiHandler == null) {
                    return;
                }
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baseVideoView.seekTo((finalVideotime+remainTime) * 1000);
                    }
                },1000);
                break;
        }
    }

    /**
     * Refreshes systime from every timeline. Arena data is kept and stamped with that server time
     * only for contest timelines, and videoType becomes 5 when the arena id is neither empty nor
     * "0" and answers exist.
     */
    private void packSuperAreanData(AiLiveDetailData aiLiveDetailData) {
        if (aiLiveDetailData.timeaxis==null)return;
        systime = aiLiveDetailData.timeaxis.systime;//刷新服务器时间
        if (aiLiveDetailData.timeaxis.type !=5) {//不是超级赛
            arenaEntity = null;
            videoType=0;
            Logger.d(TAG,"组装擂台数据1");
            return;
        }
        arenaEntity = aiLiveDetailData.arena;
        if(arenaEntity!=null)arenaEntity.sysTime = systime;
        if (aiLiveDetailData.arena!=null && !TextUtils.isEmpty(aiLiveDetailData.arena.arenaid) &&
                !TextUtils.equals(aiLiveDetailData.arena.arenaid,"0")&&!CollectionUtil.isEmpty(aiLiveDetailData.arena.answerlist)){
            videoType = 5;
            Logger.d(TAG,"组装擂台数据2");
        }else {
            videoType=0;
            Logger.d(TAG,"组装擂台数据3");
        }
    }
    /**
     * Same choices as startPlayVideo, applied to a player that already exists: seek in place when
     * it is in playback state, otherwise rebuild with rePlay at the mark second.
     */
    private void locationVideoProgress(int finalVideotime,int state,int remainTime,int svideonum) {
        if (baseVideoView.getState()==6) return;//资源请求错误 就不要走下面流程
        if(baseVideoView.getVisibility() != View.VISIBLE) {
            baseVideoView.setVisibility(View.VISIBLE);
            otherVideoView.setVisibility(View.INVISIBLE);
        }
        // The main player is made visible first, because a clip may have been showing when the app
        // went to the background.
        aiClassMark = getTimeMarkQue(finalVideotime);
        if (aiClassMark==null) {
            if (baseVideoView.isInPlaybackState()) {
                baseVideoView.seekTo(finalVideotime * 1000);
                baseVideoView.start();
            }else baseVideoView.rePlay(0,finalVideotime * 1000, true);
            return;
        }
        switch (state) {
            case 1:
            case 4:
                aiClassMark.isAlreadShow = false;
                if (baseVideoView.isInPlaybackState()) {
                    remainingTime = remainTime;
                    baseVideoView.seekTo(finalVideotime * 1000);
                    baseVideoView.pause();
                }else {
                    baseVideoView.rePlay(0,finalVideotime * 1000, false);
                    remainingTime = remainTime;
                }
                break;
            case 5:
                boolean take = checkCanShowChallenge();
                aiClassMark.isAlreadShow = !take;
                if (baseVideoView.isInPlaybackState()) {
                    baseVideoView.seekTo(finalVideotime * 1000);
                    if (take) baseVideoView.pause();
                    else baseVideoView.start();
                }else {
                    if (take) baseVideoView.rePlay(0,finalVideotime * 1000, false);
                    else baseVideoView.rePlay(0,finalVideotime * 1000, true);
                }
                break;
            case 3:
                aiClassMark.isAlreadShow = false;
                remainingTime = remainTime;
                if (baseVideoView.isInPlaybackState()) {
                    baseVideoView.seekTo(finalVideotime * 1000);
                    baseVideoView.pause();
                }else baseVideoView.rePlay(0,finalVideotime * 1000, false);
                break;
            case 2://两个视频播放
                baseVideoView.setVisibility(View.INVISIBLE);
                otherVideoView.setVisibility(View.VISIBLE);
                aiClassMark.isAlreadShow = true;
                if (baseVideoView.isInPlaybackState()) {
                    baseVideoView.seekTo(finalVideotime * 1000);
                    baseVideoView.pause();
                }else baseVideoView.rePlay(0,finalVideotime * 1000, false);
                String vurl =svideonum==0? aiClassMark.vurlwrong:aiClassMark.vurlright;
                otherVideoView.setDataSource(new DataSource(vurl));
                otherVideoView.seekTo(remainTime*1000);
                otherVideoView.start();
                break;
            case 6://敲一敲
                aiClassMark.isAlreadShow = false;
                if (baseVideoView.isInPlaybackState()) {
                    baseVideoView.seekTo(finalVideotime * 1000);
                    baseVideoView.start();
                }else baseVideoView.rePlay(0,finalVideotime * 1000, true);
                remainingTime = remainTime;
                if (uiHandler == null) {
                    return;
                }
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baseVideoView.seekTo((finalVideotime+remainTime) * 1000);
                    }
                },1000);
                break;
            // Timeline types not listed here just resume.
            default:
                baseVideoView.start();
                break;
        }
    }

    /**
     * A contest can be joined while the time since the arena started is below the summed question
     * keep times plus 15, in the same unit as those values: with questions of 30 and 30, a gap of
     * 70 gives 70 < 75 and shows it, while 80 skips it. Non-arena contests return true.
     */
    private boolean checkCanShowChallenge() {
        boolean isShowNext=true;//如果不是擂台赛直接进入下一环节
       if (videoType == 5) {
            if (arenaEntity != null && !CollectionUtil.isEmpty(arenaEntity.answerlist)) {
                long sourceTime = (long) arenaEntity.starttime;
                long sysTime = arenaEntity.sysTime;
                long spaceTime = sysTime - sourceTime;//时间差
                isShowNext = spaceTime < getTotalTime() + 15;
           }
       }
        return isShowNext;
    }

    /**
     * Sums keep_time over aiClassMark's questions, giving 0 for an empty list; callers set
     * aiClassMark first, and a non-numeric keep_time makes Integer.valueOf throw.
     */
    private int getTotalTime(){//获取本环节时长
        int totalTime = 0;
       if (CollectionUtil.isEmpty(aiClassMark.question)) return totalTime;
       for (int i = 0; i < aiClassMark.question.size(); i++) {
           Question question = aiClassMark.question.get(i);
           String keepTime = question.keep_time;
           int time = Integer.valueOf(keepTime);
           totalTime+=time;
       }
        return totalTime;
    }
    /**
     * Reconnect recovery: each listed branch rebuilds the main player with rePlay, because the old
     * source may have died with the network. Contest marks are reset to unshown without the arena
     * time check.
     */
    private void restoreVideoProgress(int finalVideotime,int state,int remainTime,int svideonum) {
        if (baseVideoView.getState()==6) return;
        aiClassMark = getTimeMarkQue(finalVideotime);
        if (aiClassMark==null) {
            baseVideoView.rePlay(0,finalVideotime * 1000, true);
            return;
        }
        switch (state) {
            case 1:
            case 4:
                aiClassMark.isAlreadShow = false;
                baseVideoView.rePlay(0,finalVideotime * 1000, false);
                remainingTime = remainTime;
                break;
            case 5:
                aiClassMark.isAlreadShow = false;
                baseVideoView.rePlay(0,finalVideotime * 1000, false);
                break;
            case 3:
                aiClassMark.isAlreadShow = false;
                remainingTime = remainTime;
                baseVideoView.rePlay(0,finalVideotime * 1000, false);
                break;
            case 2://两个视频播放
                aiClassMark.isAlreadShow = true;
                baseVideoView.setVisibility(View.INVISIBLE);
                baseVideoView.rePlay(0,finalVideotime * 1000, false);
                otherVideoView.setVisibility(View.VISIBLE);
                String vurl =svideonum==0? aiClassMark.vurlwrong:aiClassMark.vurlright;
                otherVideoView.setDataSource(new DataSource(vurl));
                otherVideoView.seekTo(remainTime*1000);
                otherVideoView.start();
                break;
            case 6://敲一敲
                aiClassMark.isAlreadShow = false;
                baseVideoView.rePlay(0,finalVideotime * 1000, true);
                remainingTime = remainTime;
                if (uiHandler == null) {
                    return;
                }
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baseVideoView.seekTo((finalVideotime+remainTime) * 1000);
                    }
                },1000);
                break;
        }
    }

    /**
     * Fallback when a sync request fails: mark 0 shows the error cover with status -1, mark 1 just
     * resumes, and mark 2 replays from the positions captured by event -405.
     */
    public void getSyncDataFail(int mark) {//退出后台或者断网 请求同步数据失败
        switch (mark) {
            case 0:
                netWorkError(-1, false);
                break;
            case 1:
                baseVideoView.start();
                break;
            case 2:
                // Re-armed so the next play request is not swallowed, since no restore will come
                // to consume the flag.
                rnRemoveStartReplay = true;
                if (isPlayingSlices) {
                    // When a clip was playing, the main player is reset to the mark second behind
                    // it so it resumes there after the clip ends.
                    if (aiClassMark != null)
                        baseVideoView.resetData(aiClassMark.times * 1000);
                    otherVideoView.rePlay(otherVideoWindow, otherVideoPosition, true);
                }else baseVideoView.rePlay(baseVideoWindow, baseVideoPosition, true);
                break;
        }
    }
    /**
     * A collect-papers notice acts only when its id matches both the current mark and the mark
     * last answered, while the RN page is still up and the animation is not already showing.
     */
    public void onGetSubmitAnswerNotice(AIMsgRnQuestionStartEntity entity) {
        Logger.d(TAG,"收到统一交卷信息="+entity.toString());
        String mark = entity.id;
        if (aiClassMark==null||!aiClassMark.id.equals(mark)) {
            Logger.d(TAG,"aiClassMark="+aiClassMark);
            return;
        }
        if (rnAnswerMarkId==null||!rnAnswerMarkId.equals(mark)) {
            Logger.d(TAG,"rnAnswerMarkId="+rnAnswerMarkId);
            return;
        }
        if (activity.isRNShowing()) {
            if(takeUpDialog!=null&&takeUpDialog.isShowing()) return;//说明已经显示收卷动画了
            showTakeUpDialog();
            activity.cancelRNCountDownTimer();//取消rn界面上的计时器
        }
    }
    /**
     * Kept only for the current mark; showTakeUpDialog and its listener read it to choose between
     * the right and wrong clip.
     */
    public void getRNQuestionAccuracy(AIMsgRnQuestionAccuracyEntity msg) {
        Logger.d(TAG,"接收到正确率消息="+msg.toString());

        String questionMarkId = msg.id;
        int rightrate = msg.rightrate;//正确率
        if (aiClassMark==null||!aiClassMark.id.equals(questionMarkId)) {
            Logger.d(TAG, "接收到正确率消息 return");
            return;
        }
        msgRnQuestionAccuracyEntity = msg;
    }
    /**
     * Shows the collect-papers animation, with a completion listener attached the first time. It
     * pre-buffers the follow-up clip when the accuracy is known, and otherwise asks the server a
     * second later; that answer comes back through onGetAiLiveCorrectRate.
     */
    public void showTakeUpDialog() {
        if (takeUpDialog==null) {
            takeUpDialog = new RnCommitAnswerDialog(activity);
            takeUpDialog.setCommitListener(new RnCommitAnswerDialog.onCommitListener() {
                @Override
                public void setOnCommitListener() {//收卷动画播完之后
                    if(takeUpDialog!=null) takeUpDialog.dismiss();
                    Logger.d(TAG, "收卷动画消失");
                    remainingTime = 0;
                    if (activity.isRNShowing()) {
                       activity.dismissRNContent();
                    }
                    // For type 4 the rate comes from the socket message first, then the API, and
                    // otherwise the wrong clip plays. A rate at or above the mark's threshold
                    // picks the right clip, so with a threshold of 60 a rate of 60 plays right and
                    // 59 plays wrong.
                    if (aiClassMark!=null&&aiClassMark.type == 4) {//1.socket消息 2.接口 3.默认答错的播放
                        boolean b1 = msgRnQuestionAccuracyEntity != null && msgRnQuestionAccuracyEntity.id.equals(aiClassMark.id);
                        boolean b2 = aiLiveGetCorrectRate != null && aiLiveGetCorrectRate.markid.equals(aiClassMark.id);
                        if (b1 || b2) {
                            String otherVideoUrl = otherVideoView.getSourceUrl();
                            // The clip player does not hold either clip yet, so one is loaded now;
                            // otherwise the branch below reuses the pre-buffered clip.
                            if (!aiClassMark.vurlright.equals(otherVideoUrl) && !aiClassMark.vurlwrong.equals(otherVideoUrl)) {
                                if (msgRnQuestionAccuracyEntity != null && msgRnQuestionAccuracyEntity.id.equals(aiClassMark.id)) {
                                    String vurl = msgRnQuestionAccuracyEntity.rightrate>=aiClassMark.rightrate?aiClassMark.vurlright:aiClassMark.vurlwrong;
                                    Logger.d(TAG, "im消息获取正确率并播放=" + msgRnQuestionAccuracyEntity.rightrate);
                                    DataSource dataSource = new DataSource(vurl);
                                    dataSource.setCounterInterval(1000);
                                    dataSource.setEnablePlayProgressCallBack(true);
                                    otherVideoView.setDataSource(dataSource);
                                    otherVideoView.setVisibility(View.VISIBLE);
                                    baseVideoView.setVisibility(View.INVISIBLE);//切换视频
                                    otherVideoView.updateRepeatMode(0);
                                    otherVideoView.start();
                                    isPlayingSlices = true;
                                }else {
                                    if (aiLiveGetCorrectRate != null && aiLiveGetCorrectRate.markid.equals(aiClassMark.id)) {
                                        String vurl = Integer.parseInt(aiLiveGetCorrectRate.correct_rate)>=aiClassMark.rightrate?aiClassMark.vurlright:aiClassMark.vurlwrong;
                                        Logger.d(TAG, "接口获取正确率并播放=" + aiLiveGetCorrectRate.correct_rate);
                                        DataSource dataSource = new DataSource(vurl);
                                        dataSource.setCounterInterval(1000);
                                        dataSource.setEnablePlayProgressCallBack(true);
                                        otherVideoView.setDataSource(dataSource);
                                        baseVideoView.setVisibility(View.INVISIBLE);
                                        otherVideoView.setVisibility(View.VISIBLE);
                                        otherVideoView.updateRepeatMode(0);
                                        otherVideoView.start();
                                        isPlayingSlices = true;
                                    }else {
                                        String url = aiClassMark.vurlwrong;
                                        DataSource dataSource = new DataSource(url);
                                        dataSource.setCounterInterval(1000);
                                        dataSource.setEnablePlayProgressCallBack(true);
                                        otherVideoView.setDataSource(dataSource);
                                        baseVideoView.pause();
                                        baseVideoView.setVisibility(View.INVISIBLE);
                                        otherVideoView.setVisibility(View.VISIBLE);
                                        otherVideoView.updateRepeatMode(0);
                                        otherVideoView.start();
                                        isPlayingSlices = true;
                                        Logger.d(TAG, "默认 url=" + url);
                                    }
                                }
                            }else {
                                baseVideoView.pause();
                                baseVideoView.setVisibility(View.INVISIBLE);
                                otherVideoView.setVisibility(View.VISIBLE);
                                otherVideoView.updateRepeatMode(0);
                                if (otherVideoView.isInPlaybackState()){
                                    otherVideoView.start();
                                    Logger.d(TAG,"4");
                                }else {
                                    // The buffered clip is not in playback state, so it is rebuilt
                                    // from its start.
                                    otherVideoView.rePlay(0,0,true);
                                    Logger.d(TAG,"5");
                                }
                                isPlayingSlices = true;
                                Logger.d(TAG,"3");
                            }
                            return;
                        }
                        String url = aiClassMark.vurlwrong;
                        DataSource dataSource = new DataSource(url);
                        dataSource.setCounterInterval(1000);
                        dataSource.setEnablePlayProgressCallBack(true);
                        otherVideoView.setDataSource(dataSource);
                        baseVideoView.pause();
                        baseVideoView.setVisibility(View.INVISIBLE);
                        otherVideoView.setVisibility(View.VISIBLE);
                        otherVideoView.updateRepeatMode(0);
                        otherVideoView.start();
                        isPlayingSlices = true;//标记播放的是视频切片
                        Logger.d(TAG,"播放默认的url="+url);
                        return;
                    }
                    // Marks that are not type 4 resume the lesson, and rebuild it at the mark
                    // second when the player has left playback state.
                    if (baseVideoView.isInPlaybackState()){
                        baseVideoView.start();
                        Logger.d(TAG,"dada");
                    }else {
                        if (aiClassMark!=null) {
                            baseVideoView.rePlay(0, aiClassMark.times * 1000, true);
                            Logger.d(TAG,"2");
                        }
                        Logger.d(TAG,"1");
                    }
                }
            });
        }
        if (takeUpDialog!=null&&!takeUpDialog.isShowing()){
            takeUpDialog.playAnimation();
            takeUpDialog.show();
            Logger.d(TAG,"显示收卷动画");
        }

        // If the accuracy is already known, the chosen clip is set on the clip player during the
        // animation so it is buffered by the time the animation ends.
        if (aiClassMark!=null&&aiClassMark.type == 4) {
            if (msgRnQuestionAccuracyEntity!=null&&msgRnQuestionAccuracyEntity.id.equals(aiClassMark.id)) {//如果收到了正确率 就按正确率缓冲对应视频
                String vurl = msgRnQuestionAccuracyEntity.rightrate>=aiClassMark.rightrate?aiClassMark.vurlright:aiClassMark.vurlwrong;
                Logger.d(TAG, "im消息获取正确率并缓冲=" + msgRnQuestionAccuracyEntity.rightrate);
                DataSource dataSource = new DataSource(vurl);
                dataSource.setCounterInterval(1000);
                dataSource.setEnablePlayProgressCallBack(true);
                otherVideoView.setDataSource(dataSource);
                otherVideoView.setVisibility(View.VISIBLE);
                baseVideoView.setVisibility(View.INVISIBLE);//切换视频
            }
        }
        if (null == uiHandler) {
            return;
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By this point onStop may have cleared the mark, or another path may already have
                // loaded a clip; both cases end here.
                if (aiClassMark == null) return;
                if (aiClassMark.type == 4) {
                    if (msgRnQuestionAccuracyEntity != null && msgRnQuestionAccuracyEntity.id.equals(aiClassMark.id)) {
                        String otherVideoUrl = otherVideoView.getSourceUrl();
                        if (aiClassMark.vurlright.equals(otherVideoUrl) || aiClassMark.vurlwrong.equals(otherVideoUrl)) return;
                        String vurl = msgRnQuestionAccuracyEntity.rightrate>=aiClassMark.rightrate?aiClassMark.vurlright:aiClassMark.vurlwrong;
                        Logger.d(TAG, "im消息获取正确率并缓冲=" + msgRnQuestionAccuracyEntity.rightrate);
                        DataSource dataSource = new DataSource(vurl);
                        dataSource.setEnablePlayProgressCallBack(true);
                        dataSource.setCounterInterval(1000);
                        otherVideoView.setDataSource(dataSource);
                        otherVideoView.setVisibility(View.VISIBLE);
                        baseVideoView.setVisibility(View.INVISIBLE);
                    } else {//没收到消息 就请求接口
                        Logger.d(TAG,"收卷动画出来一秒后 请求接口");
                        String questionId = "";
                        if (aiClassMark.question!=null&&!aiClassMark.question.isEmpty()) {
                            Question question = aiClassMark.question.get(0);
                            questionId = question.id;
                        }
                        // Uses the first question's id, or "" when there are none; the reply
                        // arrives through onGetAiLiveCorrectRate.
                        activity.getAiLiveCorrectRate(packetId, questionId, aiClassMark.id,nodeId,aiClassMark.oldmarkid);
                    }
                }
            }
        },1000);
    }
    /**
     * Ignores rates for any mark other than the current one. The rate is kept for the
     * post-animation choice, and while the animation is on screen the chosen clip is buffered,
     * tagged with the mark's rawid. correct_rate goes through Integer.parseInt.
     */
    public void onGetAiLiveCorrectRate(AiLiveGetCorrectRate aiLiveGetCorrectRate) {
        String correct_rate = aiLiveGetCorrectRate.correct_rate;
        String markid = aiLiveGetCorrectRate.markid;
        if (aiClassMark==null||!aiClassMark.id.equals(markid)) {
            Logger.d(TAG,"接口获取正确率=markid"+markid);
            return;
        }
        this.aiLiveGetCorrectRate = aiLiveGetCorrectRate;
        if (takeUpDialog!=null&&takeUpDialog.isShowing()) {//收卷动画显示中 按接口正确率缓冲对应视频
            String otherVideoUrl = otherVideoView.getSourceUrl();
            if (aiClassMark.vurlright.equals(otherVideoUrl) || aiClassMark.vurlwrong.equals(otherVideoUrl)) return;

            String vurl = Integer.parseInt(aiLiveGetCorrectRate.correct_rate)>=aiClassMark.rightrate?aiClassMark.vurlright:aiClassMark.vurlwrong;
            String rowId = aiClassMark.rawid;
            Logger.d(TAG,"接口获取正确率并缓冲="+this.aiLiveGetCorrectRate.correct_rate);
            DataSource dataSource = new DataSource(vurl);
            dataSource.setVideoId(rowId);
            dataSource.setEnablePlayProgressCallBack(true);
            dataSource.setCounterInterval(1000);
            otherVideoView.setDataSource(dataSource);
            baseVideoView.setVisibility(View.INVISIBLE);
            otherVideoView.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Needs questions and a downloaded RN bundle. The mark is flagged shown before pausing, and
     * earlier answers for its questions are gathered in order for the page. The parameter
     * remainingTime shadows the field: the parameter goes to the page, and the field is zeroed at
     * the end.
     */
    private void showRnFragment(int remainingTime, VideoMarkListData entity) {
        if (entity==null)return;
        if (entity.question==null||entity.question.size()==0) return;
        if (TextUtils.isEmpty(activity.getBundlePath())) return;
        liveAICourseProcess.getLiveClassMark(entity);//在显示之前将当前互动环节赋值
        isShowRN = true;
        liveAICourseProcess.clearDanmu();
        entity.isAlreadShow = true;
        if (baseVideoView.isInPlaybackState()) {
            baseVideoView.pause();
        }
        List<AiClassComQue> answerList = new ArrayList<>();
        for (Question question : entity.question) {
            AiClassComQue que = beforeAnswerQue.get(question.id);
            if (que!=null) {
                answerList.add(que);
            }
        }

        liveAICourseProcess.hideWindowState();
        // Contest pages get the reward's safflower count instead, 0 when rewardinfo is missing.
        if(entity.type!=5) totalCredit = icredit;
        Logger.d(TAG,"传递给rn的小红花数="+totalCredit);
        Logger.d(TAG,"remainingTime="+this.remainingTime);
        if (entity.type==5){//超级赛
            int credits = 0;
            if (entity.rewardinfo!=null) credits = entity.rewardinfo.safflower;
            activity.showChallengeRNContent(entity,videoType,arenaEntity,credits);
        }else {
            activity.showNormalRNContent(entity, totalCredit,GsonUtil.GsonString(answerList) ,remainingTime);
        }
        // Arena data is consumed by this opening, so a later contest needs a fresh timeline to be
        // treated as an arena.
        arenaEntity = null;
        videoType=0;//用完必须置为0
        mReceiverGroup.getGroupValue().putBoolean("controller_hide_back", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_click_enable", false);//关闭整个receiver上的点击控制，包括手势
        this.remainingTime = 0;//只代表这次使用
    }
    /**
     * Without keeptime the halftime is skipped but marked shown. The countdown is keeptime minus
     * the seconds already elapsed, in milliseconds: "120" with remaining 30 gives 90000. keeptime
     * goes through Integer.parseInt.
     */
    private void showHalfTime(int remaining, VideoMarkListData kouJiModel) {
        if (TextUtils.isEmpty(kouJiModel.keeptime)) {//没有keeptime不显示 直接标记该环节已经显示了
            kouJiModel.isAlreadShow = true;
            return;
        }
        baseVideoView.pause();
        Logger.d(TAG, "showHalfTime time=" + remaining);
        liveAICourseProcess.hideWindowState();
        liveAICourseProcess.clearDanmu();
        liveAICourseProcess.danmuState(false);
        AiLiveHalfTime aiLiveHalfTime = new AiLiveHalfTime();//中场休息数据：背景图和剩余时长
        aiLiveHalfTime.bgurl = kouJiModel.bg;
        aiLiveHalfTime.time = (Integer.parseInt(kouJiModel.keeptime) - remaining) * 1000L;
        // With a loop clip, the clip plays repeatedly on the clip player with the cover in its
        // group; without one, the cover goes on the paused main player. Either group's removal
        // listener undoes this.
        if (!TextUtils.isEmpty(kouJiModel.gurl)) {
            baseVideoView.setVisibility(View.INVISIBLE);
            otherVideoView.setVisibility(View.VISIBLE);
            DataSource otherDataSource = new DataSource(kouJiModel.gurl);
            otherDataSource.setVideoId(kouJiModel.rawid);
            otherVideoView.setDataSource(otherDataSource);
            otherVideoView.updateRepeatMode(1);//循环播放
            otherVideoView.start();
            isPlayingSlices = true;
            otherReceiverGroup.addReceiver("halftime_cover", new HalfTimeCover(activity));
            otherReceiverGroup.getGroupValue().putObject("controller_halftime", aiLiveHalfTime);
            Logger.d(TAG, "aiLiveHalfTime=" + aiLiveHalfTime);
        } else {
            isPlayingSlices = false;
            baseVideoView.setVisibility(View.VISIBLE);

            mReceiverGroup.addReceiver("halftime_cover", new HalfTimeCover(activity));
            mReceiverGroup.getGroupValue().putObject("controller_halftime", aiLiveHalfTime);
        }
        kouJiModel.isAlreadShow = true;
        isShowHalfTime = true;
        this.remainingTime = 0;//只代表这次使用
    }
    /**
     * Returns null before marks are built or when no mark sits at that second; nothing is matched
     * between seconds.
     */
    public VideoMarkListData getTimeMarkQue(int curPosition) {
       if (aiMarks == null) return null;
        return aiMarks.get(curPosition);
    }
    /**
     * Returns early, leaving aiMarks null, when there is no resource, video or mark list.
     * aiClassMarks keeps question marks of types 1 and 4 in server order for the streak index
     * lookup.
     */
    private void setMarkQueArray(AiLiveDetailData aiLiveDetailData) {//获取普通直播资源
        if (aiLiveDetailData == null) return;
        if (aiLiveDetailData.resource == null) return;
        if(aiLiveDetailData.resource.video.isEmpty())return;
        if(aiLiveDetailData.resource.video.get(0).marklist.isEmpty()) return;
        aiMarks = new SparseArray<VideoMarkListData>(aiLiveDetailData.resource.video.get(0).marklist.size());
        aiClassMarks = new ArrayList<>();
        for (VideoMarkListData markData : aiLiveDetailData.resource.video.get(0).marklist) {
            aiMarks.put(markData.times, markData);
           if(markData.type == 1 || markData.type == 4){
               aiClassMarks.add(markData);
           }
        }
    }

    /**
     * Replay only; the map is also published to the main group so its controls can show the marks.
     */
    private void setLookBackMark(AiLiveDetailData aiLiveDetailData) {//获取回看打点
        if (!isBackVideo) return;
        if (aiLiveDetailData==null)return;
        if (aiLiveDetailData.resource==null)return;
        if(aiLiveDetailData.resource.video.isEmpty())return;
        if(null== aiLiveDetailData.resource.video.get(0).vmark) return;
        aiVideoMarks = new SparseArray<>(aiLiveDetailData.resource.video.get(0).vmark.size());
        for (AiVideoMark aiMark : aiLiveDetailData.resource.video.get(0).vmark) {
            aiVideoMarks.put(aiMark.time, aiMark);
        }
        if(mReceiverGroup!=null){
            mReceiverGroup.getGroupValue().putObject("data_video_marks", aiVideoMarks);
        }
    }

    /**
     * Records with no answers leave the map untouched; later entries with the same qid replace
     * earlier ones.
     */
    private void setBeforeQueArray(AiLiveDetailData aiLiveDetailData) {//获取过往答案
        if(aiLiveDetailData.record==null || aiLiveDetailData.record.answer==null || aiLiveDetailData.record.answer.sdata==null || aiLiveDetailData.record.answer.sdata.isEmpty()) return;
        for (AiClassComQue aiClassComQue : aiLiveDetailData.record.answer.sdata) {
            beforeAnswerQue.put(aiClassComQue.qid, aiClassComQue);
        }
    }

    /**
     * No saved progress starts at 600 s when the video is longer than 600 s, otherwise at 0: a
     * 1800 s video with nothing saved starts at 600.
     */
    private void checkVideoDialog() {//直播回看 先停副播放器 再根据上次进度弹窗询问是否继续
        otherVideoView.stop();
        otherVideoView.stopPlayback();
        otherReceiverGroup.clearReceivers();
        VideoPrograssEntity progress = VideoPrograssUtil.getVideoProgress(videoUniqueKey);
        if (progress != null) {
            serverWatchTime = progress.msec;
        } else {
            serverWatchTime = 0;
        }
        if (serverWatchTime == 0) {
            if (videoDuration > 600) {//超过10分钟 从10分钟开始
                startPlay(600,false);
            }else {
                startPlay(0,false);
            }
            return;
        }
        // Saved values above 1000 ms are formatted as seconds in the prompt; smaller ones use the
        // fixed one-second text.
        String msg =  serverWatchTime > 1000 ? "上次学到" + TimeUtil.secondToTimeCN(serverWatchTime / 1000) + ",是否继续学习？" : "上次学到1秒,是否继续学习？";
        continueDialog = ExitTrainingDialog.createTrainingDialogExitDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueDialog.dismiss();
                if (videoDuration > 600) {
                    startPlay(600,false);
                } else {
                    startPlay(0,false);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueDialog.dismiss();
                startPlay((int) serverWatchTime / 1000,false);
            }
        });
        continueDialog.setContent(msg);
        continueDialog.setPositiveButton("继续");
        continueDialog.setNegativeButton("重新学习");
        continueDialog.show();
    }

    private ExitTrainingDialog continueDialog;

    /**
     * Plays the first entry of ccvurllist; an empty list shows a toast and plays nothing.
     */
    private void startPlay(int sourceSecond,boolean paused) {
        if (aiLiveDetailData.resource.video.get(0).ccvurllist.isEmpty()) {
            MessageToast.showToast("没有视频信息");
            return;
        }
        String ccvurl = aiLiveDetailData.resource.video.get(0).ccvurllist.get(0).vurl;
        initPlay(ccvurl, sourceSecond,paused);
    }

    /**
     * Once playback has started, later calls do nothing until the error cover resets hasStart. A
     * paused call returns before setting it, so a later call can replace the source. Live mode
     * reports event "1" with the lesson start plus the seek second.
     */
    private void initPlay(String playUrl, int playSecond,boolean paused) {
        if (!hasStart) {
            String[] sourceList = new String[]{playUrl};
            if (isBackVideo) {
                dataSource = new DataSource(sourceList);
            }else {
                dataSource = new DataSource(playUrl);
            }
            dataSource.setCounterInterval(500);//回调刷新进度的间隔
            dataSource.setEnablePlayProgressCallBack(true);//是否添加进度监听
            baseVideoView.setDataSource(dataSource);
            baseVideoView.seekTo(playSecond * 1000);
            if(!isBackVideo) activity.submitLiveEvent(packetId, nodeId, "1", (starttime + playSecond)+"");
            if (paused) return;
            baseVideoView.start();
            hasStart = true;
        }
    }
    /**
     * Replay only: appends the follow-up clip to the main player behind a cover and hides chat;
     * event -99054 or -200 undoes this.
     */
    private void addMediaSource(String sourceList) {
        if (TextUtils.isEmpty(sourceList)) return;
        DataSource dataSource = new DataSource(sourceList);
        baseVideoView.addMediaSource(dataSource);
        mReceiverGroup.addReceiver("jumpslices_cover", new JumpSlicesCover(activity));//添加挡板
        liveAICourseProcess.rvChatView.setVisibility(View.INVISIBLE);//隐藏聊天框
        isJumpSliceShow = true;
        isPlayingSlices = true;//标记播放的是视频切片
    }

    /**
     * curr is in milliseconds. Each new second shows past chat and bullets, except at the final
     * second, and adds one to watchTime.
     */
    public void setProgress(int curr, int total) {
        if (curPosition != curr/1000) {
                if(curr/1000 != videoDuration) {
                    liveAICourseProcess.showHistoryMessage(curr);//展示历史聊天信息
                    liveAICourseProcess.showHistoryBullet(curr);//展示历史弹幕信息
                }
            curPosition = curr / 1000;//到这里代表前进了一秒
            ++watchTime;//上报的看了多少时长
            }
      if (isPlayingSlices) return;
        // Completion needs a real total, more than one counted second, and no earlier completion
        // submit. The percent is (vtime + watchTime) * 1000 / total * 100, rounded to two places
        // with a US locale so the dot parses: vtime 1200, watchTime 600 and total 3600000 give
        // 50.00, which beats a donerate of 40.
        if (total > 1 && watchDone && watchTime > 1) {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
            decimalFormat.applyPattern("0.00");
            vtime = aiLiveDetailData ==null?0: this.aiLiveDetailData.vtime;
            double finishedPercent = Double.parseDouble(decimalFormat.format((vtime + watchTime) * 1000.0f / total * 100.0f));
            isDonerate = finishedPercent > donerate ? 1 : 0;
            if (isDonerate == 1) {
                watchDone = false;
                // Saved under kind 111 before submitting, so closeLiveRoom and reUpdateStudyRecord
                // can read it back.
                AiLiveStudyRecord studyRecord = new AiLiveStudyRecord("2", watchTime + "", isDonerate + "",isBackVideo?"2":"1");
                RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class).saveLiveInfo(111, packetId, lessonId, GsonUtil.GsonString(studyRecord));
                Logger.d(TAG, "上报播放成功=" + isDonerate);
                activity.submitLiveRecord(aiLiveDetailData.packetid, aiLiveDetailData.lessonid, aiLiveDetailData.nodeid, "2", watchTime + "", isDonerate + "",isBackVideo?"2":"1",String.valueOf(videoDuration),false);
            }
        }
        // Progress past the reported total triggers a single seek to one second before the end,
        // and the flag stops it from repeating.
        if (total > 1 && curr > total && isSeekback) {
            baseVideoView.seekTo(Math.max(total - 1000, 0));
            isSeekback = false;
        }
    }

    /**
     * 获取正确题数
     */
    private void getAnswerRightCount() {
        // Finds the 1-based positions of the current mark and the saved mark among question marks,
        // where a missing id counts as position 1. A gap above 1 means a question mark was skipped
        // and the streak resets: saved at position 3 with current at 4 keeps the count, while
        // current at 6 resets it to 0.
        if (answerRightNumBean == null) {
            return;
        }
        if (aiClassMarks == null) {
            return;
        }
        int currIndex = 0;
        for (int i = 0; i < aiClassMarks.size(); i++) {
            if (aiClassMark != null && TextUtils.equals(aiClassMark.id, aiClassMarks.get(i).id)) {
                currIndex = i;
                break;
            }
        }
        int saveIndex = 0;
        for (int i = 0; i < aiClassMarks.size(); i++) {
            if (answerRightNumBean != null && TextUtils.equals(answerRightNumBean.markid, aiClassMarks.get(i).id)) {
                saveIndex = i;
                break;
            }
        }
        ++currIndex;
        ++saveIndex;
        Logger.i("getAnswerRightCount", "currIndex :" + currIndex + ", saveIndex: " + saveIndex);
        if (currIndex - saveIndex > 1)
        {
            answerRightCount = 0;
            Logger.i("getAnswerRightCount", "> : " + answerRightCount);
        } else
        {
            answerRightCount = answerRightNumBean.rightNum;
            Logger.i("getAnswerRightCount", "< : " + answerRightCount);
        }
    }

    /**
     * 更新正确题数
     */
    private void updateAnswerRightCount(boolean isRight) {
        // A right answer extends the streak and a wrong one resets it to 0.
        if (isRight) {
            ++answerRightCount;
        } else {
            answerRightCount = 0;
        }
    }

    /**
     * 保存
     */
    private void saveAnswerRightCount(int rightNum) {
        // Saved under kind 112, tied to the current mark's id, so getAnswerRightCount can tell
        // whether the next mark continues the streak.
        if (aiClassMark == null) {
            return;
        }
        if (answerRightNumBean == null) {
            answerRightNumBean = new LiveRNAnswerRightNum();
        }
        answerRightNumBean.markid = aiClassMark.id;
        answerRightNumBean.rightNum = rightNum;
        RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class).saveLiveInfo(112, packetId, lessonId, GsonUtil.GsonString(answerRightNumBean));
        Logger.i("getAnswerRightCount", "保存 : " + GsonUtil.GsonString(answerRightNumBean));
    }

    /**
     * Sends a streak message at three or more in a row when the saved mark is the current one; a
     * saved mark from elsewhere means this answer was not counted, so the streak is reset and
     * saved.
     */
    private void sendCorrectDanmu() {
        if (isVideoStop) return;//说明在退出后台了 所以不需要显示
        if (aiClassMark.type == 5) return;//超级赛不发连续答对
        if (answerRightNumBean != null&&aiClassMark!=null) {
           if (answerRightNumBean.markid.equals(aiClassMark.id)) {
               if (answerRightCount >= 3) {
                    activity.sendConsecutiveRightMessage("连续答对"+answerRightCount+"道题");
               }
           }else {//说明没有在上一题里面记录答对题数 就直接置为0
                    answerRightCount=0;
                    saveAnswerRightCount(answerRightCount);
            }
        }
    }

    /**
     * Runs once per page, guarded by isShowRN. It restores windows, chat and clicks, ends PK state
     * and, in live mode, fetches the ranking before deciding how playback continues.
     */
    void removeRnContent() {
        if (!isShowRN){//防止多次进入
            return;
        }
        remainingTime = 0;
        liveAICourseProcess.clearDanmu();
        if(!isBackVideo){
            liveAICourseProcess.reSetWindowState();
        }
        if(isBackVideo){
            if (!isChatViewHided) liveAICourseProcess.reSetWindowState();
            if (liveAICourseProcess.rvChatView.getVisibility()==View.VISIBLE){
                liveAICourseProcess.rvChatView.setTranslationY(ScreenUtil.dip2px(activity,0));
            }
        }
        activity.sendFinishPKMessage();
        if (arenaEntity!=null) {
            arenaEntity=null;
        }
        videoType=0;
        if (groupingEntity!=null) {
            groupingEntity =null;
        }
        if(!isBackVideo && !isVideoStop)activity.getAILiveStudentRanking();
        Logger.d(TAG, "LiveAiCourseProcess  rn移除");

        mReceiverGroup.getGroupValue().putBoolean("controller_click_enable", true);//开启整个receiver上的点击控制，包括手势

        isShowRN = false;
        liveAICourseProcess.clearClassMark();
        if (aiClassMark==null) {
            setVideoStatus("play");
            return;
        }
        // Live: contests and type 1 resume here, while type 4 waits for the follow-up clip started
        // by the collect-papers path.
        if(!isBackVideo) {
            sendCorrectDanmu();
            if (aiClassMark.type == 5) {
                setVideoStatus("play");
            }else if (aiClassMark.type == 1){
                setVideoStatus("play");
                Logger.d(TAG,"removern play");
            }
        }else {
            // Replay marks become unshown again so they open when passed again; a type 4 mark
            // appends the right or wrong clip from the last answer, and the wrong clip when this
            // mark was not answered.
            aiClassMark.isAlreadShow = false;
            if (aiClassMark.type == 4) {//两个视频需要播放
                String url = "";
                if (aiClassMark.id.equals(rnAnswerMarkId)) {
                    url = isRight==1?aiClassMark.vurlright:aiClassMark.vurlwrong;
                    Logger.d(TAG,"回看0");
                }else {
                    url = aiClassMark.vurlwrong;
                    Logger.d(TAG,"回看1");
                }
                addMediaSource(url);
                Logger.d(TAG,"回看2");
            }else {
                if (baseVideoView.isInPlaybackState()){
                    baseVideoView.start();
                    Logger.d(TAG,"回看10");
                }else {
                    if(replayBaseVideoPlayer(1)){
                        Logger.d(TAG,"回看7");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the submit list from the RN answers. Credits are added only for questions not
     * answered before, and a batch containing any repeat is not submitted. In replay, isRight ends
     * up with the last answer's flag.
     */
    public void rnAnswerCom(List<AiQuestion> questionList, List<RnAnswerData> answerData, String rnAnswerMarkId) {
        this.rnAnswerMarkId = rnAnswerMarkId;//标记哪个互动环节参与过答题
        VideoMarkListData mark = getAiMark(rnAnswerMarkId);
        if (mark==null) return;
        int type = mark.type;
        answerQue.clear();
        boolean isRept=false;//标记答题返回数组是否有重复答题
        for (RnAnswerData aiRnQuesMarkAnswer : answerData) {
            AiClassComQue aiClassComQue = AiClassComQue.getAnswerData(aiRnQuesMarkAnswer);
            aiClassComQue.markid = rnAnswerMarkId;
            aiClassComQue.roomid = roomId;
            aiClassComQue.type = mark.type;
            aiClassComQue.nodeid = nodeId;
            aiClassComQue.livetype = isBackVideo?2:1;
            answerQue.add(aiClassComQue);
            if(beforeAnswerQue.get(aiRnQuesMarkAnswer.qid)==null){//说明没有重复这道题就可以加积分
                beforeAnswerQue.put(aiClassComQue.qid,aiClassComQue);
                icredit += aiRnQuesMarkAnswer.credits;
            }else isRept=true;
            if (isBackVideo) {
                isRight = aiRnQuesMarkAnswer.isright;
            }
        }
        Logger.d(TAG,"answerData.size() = "+answerData.size()+",isRight="+isRight);
        if (!isRept){
            commitStudyCom(false,0);
        }
    }
    /**
     * Linear search through the first video's mark list by id; returns null when data is missing
     * or nothing matches.
     */
    private VideoMarkListData getAiMark(String rnAnswerMarkId) {//根据答题返回markId 获取打点数据实体
        if (aiLiveDetailData==null) return null;
        if (aiLiveDetailData.resource==null) return null;
        if(aiLiveDetailData.resource.video.isEmpty())return null;
        if(aiLiveDetailData.resource.video.get(0).marklist.isEmpty()) return null;
        for (VideoMarkListData mark : aiLiveDetailData.resource.video.get(0).marklist) {
            if (rnAnswerMarkId.equals(mark.id)) {
                return mark;
            }
        }
        return null;
    }

    /**
     * Only "play" is handled. A player in state 1 just starts; otherwise it is rebuilt at the
     * current mark's second for type 1 in replay, and for types 1 and 5 in live, or at 0.
     */
    public void setVideoStatus(String flag) {//rn告诉app播放器状态
        if (TextUtils.equals(flag,"play")) {
           if (isBackVideo){
                if (baseVideoView.isInPlaybackState()){
                    baseVideoView.start();
                }else {
                   if(baseVideoView.getState()== 1){
                       baseVideoView.start();
                       return;
                   }
                  int rePlayTime=0;
                  if (aiClassMark!=null&&aiClassMark.type==1)rePlayTime=aiClassMark.times*1000;
                    baseVideoView.rePlay(0,rePlayTime,true);//直播回看重播
                }
           }else{
               if (isVideoStop) return;//说明在退出后台了 所以不需要播放
               // Live play requests are swallowed once after stopAllBeforeState cleared the flag,
               // leaving restoreVideoProgress in charge of the resume point.
               if (!rnRemoveStartReplay) {
                   rnRemoveStartReplay = true;
                   return;
               }
               if (baseVideoView.isInPlaybackState()){
                   baseVideoView.start();
                   Logger.d(TAG,"6");
               }else {
                   if(baseVideoView.getState() == 1){
                       baseVideoView.start();
                       Logger.d(TAG,"7");
                       return;
                   }
                   int baseVideoTime=0;//当前环节 恢复到哪个时间点
                    if (aiClassMark != null && (aiClassMark.type == 1 || aiClassMark.type == 5)) {
                        baseVideoTime = aiClassMark.times * 1000;
                    }
                   baseVideoView.rePlay(0,baseVideoTime,true);
                   Logger.d(TAG,"rn移除之后 重新开始播放 rePlay() + "+baseVideoTime);
               }
           }
        }
    }
    /**
     * Both parameters are ignored; the first answer of the latest batch is sent with the replay
     * flag.
     */
    private void commitStudyCom(boolean force, int flag) {
        AiLiveStudyComplete aiLiveAnswerSubmit = getAiLiveAnswerSubmit();
        activity.commitQueAnswer(aiLiveAnswerSubmit,isBackVideo);
    }
    /**
     * Reads answerQue.get(0), so it expects rnAnswerCom to have filled the list; class id and the
     * current mark's oldmarkid are added to that answer.
     */
    public AiLiveStudyComplete getAiLiveAnswerSubmit() {//获取对应接口实体
        AiLiveStudyComplete aiLiveStudyComplete = new AiLiveStudyComplete();
        aiLiveStudyComplete.nodeid = nodeId;
        aiLiveStudyComplete.minorlearn = answerQue.get(0);//只取第一道题的数据
        if (aiLiveStudyComplete.minorlearn!=null) {
            aiLiveStudyComplete.minorlearn.classesid = classId;
            aiLiveStudyComplete.minorlearn.oldmarkid = aiClassMark.oldmarkid;
        }
        return aiLiveStudyComplete;
    }

    public void stopAllBeforeState(boolean initNetWorkErrorState) {//停止两个播放器并还原状态
        // This is cleared only when the RN content or a halftime cover is up, and before they are
        // dismissed or removed. Both of those paths end in a play request, and while this is false the next
        // play request is swallowed once. That lets restoreVideoProgress decide where playback
        // resumes instead of the dismiss handler.
        rnRemoveStartReplay = !(activity.isRNShowing() || isShowHalfTime);
        // Dismisses the page and removes halftime covers from both groups, then resets the clip
        // player so only the main player remains, and drops pending message 2 on the delay
        // handler.
        if(activity.isRNShowing()){//说明rn显示 先将rn移除
            activity.dismissRNContent();
        }
        mReceiverGroup.removeReceiver("halftime_cover");
        otherVideoView.stop();
        otherVideoView.setVisibility(View.INVISIBLE);//还原显示
        otherVideoView.releaseMediaSource();
        baseVideoView.setVisibility(View.VISIBLE);
        isPlayingSlices = false;
        otherVideoView.updateRepeatMode(0);
        otherReceiverGroup.removeReceiver("halftime_cover");
        liveAICourseProcess.delayHandler.removeMessages(2);
    }
    /**
     * Replay pauses first. At the very end of the video the room closes without asking; otherwise
     * a confirm dialog appears, and choosing to stay calls onResume(true).
     */
    public void onBackPressed() {
        if (isBackVideo) {
            onPause();
        }
        liveAICourseProcess.clearDanmu();
        // The check requires a known duration both from the lesson data and from the player, with
        // the position at or past each.
        if (videoDuration>1&&baseVideoView.getCurrentPosition()/1000>=videoDuration && baseVideoView.getDuration() / 1000 > 1 && baseVideoView.getCurrentPosition() >= baseVideoView.getDuration()) {//结束时点退出不弹窗
            closeLiveRoom();
        } else {
            exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {//点退出
                    closeLiveRoom();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {//点再等一会
                    exitDialog.dismiss();
                    onResume(true);
                }
            });
            exitDialog.setContent("老师正在上课，确定退出教室吗");
            exitDialog.setPositiveButton("再等一会");
            exitDialog.setNegativeButton("坚持退出");
            exitDialog.show();
        }
    }
    /**
     * Completion is taken from an earlier successful submit or worked out in seconds here: vtime
     * 100 and watchTime 500 over a 1000 s video give 60%. The saved kind 111 record then adds its
     * time and can only set the done flag, never clear it.
     */
    public void closeLiveRoom() {
        if (isSubmitSuccess){
            isDonerate=1;
        }else {
            vtime = aiLiveDetailData ==null?0: this.aiLiveDetailData.vtime;
            float finishedPercent = (vtime + watchTime) * 1.0f / Math.max(videoDuration * 1.0f,1) * 100;
            isDonerate = finishedPercent > donerate ? 1 : 0;
        }
        String userIdInfo = RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class).getLiveInfo(111, packetId, lessonId);
        if (!TextUtils.isEmpty(userIdInfo)) {
            AiLiveStudyRecord record = GsonUtil.GsonToBean(userIdInfo, AiLiveStudyRecord.class);
            if (record!=null) {
                if(!TextUtils.isEmpty(record.vtime)) watchTime+=Integer.parseInt(record.vtime);
                if (TextUtils.equals(record.isdone, "1")) isDonerate = 1;
            }
        }
        activity.submitLiveRecord(packetId, lessonId, nodeId, "2", watchTime + "", isDonerate + "",isBackVideo?"2":"1",String.valueOf(videoDuration),true);
        // Replay saves the resume point: the mark second while a type 4 clip is playing, and 0
        // when stopped at the last second so the next visit starts fresh.
        if (isBackVideo) {
            int currentPosition;
            if (aiClassMark!=null&&aiClassMark.type == 4 && isPlayingSlices){
                currentPosition = aiClassMark.times*1000;//正在播放切片 保存打点时间
            }else {
                currentPosition = baseVideoView.getCurrentPosition();//直播回看需要保存上次播放进度
            }
            if (currentPosition/1000 == baseVideoView.getDuration()/1000) currentPosition=0;
            VideoPrograssUtil.saveVideoPrograss(videoUniqueKey, currentPosition, baseVideoView.getDuration());
        }
        liveAICourseProcess.hideWindowState();
        activity.finish();
    }
    /**
     * Resends the stored study record only when it is marked done.
     */
    private void reUpdateStudyRecord() {
        String userIdInfo = RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class).getLiveInfo(111, packetId, lessonId);
        if (!TextUtils.isEmpty(userIdInfo)) {
            AiLiveStudyRecord record = GsonUtil.GsonToBean(userIdInfo, AiLiveStudyRecord.class);
            if (TextUtils.equals(record.isdone,"1")) {//已完成的记录再上报一次
                activity.submitLiveRecord(aiLiveDetailData.packetid, aiLiveDetailData.lessonid, aiLiveDetailData.nodeid, record.vtype, record.vtime, record.isdone,record.ltype,String.valueOf(videoDuration),false);
            }
        }
    }
    /**
     * While a type 4 follow-up clip plays, the mark second is reported instead of the main
     * player's frozen position.
     */
    public int getCurrentPosition() {
        if (null != baseVideoView) {
            if (isPlayingSlices) {//代表当前正在播放切片 所以要看当前环节是什么环节
                if (aiClassMark!=null&&aiClassMark.type==4){
                    return aiClassMark.times*1000;
                }else return baseVideoView.getCurrentPosition();
            } else return baseVideoView.getCurrentPosition();
        }
        return 0;
    }
private static  final  String TAG = "LiveAiCourseVideoProces";
    /**
     * Live mode reports event "1" with the current lesson second; both players are unmuted in
     * live, and only the main one in replay.
     */
    public void onVideoResume() {
        if(!isBackVideo){
            activity.submitLiveEvent(packetId, nodeId, "1", (starttime + baseVideoView.getCurrentPosition()/1000)+"");
            otherVideoView.setVolume(1f,1f);
        }
        isVideoStop = false;//代表进入了前台
        baseVideoView.setVolume(1f,1f);//进入前台还原声音
    }
    /**
     * Nothing is done when the main player is in state 6. The RN countdown pauses, and replay also
     * pauses the lesson, while live leaves the main player to onStop.
     */
    public void onPause() {
      int state =  baseVideoView.getState();
        Logger.d(TAG,"baseVideoView 的state="+state);
       if(state== 6) return;
        activity.rnCountDownState("pause");
        if(isBackVideo){
            if (baseVideoView.isInPlaybackState()){
                baseVideoView.pause();
            }
        }
    }
    /**
     * Live mode reports event "2" and clears the current mark so late answer callbacks are
     * ignored. It removes the page and halftime cover from whichever group holds it, then parks
     * the main player and resets the clip player.
     */
    public void onStop() {
        isVideoStop = true;//代表退出了前台
        if(!isBackVideo) {
            activity.submitLiveEvent(packetId, nodeId, "2", (starttime + baseVideoView.getCurrentPosition()/1000)+"");
            aiClassMark = null;//退出后台清除当前环节
            if (activity.isRNShowing()) {//说明rn显示 先将rn移除
                activity.dismissRNContent();
                Logger.d(TAG,"退出后台移除rn  stop");
            }
            if (isPlayingSlices) {
                otherReceiverGroup.removeReceiver("halftime_cover");
            } else if (isShowHalfTime) {
                mReceiverGroup.removeReceiver("halftime_cover");
            }
            if (baseVideoView.isInPlaybackState()) {
                baseVideoView.pause();
            }else baseVideoView.stop();
            otherVideoView.pause();
            otherVideoView.stop();
            otherVideoView.releaseMediaSource();
            otherVideoView.setVisibility(View.INVISIBLE);//还原显示
            baseVideoView.setVisibility(View.VISIBLE);
            otherVideoView.setVolume(0,0);//退出后台静音
            otherVideoView.updateRepeatMode(0);
            remainingTime=0;
            Logger.d(TAG, "退出后台");
            isPlayingSlices = false;
        }
        // Muting covers both modes, and the dialog is dropped so the next collect-papers call
        // builds a fresh one.
        baseVideoView.setVolume(0,0);
        if (takeUpDialog != null) {
            takeUpDialog.dismiss();
            takeUpDialog = null;
        }
    }
    /**
     * Replay with a page on screen only resumes its countdown. Live never restarts the main player
     * here, leaving positioning to the sync request. Replay restarts it unless the page was shown
     * through the back dialog or the exit dialog is open.
     */
    public void onResume(boolean enterParent) {
        isVideoStop = false;
        if (isBackVideo && activity.isRNShowing()) {
            activity.rnCountDownState("continue");
            return;
        }
        if (baseVideoView.getState() == 6) {
            return;
        }
        baseVideoView.setVisibility(View.VISIBLE);

        if (baseVideoView.isInPlaybackState()) {
            if ((enterParent && activity.isRNShowing())) {
                return;
            }
            if (!isBackVideo) {
                return;
            }
            if (exitDialog != null && exitDialog.isShowing()){
                return;
            }
            baseVideoView.start();
        }
    }
    /**
     * Live mode reports event "3". Nulling the handler drops pending delayed seeks and rate
     * checks, and makes later posts skip.
     */
    public void onDestory() {
        if (caTransitionLottie != null) {
            caTransitionLottie.removeAllAnimatorListeners();
            caTransitionLottie.removeAllUpdateListeners();
            caTransitionLottie.clearAnimation();
        }
        if (!isBackVideo) {
            activity.submitLiveEvent(packetId, nodeId, "3", (starttime + baseVideoView.getCurrentPosition()/1000)+"");
        }

        if (baseVideoView != null) {
            baseVideoView.stopPlayback();
        }
        if (otherVideoView!=null)otherVideoView.stopPlayback();

        if (takeUpDialog != null) {
            takeUpDialog.destory();
            takeUpDialog.dismiss();
            takeUpDialog = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }
    /**
     * Live only: recomputes the streak from the saved mark and updates it with the first answer's
     * flag. A negative rightrate or an answer for another mark stops here; otherwise, while the
     * page is up, a type 4 answer's rate is stored as the accuracy and the collect-papers
     * animation starts.
     */
    public void commitAnswerSucess(AiLiveCommitAnswer aiLiveCommitAnswer) {
        if (!isBackVideo) {
            getAnswerRightCount();
            if (answerQue != null) {
                Logger.i("getAnswerRightCount", "answerQue != null");
                updateAnswerRightCount(answerQue.get(0).isRight == 1);
            } else {
                Logger.i("getAnswerRightCount", "answerQue == null");
                answerRightCount = 0;
            }
            saveAnswerRightCount(answerRightCount);
            if (aiLiveCommitAnswer.rightrate < 0) return;
            if (isBackVideo) return;
            if (aiClassMark==null||!aiClassMark.id.equals(aiLiveCommitAnswer.markid)) {
                return;
            }
            if(activity.isRNShowing()){
                if (takeUpDialog!=null&&takeUpDialog.isShowing()) return;//说明收卷动画已经显示
                if (aiClassMark.type == 4) {
                    msgRnQuestionAccuracyEntity = new AIMsgRnQuestionAccuracyEntity();
                    msgRnQuestionAccuracyEntity.id = aiLiveCommitAnswer.markid;
                    msgRnQuestionAccuracyEntity.rightrate = aiLiveCommitAnswer.rightrate;
                    Logger.d(TAG, "第二批提交答案的人接口获取正确率=" + msgRnQuestionAccuracyEntity.rightrate);
                }
                showTakeUpDialog();
                activity.cancelRNCountDownTimer();//取消rn界面上的计时器
            }
        }
    }

    /**
     * A failed submit breaks the streak and saves 0 for the current mark.
     */
    public void commitAnswerFail() {
        if (!isBackVideo) {
            answerRightCount=0;
            saveAnswerRightCount(answerRightCount);
        }
    }

    /**
     * Passes the network state to the main group's error cover, which decides what to show.
     */
    public void netWorkError(int status,boolean isError) {
        if (mReceiverGroup!=null){
            AILiveErrorCover errorCover = (AILiveErrorCover) mReceiverGroup.getReceiver("ailive_error_cover");
            errorCover.handleStatusUI(status,isError);
        }
    }

    /**
     * A login on another device closes the exit dialog and shows a non-cancelable notice whose
     * confirm closes the room.
     */
    public void forceExitLiveRoom() {
        if (exitDialog!=null&&exitDialog.isShowing()){//切换设备时先关掉退出弹窗
            exitDialog.dismiss();
        }
        LiveDeviceLoginDialog deviceLoginDialog = new LiveDeviceLoginDialog(activity, () -> {closeLiveRoom();});
        deviceLoginDialog.setCancelable(false);
        deviceLoginDialog.show();
    }
    /**
     * Adds the contest reward to the credits shown on later pages; a non-numeric string makes
     * Integer.parseInt throw.
     */
    public void addSuperdutyCredits(String credits) {
        icredit += Integer.parseInt(credits);//超级赛结束添加小红花
        Logger.d(TAG,"超级擂台结束后添加小红花="+credits);
    }

    /**
     * A successful submit zeroes watchTime so its seconds are not sent again, and closeLiveRoom
     * then reports the lesson as done.
     */
    public void submitRecordSuccess(boolean isSucess) {
      if (isSucess){
          watchTime = 0;
          isSubmitSuccess = true;
      }
    }

    public void onRNComplete() {
    }

}
