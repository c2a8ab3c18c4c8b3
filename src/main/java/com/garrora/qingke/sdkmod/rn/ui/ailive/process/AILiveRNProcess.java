/*
 * Shows and drives an in-lesson question panel rendered by an RN answer fragment, in a normal
 * live-lesson mode and a "super arena" PK mode chosen when the courseware type is 5. The two show
 * methods fill one shared Bundle and hand it to the fragment, then post a readiness check on a
 * Handler that polls until the RN view is shown and the IM socket is connected, and then sends the
 * first message. In PK mode, delayed Handler messages advance questions by each question's qtime,
 * commit the total score after the last one, request the rank, show it and finally dismiss the
 * panel. CountDownTimers force the panel closed when the total time runs out. State such as
 * questionIndex, consecutiveRight, liveAIRnUsers and rnBundle is shared by these callbacks and
 * reset in dismissRNFragment.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.app.NiceUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAIRnParam;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAIRnUser;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAIRnUsers;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.VideoMarkListData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveArenaEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKAnswerEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKGroupingEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgUserEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRank;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.PKResultDialog;
import com.cyvitec.tiku.core.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the activity until onDestroy sets it to null; most public methods assume the activity and
 * the answer fragment are present when called.
 */
public class AILiveRNProcess {
    private RnLiveAICourseActivity activity;

    /**
     * The activity's root content frame. The back button, flower counter and flower animation are
     * added at index getChildCount(), so they draw above its existing children.
     */
    private FrameLayout flRnContent;
    private LinearLayout llFlower;
    private LottieAnimationView lottieFlower;
    private ImageView ivBack;
    private TextView tvFlower;
    private AVPlayer avPlayer;

    /**
     * Taken from aiClassMark.question on each show. Each item's isDone and isRight are set here
     * and cleared again on dismiss, except in playback.
     */
    public List<AiQuestion> question;

    private String markId;
    private int flowers;
    /**
     * Remaining time in milliseconds for the normal live countdown; it is lowered by stickTime on
     * each tick and zeroed by notifyStopRn and dismiss.
     */
    private long totalTime = 0;
    private long stickTime = 1000;
    /**
     * The current user's streak of right PK answers: raised on a right answer, zeroed on a wrong
     * or unanswered question, and overwritten by the server's value when syncing.
     */
    private int consecutiveRight;
    /**
     * Index into question. After MSG_NEXT_QUESTION handles the last question it can equal
     * question.size(), which the next-question guard then rejects.
     */
    private int questionIndex;
    public CountDownTimer countDownTimer;
    private PKResultDialog dialog;
    /**
     * One Bundle reused across updates so that a re-shown RN view gets the current index, start
     * time and scores; dismissRNFragment clears it.
     */
    private Bundle rnBundle = new Bundle();
    private String arenaID;
    /**
     * Copied from aiClassMark.type; the value 5 routes answers and initial messages to the PK
     * handling.
     */
    private int type;
    /**
     * Serialized to JSON as themeData for the RN side; its Users list carries each player's uid,
     * name, picture, score and streak.
     */
    private LiveAIRnUsers liveAIRnUsers = new LiveAIRnUsers();
    /**
     * Set only by the RN callback isAddYuyinDanm(true) and reset on dismiss; recognized speech is
     * sent as danmu only while it is true.
     */
    private boolean isShowYuyinDanmu;
    private boolean isPlayback;
    private String nodeId;
    private String packId;
    private String lessionId;

    //PK相关
    private static final String TAG = "AILiveRNProcess";
    /**
     * Only 0 triggers the ready/start/countdown sequence in sendInitialMessage; any other value
     * takes the mid-entry path that checks PK room login.
     */
    private int videoType;// 直播的pk 为0,视频的pK 为5
    /**
     * When true, this client itself sends each new question to the server through
     * sendPKQuestionMessage.
     */
    private boolean hasRobot;
    private boolean isChallenging;

    /**
     * Shared by the MSG_SEND_IM_READY and MSG_CHECK_IS_LOGIN_PK_ROOM polls. Each poll repeats
     * every 500 ms and stops once the count passes 20, about ten seconds in total for both
     * together.
     */
    private int waitingIMTimes = 0;
    /**
     * Counts MSG_SEND_RN_READY polls; after more than 20 (about ten seconds) polling stops without
     * further action.
     */
    private int waitingRNTimes = 0;
    private VideoMarkListData aiClassMark;
    /**
     * Users from grouping messages, appended by sendUsers. startAnswer builds the RN player list
     * from them, and the waiting layout appears unless exactly four are present.
     */
    private List<AIMsgUserEntity> users = new ArrayList<>();
    /**
     * Created only in the waiting-for-match branch of showChallengeRNContent.
     * MSG_WAITING_COUNTDOWN, MSG_SEND_USER and sendUsers use it directly, so they may only run
     * after that branch.
     */
    private PKUserMatchProcess matchProcess;

    private RnComAnswerFragment answerFragment;

    /**
     * answerFragment may be null here; both show methods then add one to the activity. The
     * AVPlayer created here lives until onDestroy.
     */
    public AILiveRNProcess(RnLiveAICourseActivity activity, RnComAnswerFragment answerFragment, String nodeId, String packId, String lessionId) {
        this.activity = activity;
        this.answerFragment = answerFragment;
        flRnContent = activity.findViewById(android.R.id.content);
        avPlayer = new AVPlayer();
        this.nodeId = nodeId;
        this.packId = packId;
        this.lessionId = lessionId;
    }

    /**
     * Returns true in every case so the Handler's own handleMessage is never used. Messages are
     * dropped while question, activity or answerFragment is null, for example after onDestroy has
     * cleared the activity.
     */
    private final Handler.Callback callback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (question == null) return true;
            if (activity == null) return true;
            if (answerFragment == null) return true;
            switch (msg.what) {
                // Fires when the current question's time is up. With three questions and
                // questionIndex 2, the index becomes 3, which equals size(), so the last-question
                // branch runs: close in 3 s if question 2 was answered, otherwise commit the total
                // score now.
                case MSG_NEXT_QUESTION:
                    //还有题,下一题
                    if (questionIndex <= question.size() - 1) {
                        //先判断上一题，是否完成
                        boolean currQuestionIsDone = TextUtils.equals(question.get(questionIndex).isDone, "1");
                        // An unanswered question breaks the streak before moving on.
                        if (!currQuestionIsDone) {
                            consecutiveRight = 0;
                        }
                        questionIndex++;
                        if (question.size() > questionIndex) {
                            // Removing first keeps at most one pending next-question timer. qtime
                            // is in seconds, so a qtime of 20 posts the next step 20000 ms later.
                            delayHandler.removeMessages(MSG_NEXT_QUESTION);
                            delayHandler.sendEmptyMessageDelayed(MSG_NEXT_QUESTION, question.get(questionIndex).qtime * 1000);
                            liveAIRnUsers.startTime = "" + System.currentTimeMillis();
                            liveAIRnUsers.nextIndex = questionIndex;
                            String themeData = GsonUtil.GsonString(liveAIRnUsers);
                            answerFragment.nativeCallRnMethod("superRingNext", 1, themeData);
                            // isLast is true only for the final question; it is sent as 1 or 0.
                            boolean isLast = questionIndex == question.size() - 1 ? true : false;
                            //发送题目
                            if (hasRobot) {
                                activity.sendPKQuestionMessage(question.get(questionIndex), flowers, isLast ? 1 : 0, questionIndex);
                            }
                            //更新rn参数
                            rnBundle.putString("startTime", liveAIRnUsers.startTime);
                            rnBundle.putInt("nowIndex", questionIndex);
                        } else if (question.size() == questionIndex) {
                            //最后一题
                            if (currQuestionIsDone) {
                                // A done last question already had its total committed in
                                // handlePKAnswer, so only the close is scheduled; an unanswered
                                // one still needs MSG_COMMIT_TOTALSCORE first.
                                delayHandler.sendEmptyMessageDelayed(MSG_CLOSE_RN, 3000);
                            } else {
                                delayHandler.sendEmptyMessage(MSG_COMMIT_TOTALSCORE);
                            }
                            //通知后台答题结束
                            activity.sendPKFinishMsg();
                        }
                    }
                    break;
                // Requests the rank for this arena. aiClassMark is set by both show methods, so
                // this must not run before one of them. The final close is posted by
                // onGetSuperdutyRank.
                case MSG_CLOSE_RN:
                    delayHandler.removeMessages(MSG_CLOSE_RN);
                    activity.getSuperdutyRank(aiClassMark.coursewareid, markId, arenaID, aiClassMark.oldmarkid);
                    break;
                case MSG_COMMIT_TOTALSCORE:
                    delayHandler.removeMessages(MSG_COMMIT_TOTALSCORE);
                    // Commits the current user's entry found by getLiveAIRnUser, then requests the
                    // rank 3 s later through MSG_CLOSE_RN.
                    activity.commitTotalScore(arenaID, getLiveAIRnUser(liveAIRnUsers), question.size());
                    delayHandler.sendEmptyMessageDelayed(MSG_CLOSE_RN, 3000);
                    break;
                case MSG_SUPERDUTY_RANK:
                    delayHandler.removeMessages(MSG_SUPERDUTY_RANK);
                    notifyStopRn();
                    dismissRNFragment();
                    break;
                // Posted 3 s after the ready message. sendUsers removes it, so the start message
                // only goes out if no grouping arrived by then; getTotalTime(0) is the sum of all
                // qtime values.
                case MSG_SEND_START:
                    delayHandler.removeMessages(MSG_SEND_START);
                    Logger.e("handler给后台发送cmdId 9消息");
                    activity.sendPKStartMsg(getTotalTime(0));
                    break;
                case MSG_SEND_USER:
                    //只跳一次
                    delayHandler.removeMessages(MSG_SEND_USER);
                    //停止等待倒计时
                    delayHandler.removeMessages(MSG_WAITING_COUNTDOWN);

                    //用户信息给rn --先开启倒计时，再发送用户信息
                    Logger.e("handler给RN发送用户消息");
                    // Must run before the serialization below so that the fresh player list,
                    // isInit false and the new startTime are what RN receives.
                    startAnswer();
                    String rnUserInfo = GsonUtil.GsonString(liveAIRnUsers);
                    answerFragment.nativeCallRnMethod("superRingData", 1, rnUserInfo);

                    //倒计时完成，开始动画与数据的发送都一起
                    matchProcess.dismiss();
                    matchProcess = null;

                    //播放音乐
                    DataSource vsSource = new DataSource();
                    vsSource.setAssetsPath("music/sdkmod/rn/ailive_VS.mp3");
                    Logger.d(TAG, "播放VS音效");
                    avPlayer.setDataSource(vsSource);
                    avPlayer.start();
                    break;
                // Polls every 500 ms until the RN view reports shown. If the view is shown but the
                // socket is not yet connected, the IM poll takes over.
                case MSG_SEND_RN_READY:
                    //RN未显示时500ms后再查询一次
                    delayHandler.removeMessages(MSG_SEND_RN_READY);
                    //次数计算
                    waitingRNTimes++;

                    if (answerFragment.rnViewIsShow()) {
                        //连上socket发送消息
                        if (activity.isSocketConnected()) {
                            Logger.e("IM连接成功");
                            sendInitialMessage();
                        } else {
                            Logger.e("IM还没连接上，继续等待");
                            delayHandler.sendEmptyMessageDelayed(MSG_SEND_IM_READY, 500);
                        }
                    } else {
                        if (waitingRNTimes <= 20) {
                            delayHandler.sendEmptyMessageDelayed(MSG_SEND_RN_READY, 500);
                        }
                    }
                    break;
                // arg1 counts down once per second. Starting from 4 it shows 4, 3, 2, 1; at 0
                // nothing is shown and the waiting layout appears unless exactly four users have
                // been grouped. MSG_SEND_USER removes this message, so the countdown stops once
                // players arrive.
                case MSG_WAITING_COUNTDOWN:
                    delayHandler.removeMessages(MSG_WAITING_COUNTDOWN);
                    int number = msg.arg1;
                    if (number >= 1) {
                        matchProcess.setNumber(number);
                    }
                    if (number > 0) {
                        Message message = new Message();
                        message.what = MSG_WAITING_COUNTDOWN;
                        message.arg1 = number - 1;
                        delayHandler.sendMessageDelayed(message, 1000);
                    } else {
                        if (CollectionUtil.isEmpty(users) || users.size() != 4) {
                            matchProcess.setWaitingLayoutVisible(View.VISIBLE);
                        }
                    }
                    break;
                // Retries every 500 ms until the socket connects, up to about 20 attempts, then
                // sends the initial message.
                case MSG_SEND_IM_READY:
                    //状态归位
                    delayHandler.removeMessages(MSG_SEND_IM_READY);
                    //IM未连接时500ms后再查询一次
                    //次数计算
                    waitingIMTimes++;
                    //连上socket发送消息
                    if (activity.isSocketConnected()) {
                        Logger.e("IM连接成功");
                        sendInitialMessage();
                    } else {
                        Logger.e("IM还没连接上，继续等待");
                        if (waitingIMTimes <= 20) {
                            delayHandler.sendEmptyMessageDelayed(MSG_SEND_IM_READY, 500);
                        }
                    }
                    break;
                // Started after onContinuePK; polls every 500 ms until the activity reports being
                // in the PK room. It shares waitingIMTimes with the IM poll, so both count toward
                // the same limit of 20.
                case MSG_CHECK_IS_LOGIN_PK_ROOM:
                    //登录超级擂台状态归位
                    delayHandler.removeMessages(MSG_CHECK_IS_LOGIN_PK_ROOM);
                    waitingIMTimes++;
                    if (activity.isInPKRoom()) {
                        Logger.e("IM登录超级擂台成功");
                        sendInitialMessage();
                    } else {
                        Logger.e("IM还没登录超级擂台，继续等待");
                        if (waitingIMTimes <= 20) {
                            delayHandler.sendEmptyMessageDelayed(MSG_CHECK_IS_LOGIN_PK_ROOM, 500);
                        }
                    }
                    break;
            }

            return true;
        }
    };

    /**
     * Message codes for delayHandler; they only need to be distinct from each other.
     */
    public final static int MSG_NEXT_QUESTION = 11;
    public final static int MSG_CLOSE_RN = 21;
    private final static int MSG_COMMIT_TOTALSCORE = 31;
    private final static int MSG_SUPERDUTY_RANK = 41;
    private final static int MSG_SEND_START = 61;
    private final static int MSG_SEND_USER = 51;
    private final static int MSG_SEND_RN_READY = 71;
    private final static int MSG_WAITING_COUNTDOWN = 81;
    private final static int MSG_SEND_IM_READY = 91;
    private final static int MSG_CHECK_IS_LOGIN_PK_ROOM = 101;// 超级擂台 判断是否登录到擂台

    /**
     * Field initializers run in textual order, so callback is already set when this Handler is
     * built. Without a Looper argument it binds to the constructing thread's Looper, so this
     * object must be created on a Looper thread such as the main thread.
     */
    private final Handler delayHandler = new Handler(callback);

    //rn 用户分数实时改变取对应的用户的分数
    private LiveAIRnUser getLiveAIRnUser(@NotNull LiveAIRnUsers liveAIRnUsers) {
        LiveAIRnUser liveAIRnUser = new LiveAIRnUser();
        for (int i = 0; i < liveAIRnUsers.Users.size(); i++) {
            LiveAIRnUser rnUser = liveAIRnUsers.Users.get(i);
            if (TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), rnUser.uid)) {
                liveAIRnUser = rnUser;
                break;
            }
        }
        return liveAIRnUser;
    }

    public RnCallActListener getRNCallActListener() {
        return defaultRnCallActListener;
    }

    public void setPlayback(boolean playback) {
        isPlayback = playback;
    }


    /**
     * 显示普通直播课课件RN
     */
    public void showNormalRNContent(VideoMarkListData aiClassMark, int flowers, String uid, int startTime) {
        if (activity == null) return;
        if (answerFragment == null) {
            //如果复用react实例的话，需要添加这个代码
            answerFragment = RnComAnswerFragment.addFragmentToActivity(activity, R.id.rlRnFragment, "DTRNAIManager", activity.bundlePath);
        }
        //直播
        this.isChallenging = false;
        this.aiClassMark = aiClassMark;
        this.question = aiClassMark.question;
        this.flowers = flowers;
        this.type = aiClassMark.type;
        this.markId = aiClassMark.id;
        //直播业务 react展示内容需要传递的数据
        LiveAIRnParam rnParam = new LiveAIRnParam();
        rnParam.time = aiClassMark.times;
        rnParam.flower = flowers;
        rnParam.userrdata = uid;
        rnParam.ftype = 3;
        String liveStartTime = "" + (System.currentTimeMillis() - startTime * 1000);//直播开始时间
        rnParam.startTime = liveStartTime;
        rnParam.cid = question.get(0).cid;//cid
        rnParam.themeType = "aiPseudoLive";
        rnParam.isPlayback = isPlayback;
        rnParam.question = GsonUtil.GsonString(this.aiClassMark.question);
        rnParam.uid = UserInfoCache.getInstance().getCurrUid();

        // With an empty keeptime, totalTime keeps its previous value, which is 0 after a dismiss;
        // a CountDownTimer of 0 finishes at once and shows the take-up dialog.
        if (!TextUtils.isEmpty(aiClassMark.keeptime)) {
            totalTime = (AppUtil.string2Long(aiClassMark.keeptime) - startTime) * 1000;
        }
        if (!isPlayback) {//非回放才启用倒计时
            // An existing timer is reused as is, so the duration it was built with stays in
            // effect.
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(totalTime, stickTime) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // totalTime mirrors the remaining time; the extra logs fire only when
                        // exactly 2000 ms remain.
                        totalTime = totalTime - stickTime;
                        if (totalTime == (stickTime * 2)) {
                            Logger.d(TAG, "倒计时还剩=" + totalTime);
                            Logger.d(TAG, "questionId=" + question.get(0).id);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (activity != null && !activity.isFinishing()) {
                            activity.showTakeUpDialog();
                        }
                        // The field is cleared so the next normal show builds a new timer with the
                        // new totalTime.
                        countDownTimer.cancel();
                        countDownTimer = null;
                        Logger.d(TAG, "倒计时结束");
                    }
                };
            }
            countDownTimer.start();
        }
        showRnContent(rnParam);
    }

    /**
     * 显示超级擂台课件RN
     */
    public void showChallengeRNContent(VideoMarkListData aiClassMark, int videoType, AILiveArenaEntity arenaEntity, int flowers) {
        if (activity == null) return;
        if (answerFragment == null) {
            answerFragment = RnComAnswerFragment.addFragmentToActivity(activity, R.id.rlRnFragment, "DTRNAIManager", activity.bundlePath);
        }
        //超级擂台
        this.isChallenging = true;
        this.videoType = videoType;
        this.aiClassMark = aiClassMark;
        this.question = aiClassMark.question;
        this.flowers = flowers;
        this.type = aiClassMark.type;
        this.markId = aiClassMark.id;
        Logger.e("showRnContent--videoType--" + videoType);
        LiveAIRnParam rnParam = new LiveAIRnParam();
        rnParam.time = aiClassMark.times;
        rnParam.flower = flowers;
        rnParam.ftype = 3;
        rnParam.cid = activity.cid;
        rnParam.themeType = "superRing";
        rnParam.isPlayback = isPlayback;
        // Uses questionIndex before syncing; nowIndex is only refreshed below if the sync
        // succeeds.
        rnParam.nowIndex = questionIndex;
        rnParam.uid = UserInfoCache.getInstance().getCurrUid();
        if (videoType == 5 && arenaEntity != null && !CollectionUtil.isEmpty(arenaEntity.answerlist)) {
            //中途进入，按后台数据同步进度
            boolean synced = packSyncUsers(arenaEntity);
            long passTime = arenaEntity.sysTime - arenaEntity.starttime;
            long limitTime = getTotalTime(0) + 15L;
            if (passTime < limitTime) {
                startFinishCountDown((limitTime - passTime) * 1000L);
            }
            liveAIRnUsers.isInit = false;
            // When packSyncUsers returns false the round is over and MSG_COMMIT_TOTALSCORE is
            // already queued, so no themeData is sent.
            if (synced) {
                rnParam.themeData = GsonUtil.GsonString(liveAIRnUsers);
                rnParam.nowIndex = questionIndex;
            }
        } else {
            //等待匹配
            matchProcess = new PKUserMatchProcess((ViewGroup) answerFragment.getView(), avPlayer);
            startFinishCountDown((getTotalTime(0) + 18) * 1000);
            liveAIRnUsers.isInit = true;
            rnParam.themeData = GsonUtil.GsonString(liveAIRnUsers);
            rnParam.nowIndex = questionIndex;

            //播放音乐
            DataSource startSource = new DataSource();
            startSource.setAssetsPath("music/sdkmod/rn/ailive_challenge_2seconds.mp3");
            Logger.d(TAG, "播放4秒开场音效");
            avPlayer.setDataSource(startSource);
            avPlayer.start();
        }
        rnParam.question = GsonUtil.GsonString(this.aiClassMark.question);
        showRnContent(rnParam);
    }

    //rn 跟进---从后台获取到的RN用户数据+本地做的进度过滤
    private boolean packSyncUsers(AILiveArenaEntity message) {
        if (message == null) return false;
        //共有的数据;前处理
        arenaID = message.arenaid;
        hasRobot = message.robot == 1;
        long startTime = message.starttime;
        long currTime = (long) message.sysTime;
        long temp = currTime - startTime;
        int passTime = (int) temp;

        // computeProgress also sets questionIndex and the start time, so it must run before the
        // loop compares qIndex with questionIndex.
        int tQuestionSugTime = computeProgress(passTime);
        List<LiveAIRnUser> rnUsers = new ArrayList<>();
        List<AIMsgPKAnswerEntity> answerList = message.answerlist;
        for (int i = 0; i < answerList.size(); i++) {
            AIMsgPKAnswerEntity answerEntity = answerList.get(i);
            LiveAIRnUser liveAIRnUser = new LiveAIRnUser();
            liveAIRnUser.uid = answerEntity.user.uid;
            liveAIRnUser.name = answerEntity.user.uname;
            liveAIRnUser.uri = answerEntity.user.onpic;
            liveAIRnUser.score = answerEntity.totalScore;
            if (TextUtils.equals(answerEntity.user.uid, UserInfoCache.getInstance().getCurrUid())) {
                //同题人
                if (questionIndex == answerEntity.qIndex && answerEntity.isdone == 1) {
                    markQuestionDone();
                }
                if (questionIndex == answerEntity.qIndex && answerEntity.isright == 1) {
                    markQuestionRight();
                }
                // With questionIndex 3 and a reported qIndex of 1, 3 > 2 so at least one question
                // was skipped and the streak is 0; with qIndex 2 the server's streak is kept.
                if (questionIndex > answerEntity.qIndex + 1) {
                    //跨过了不止一道题，连对数清零
                    liveAIRnUser.ContinuousNum = 0;
                } else {
                    liveAIRnUser.ContinuousNum = answerEntity.continuousnum;
                }
                consecutiveRight = liveAIRnUser.ContinuousNum;
            }
            rnUsers.add(liveAIRnUser);
        }

        liveAIRnUsers.Users = rnUsers;

        // -1 means the answer window has passed; the index moves to the last question and the
        // total is committed at once.
        if (tQuestionSugTime == -1) {
            //直接进入总结页面
            questionIndex = question.size() - 1;
            delayHandler.sendEmptyMessage(MSG_COMMIT_TOTALSCORE);
            return false;
        }

        //下一题的消息
        if (question != null && question.size() > questionIndex) {
            delayHandler.removeMessages(MSG_NEXT_QUESTION);
            // tQuestionSugTime is the seconds left in the current question, e.g. 13 gives 13000
            // ms.
            delayHandler.sendEmptyMessageDelayed(MSG_NEXT_QUESTION, tQuestionSugTime * 1000);
        }

        return true;

    }

    //根据延迟时间，计算当前后台课程进度
    private int computeProgress(int residueTime) {
        // Past the total question time plus 15 s the round counts as over, and the index is left
        // unchanged.
        if (residueTime > getTotalTime(0) + 15) {
            Logger.e("持续时间大于总时间，");
            return -1;
        }
        if (CollectionUtil.isEmpty(question)) {
            return -1;
        }
        int tempTime = 5;//开始前的准备时间
        for (int i = 0; i < question.size(); i++) {
            tempTime += question.get(i).qtime;
            if (residueTime < tempTime) {
                //当前进度
                questionIndex = i;
                break;
            }
        }
        //1.还处于答题中，记录一下当前题目开始时间
        if (residueTime < tempTime) {
            tempTime -= residueTime;
            //当前题目已进行时间
            int residue = question.get(questionIndex).qtime - tempTime;
            long currTime = System.currentTimeMillis();
            currTime -= residue * 1000;
            liveAIRnUsers.startTime = "" + currTime;
            rnBundle.putString("startTime", liveAIRnUsers.startTime);
        } else {
            tempTime = -1;
            //2.不处于答题中
        }

        return tempTime;
    }

    //标记当前题目已完成
    private void markQuestionDone() {
        if (CollectionUtil.isEmpty(this.question)) return;
        if (questionIndex > question.size() - 1) return;
        question.get(questionIndex).isDone = "1";
    }


    //标记当前题目已答对
    private void markQuestionRight() {
        if (CollectionUtil.isEmpty(this.question)) return;
        if (questionIndex > question.size() - 1) return;
        question.get(questionIndex).isRight = "1";
    }

    /**
     * 在第一题上标记 isDone，并累计答题获得的鲜花数
     */
    private void addAnswerIsDone(String content) {
        if (isPlayback) return;
        if (question.size() > 0) {
            question.get(0).isDone = "1";//对应第一道题

            List<RnAnswerData> list = GsonUtil.GsonToList(content, RnAnswerData.class);
            for (RnAnswerData answerData : list) {
                int totalFlower = rnBundle.getInt("flower");
                totalFlower = totalFlower + answerData.credits;
                rnBundle.putInt("flower", totalFlower);
            }
            rnBundle.putString("tquestion", GsonUtil.GsonString(question));
        }
    }

    /**
     * Reuses the back button or creates it, and re-adds it as the last child so it stays on top.
     * It is removed first because a View may only have one parent.
     */
    private void addBack() {
        if (ivBack == null) {
            ivBack = new ImageView(activity);
            ivBack.setImageResource(R.drawable.qkexo_comn_gray_white_back);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();
                }
            });
        }
        if (ivBack.getParent() != null) {
            flRnContent.removeView(ivBack);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(NiceUtil.dp2px(activity, 20), NiceUtil.dp2px(activity, 10), 0, 0);
        flRnContent.addView(ivBack, flRnContent.getChildCount(), params);
    }

    //总计时结束后强制关闭题板
    private void startFinishCountDown(final long totalTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalTime, totalTime) {
            @Override
            public void onFinish() {
                Logger.e("触发总计时，强制关闭题板");
                //触发总计时，此场次pk已经结束了 关闭rn
                notifyStopRn();
                dismissRNFragment();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        countDownTimer.start();
    }

    /**
     * Plays a full-screen flower animation; when it ends the view is removed and the flowers are
     * added to the counter. removeFlowerLottie clears the reference, so the next call builds a new
     * view.
     */
    private void addFlowerLottie(final int flowers) {
        if (lottieFlower == null) {
            lottieFlower = new LottieAnimationView(activity);
            lottieFlower.setImageAssetsFolder("lottie/studycoin/opencoin");
            lottieFlower.setAnimation("lottie/studycoin/opencoin.json");
        }

        if (lottieFlower.getParent() != null) {
            flRnContent.removeView(lottieFlower);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        flRnContent.addView(lottieFlower, flRnContent.getChildCount(), params);
        lottieFlower.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeFlowerLottie();
                updateCurFlower(flowers);
            }
        });
        lottieFlower.playAnimation();
    }


    //展示鲜花
    private void addFlowerView() {
        if (llFlower == null) {
            llFlower = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.qkrn_layout_ailive_rn_flower, null);
            tvFlower = llFlower.findViewById(R.id.tv_flower);
            tvFlower.setText("" + flowers);
        }

        if (llFlower.getParent() != null) {
            flRnContent.removeView(llFlower);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, NiceUtil.dp2px(activity, 10), NiceUtil.dp2px(activity, 40), 0);
        params.gravity = Gravity.END;

        flRnContent.addView(llFlower, flRnContent.getChildCount(), params);
    }

    /**
     * The remove methods clear their references only after an actual removal, so the next add
     * builds a fresh view.
     */
    private void removeBack() {
        if (ivBack != null && ivBack.getParent() != null) {
            flRnContent.removeView(ivBack);
            ivBack = null;
        }
    }

    private void removeFlowerLottie() {
        if (lottieFlower != null && lottieFlower.getParent() != null) {
            flRnContent.removeView(lottieFlower);
            lottieFlower = null;
        }
    }

    private void removeFlowerView() {
        if (llFlower != null && llFlower.getParent() != null) {
            flRnContent.removeView(llFlower);
            llFlower = null;
            tvFlower = null;
        }
    }

    //更新鲜花数
    private void updateCurFlower(int flowers) {
        if (tvFlower == null) return;
        if (TextUtils.isEmpty(tvFlower.getText().toString())) return;

        int curFlower = 0;
        try {
            curFlower = Integer.parseInt(tvFlower.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        curFlower += flowers;
        tvFlower.setText("" + curFlower);
    }

    //直播通知展示rn内容
    private void showRnContent(LiveAIRnParam rnParam) {
        if (!TextUtils.isEmpty(rnParam.startTime)) {
            rnBundle.putString("startTime", rnParam.startTime);
        }

        rnBundle.putInt("ftype", rnParam.ftype);
        // The key "code" always receives the fixed value 38.
        rnBundle.putInt("code", 38);
        rnBundle.putInt("flower", rnParam.flower);
        rnBundle.putInt("time", rnParam.time);
        rnBundle.putString("cid", rnParam.cid);
        rnBundle.putBoolean("isPlayback", rnParam.isPlayback);
        rnBundle.putString("tquestion", rnParam.question);

        if (!TextUtils.isEmpty(rnParam.userrdata)) {
            rnBundle.putString("userrdata", rnParam.userrdata);
        }

        //直播的类型
        rnBundle.putString("themeType", rnParam.themeType);
        //当前用户id
        rnBundle.putString("uid", rnParam.uid);
        //课件内当前的题目索引
        rnBundle.putInt("nowIndex", rnParam.nowIndex);
        if (!TextUtils.isEmpty(rnParam.themeData)) {
            rnBundle.putString("themeData", rnParam.themeData);
        }
        rnBundle.putString("packid", packId);
        rnBundle.putString("nodeid", nodeId);
        rnBundle.putString("lessionid", lessionId);
        //展示RN
        answerFragment.setRnParam(rnBundle);

        // answerFragment.showRnContent() is what actually displays the panel; it is called inside
        // the log, so the call must stay.
        Logger.i("showRnContent--" + answerFragment.showRnContent());
        addBack();
        // In playback the readiness poll is skipped, so no IM messages are sent.
        if (!isPlayback) {//回放不给后台发送
            delayHandler.sendEmptyMessage(MSG_SEND_RN_READY);
        }
    }

    //判断rN是否已经显示
    public boolean isRNShowing() {
        return answerFragment != null && answerFragment.rnViewIsShow();
    }

    //移除RN
    public void dismissRNFragment() {
        notifyStopRn();
        Logger.e("removeRnContent");
        delayHandler.removeCallbacksAndMessages(null);
        consecutiveRight = 0;
        questionIndex = 0;
        users.clear();
        waitingIMTimes = 0;
        waitingRNTimes = 0;
        rnBundle.clear();
        // In playback the done/right marks are kept.
        if (!isPlayback) {
            if (!CollectionUtil.isEmpty(question)) {
                for (AiQuestion ques : question) {
                    ques.isDone = "";
                    ques.isRight = "";
                }
            }
        }

        if (matchProcess != null) {
            matchProcess.dismiss();
            matchProcess.onDestory();
            matchProcess = null;
        }
        //隐藏语音弹幕
        if (isShowYuyinDanmu) {
            isShowYuyinDanmu = false;
        }
        if (answerFragment != null) {
            answerFragment.removeRnContent();
        }

        Logger.d(TAG, "移除RN");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null && answerFragment != null) {
            // commitNowAllowingStateLoss lets the hide go through even after the activity state
            // has been saved.
            fragmentManager.beginTransaction().hide(answerFragment).commitNowAllowingStateLoss();
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        //rn内部数据清空
        liveAIRnUsers.startTime = "";
        if (!CollectionUtil.isEmpty(liveAIRnUsers.Users)) {
            liveAIRnUsers.Users.clear();
        }
        liveAIRnUsers.nextIndex = 0;
        liveAIRnUsers.isInit = true;
        consecutiveRight = 0;
        questionIndex = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        totalTime = 0;
        type = 0;
        videoType = 0;
        if (activity != null) {
            activity.removeRnContent();
        }
        removeBack();
    }

    //超级擂台：对战方得分更新与动画
    public void onGetUserScore(@NotNull AIMsgPKAnswerEntity answerEntity) {
        AIMsgUserEntity userEntity = answerEntity.user;
        if (userEntity == null) return;
        if (liveAIRnUsers == null) return;

        User currentUser = UserInfoCache.getInstance().getUser();
        for (int i = 0; i < liveAIRnUsers.Users.size(); i++) {
            LiveAIRnUser rnUser = liveAIRnUsers.Users.get(i);
            if (!TextUtils.equals(userEntity.uid, currentUser.uid)) {
                //a.自己先加 b.更新对战方（Other）
                if (TextUtils.equals(rnUser.uid, userEntity.uid)) {
                    int changeScore = answerEntity.score;
                    if (changeScore > 0) {
                        sendRNUserScore(changeScore, userEntity.uid);
                    }
                    //更新分数
                    rnUser.score += changeScore;
                    break;
                }
            }
        }

        //更新rn参数中的分数
        rnBundle.putString("themeData", GsonUtil.GsonString(liveAIRnUsers));
    }

    //发送分数 ---超级擂台对方分数RN动画
    private void sendRNUserScore(int changeScore, String uid) {
        LiveAIRnUser user = new LiveAIRnUser();
        user.uid = uid;
        user.score = changeScore;
        String liveAIRnUserStr = GsonUtil.GsonString(user);
        answerFragment.nativeCallRnMethod("superRingIncreaseScore", 1, liveAIRnUserStr);
    }


    //收到超级擂台结束消息，直接结算
    public void getPKFinishMsg() {
        if (delayHandler.hasMessages(MSG_NEXT_QUESTION)) {
            //最后一题
            questionIndex = question.size() - 1;
            delayHandler.removeMessages(MSG_NEXT_QUESTION);
            delayHandler.sendEmptyMessage(MSG_COMMIT_TOTALSCORE);
        }
    }

    //rn 应用侧的超级擂台排行榜
    public void onGetSuperdutyRank(List<AiLiveSuperdutyRank> rankEntities) {
        //关闭题板
        delayHandler.sendEmptyMessageDelayed(MSG_SUPERDUTY_RANK, 5000);
        //排行榜
        if (dialog == null) {
            dialog = new PKResultDialog(activity);
            dialog.setData(rankEntities);
        }
        dialog.show();

        //播放音乐
        DataSource endSource = new DataSource();
        endSource.setAssetsPath("music/sdkmod/rn/ailive_challenge_rank.mp3");
        Logger.d(TAG, "播放超级擂台排行榜音效");
        avPlayer.releaseMediaSource();
        avPlayer.setDataSource(endSource);
        avPlayer.start();
    }

    //rn 开始
    public void sendUsers(AIMsgPKGroupingEntity groupingEntity) {
        Logger.e("fragment收到分组消息type=" + type + "----" + groupingEntity);
        //收到分组后不再发送 cmdId 9 开始消息
        delayHandler.removeMessages(MSG_SEND_START);
        if (type != 5) return;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        startFinishCountDown((getTotalTime(0) + 15) * 1000);
        users.addAll(groupingEntity.users);
        arenaID = groupingEntity.arenaid;
        hasRobot = groupingEntity.robot == 1;

        matchProcess.addUser(groupingEntity);


        //发送用户消息给RN 播放VS音效
        delayHandler.sendEmptyMessageDelayed(MSG_SEND_USER, 1000);

        //播放音乐
        DataSource addSource = new DataSource();
        addSource.setAssetsPath("music/sdkmod/rn/ailive_challenge_add.mp3");
        Logger.d(TAG, "播放加人音效");
        avPlayer.releaseMediaSource();
        avPlayer.setDataSource(addSource);
        avPlayer.start();

    }

    //关闭倒计时并且关闭题板
    public void notifyStopRn() {
        answerFragment.nativeCallRnMethod("aiLiveCountDownClose", 1, "");
        Logger.e(TAG, "关闭rn命令");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        totalTime = 0;
    }

    //连接socket成功后进行的处理
    private void sendInitialMessage() {
        if (isPlayback) return;
        if (type == 5) {
            if (videoType == 0) {//面向直播间
                sendStartPKReadyMessage();
            } else {
                // 发送第一题 判断是否登录到超级擂台
                if (activity.isInPKRoom()) {
                    if (!hasRobot) return;
                    Logger.e("发送机器人切题消息");
                    boolean isLast = questionIndex == question.size() - 1 ? true : false;
                    activity.sendPKQuestionMessage(question.get(questionIndex), flowers, isLast ? 1 : 0, questionIndex);
                } else {
                    activity.onContinuePK();
                    delayHandler.sendEmptyMessageDelayed(MSG_CHECK_IS_LOGIN_PK_ROOM, 500);
                }
            }
        } else {
            //发送开始读题直播信息
            activity.sendQuestionStartMsg(aiClassMark);
        }

    }

    //进入面向直播间的房间
    public void sendStartPKReadyMessage() {
        if (videoType == 0) {
            Logger.e("AILiveRNProcess发送开始超级擂台消息");
            activity.sendPKReadyMsg();
            delayHandler.sendEmptyMessageDelayed(MSG_SEND_START, 3000);

            Message message = delayHandler.obtainMessage(MSG_WAITING_COUNTDOWN, 4, 0);
            delayHandler.sendMessageDelayed(message, 2000);
        }
    }


    /**
     * Adds the change to the matching player. A positive change raises the streak, while zero or
     * negative resets it; for example, a score of 30 plus 10 returns 40. Returns 0 when there is
     * no list or no match.
     */
    private int updateScore(String uid, int changeScore) {
        if (liveAIRnUsers == null || liveAIRnUsers.Users == null) {
            return 0;
        }
        for (LiveAIRnUser user : liveAIRnUsers.Users) {
            if (TextUtils.equals(uid, user.uid)) {
                user.score += changeScore;
                if (changeScore > 0) {
                    user.ContinuousNum++;
                } else {
                    user.ContinuousNum = 0;
                }
                return user.score;
            }
        }
        return 0;
    }

    /**
     * Sums qtime from index to the end. With qtimes 10, 20, 10 and index 1 the result is 30; an
     * index equal to size() gives 0 through the empty loop.
     */
    private int getTotalTime(int index) {
        if (CollectionUtil.isEmpty(question)) {
            return 0;
        } else {
            if (index > question.size()) {
                return 0;
            } else {
                int totalTime = 0;
                for (int i = index; i < question.size(); i++) {
                    totalTime += question.get(i).qtime;
                }
                return totalTime;
            }
        }
    }

    /**
     * 开始答题
     */
    private void startAnswer() {
        liveAIRnUsers.startTime = "" + System.currentTimeMillis();
        liveAIRnUsers.isInit = false;
        List<LiveAIRnUser> liveAIRnUsers1 = new ArrayList<>();
        for (AIMsgUserEntity userEntity : users) {
            LiveAIRnUser liveAIRnUser = new LiveAIRnUser();
            liveAIRnUser.uid = userEntity.uid;
            liveAIRnUser.name = userEntity.uname;
            liveAIRnUser.uri = userEntity.onpic;
            //所有开始的分数为0 从第一道题计时
            liveAIRnUser.score = 0;
            liveAIRnUser.ContinuousNum = 0;
            liveAIRnUsers1.add(liveAIRnUser);
        }

        this.liveAIRnUsers.Users = liveAIRnUsers1;
        //下一题的消息
        if (question != null && question.size() > 0) {
            //开始第一题的倒计时，多留1s
            questionIndex = 0;
            delayHandler.removeMessages(MSG_NEXT_QUESTION);
            delayHandler.sendEmptyMessageDelayed(MSG_NEXT_QUESTION, (question.get(questionIndex).qtime + 1) * 1000);

            //发送题目
            boolean isLast = questionIndex == question.size() - 1 ? true : false;
            if (hasRobot) {
                activity.sendPKQuestionMessage(question.get(questionIndex), flowers, isLast ? 1 : 0, questionIndex);
            }
            rnBundle.putString("themeData", GsonUtil.GsonString(liveAIRnUsers));
            rnBundle.putString("startTime", liveAIRnUsers.startTime);
            rnBundle.putInt("nowIndex", questionIndex);
        }
    }

    /**
     * Forwards the countdown state only while the RN view is shown.
     */
    public void rnCountDownState(final String content){
        if(answerFragment!=null&&answerFragment.rnViewIsShow()){
            answerFragment.nativeCallRnMethod("countDownState", 1, content);
        }
    }
    /**
     * dismissRNFragment needs the activity, so it runs before the activity is cleared. avPlayer is
     * set to null here, so onStop and onPause must not be called afterwards.
     */
    public void onDestroy() {
        if (lottieFlower != null) {
            lottieFlower.removeAllUpdateListeners();
            lottieFlower.removeAllAnimatorListeners();
            lottieFlower.clearAnimation();
        }
        if (answerFragment != null) {
            dismissRNFragment();
        }
        activity = null;
        avPlayer.destroy();
        avPlayer = null;
    }

    public void onStop() {
        avPlayer.stop();
    }

    public void onPause() {
        avPlayer.pause();
    }

    //取消直播倒计时
    public void cancelRNCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Receives the RN side's callbacks; commitAnswer splits on type as sendInitialMessage does.
     */
    RnCallActListener defaultRnCallActListener = new RnCallActListenerImpl() {
        @Override
        public void commitAnswer(final String content) {
            Logger.d("answer--" + content);
            if (type == 5) {
                handlePKAnswer(content);
            } else {
                // An empty answer is acknowledged with status 0; a non-empty one is submitted,
                // marked and acknowledged with status 1 so RN moves on.
                if (TextUtils.isEmpty(content)) {
                    answerFragment.nativeCallRnMethod("commitAnswerFinish", 0, "");
                } else {
                    //提交答案
                    activity.commitAnswer(question, content, markId);
                    //标记答案状态
                    addAnswerIsDone(content);
                    //告诉rn答案提交完成 显示下一题
                    answerFragment.nativeCallRnMethod("commitAnswerFinish", 1, "");//提交答案流程
                }
            }
        }

        @Override
        public void rnShowComplete() {
            activity.rnShowComplete();
        }

        @Override
        public void removeRnContent() {
            Logger.d(TAG, "defaultRnCallActListener.removeRnContent");
        }

        @Override
        public void isAddYuyinDanm(boolean status) {
            Logger.d("isAddYuyinDanm", "isAdd ：" + status);
            if (status) {
                isShowYuyinDanmu = status;
            }
        }

        @Override
        public void aiLabIdentifyResult(int state, String result) {
            Logger.e("result=" + result);
            // Recognized speech is sent as danmu only outside playback, with state 1, non-empty
            // text and danmu enabled.
            if (!isPlayback && state == 1) {
                if (isShowYuyinDanmu && !TextUtils.isEmpty(result)) {
                    activity.sendYuyinDanmu(result);
                }
            }
        }

        @Override
        public void ailabEvaluationResult(AilabResultEntity resultBean, String result) {
            super.ailabEvaluationResult(resultBean, result);
            int voiceScore = resultBean.score;
            if (answerFragment != null) {
                answerFragment.nativeCallRnMethod("recordResult", 1, GsonUtil.GsonString(resultBean.getRnEvalResult()));
            }
        }
    };

    /**
     * 处理超级擂台作答结果
     */
    private void handlePKAnswer(String content) {
        if (TextUtils.isEmpty(content)) return;
        List<RnAnswerData> list = GsonUtil.GsonToList(content, RnAnswerData.class);
        if (CollectionUtil.isEmpty(list)) {
            Logger.i("获取答案信息错误");
            return;
        }
        RnAnswerData answerData = list.get(0);
        int score = answerData.superRingScore;
        if (answerData.isright == 1) {
            consecutiveRight++;
        } else {
            consecutiveRight = 0;
        }
        //本地标记完成
        if (questionIndex < question.size()) {
            question.get(questionIndex).isDone = "1";
        }

        int totalScore = updateScore(UserInfoCache.getInstance().getCurrUid(), score);

        boolean isLast = questionIndex == question.size() - 1 ? true : false;
        AIMsgPKAnswerEntity answerEntity = new AIMsgPKAnswerEntity();
        answerEntity.score = score;
        answerEntity.qIndex = questionIndex;
        answerEntity.totalScore = totalScore;
        answerEntity.isLast = isLast ? 1 : 0;
        answerEntity.continuousnum = consecutiveRight;
        answerEntity.isdone = 1;
        answerEntity.isright = answerData.isright;
        activity.sendMyPKScore(answerEntity);
        if (isLast) {
            activity.commitTotalScore(arenaID, getLiveAIRnUser(liveAIRnUsers), question.size());
        }
        //更新rn参数
        rnBundle.putString("themeData", GsonUtil.GsonString(liveAIRnUsers));
        rnBundle.putString("tquestion", GsonUtil.GsonString(question));
    }

    /**
     * Reads the first answer entry; categoryId becomes 1 for qtype 3, 6, 7 or 8 and stays 0
     * otherwise.
     */
    private void sendSensorMessage(String content) {
        List<RnAnswerData> list = GsonUtil.GsonToList(content, RnAnswerData.class);
        if (CollectionUtil.isEmpty(list)) {
            Logger.i("获取答案信息错误");
            return;
        }
        RnAnswerData answerData = list.get(0);
        //回答成功或者失败
        int isCorrectAnswer = answerData.isright;
        int categoryId = 0;
        if (answerData.qtype == 3
                || answerData.qtype == 8
                || answerData.qtype == 6
                || answerData.qtype == 7) {
            categoryId = 1;
        }
    }
}
