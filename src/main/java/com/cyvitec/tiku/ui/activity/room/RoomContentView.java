/*
 * Drives the study-room screen on a layout the host Activity inflates; that Activity must
 * implement RoomContentListener, because the constructor casts it. Users entering fill two
 * online-user columns, and a countdown starts once a column holds three people. When it ends, the
 * roomer asks the host to generate a paper, and the host answers through setQuestions or
 * generatePaperIsSuccess. Answers arriving through receiveSubMsg and stopMsgPk update scores and
 * the correct-answer cache. allPerAnswerComple returns everyone to IDLE and starts a short idle
 * countdown before roles are reassigned. The fields roomRole, isStartCountDown, isAnswering,
 * isPaperPending and mPkId carry this state between calls, and onDestory must run to stop the
 * timer, dialogs and pending callbacks.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.neteaseim.session.module.ModuleProxy;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessageAll;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.MsgDirectionEnum;
import com.cyvitec.tiku.lib.entity.room.RoomInitAnswer;
import com.cyvitec.tiku.lib.entity.room.RoomOnlineUser;
import com.cyvitec.tiku.lib.entity.room.RoomTypeEnum;
import com.cyvitec.tiku.lib.entity.study.StudyRoom;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.adapter.OnlineUserAdapter;
import com.cyvitec.tiku.ui.adapter.RecyclerAdapter;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.ui.activity.common.SocialShareScene;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog2;
import com.cyvitec.tiku.ui.activity.common.dialog.WaitDialog;
import com.cyvitec.tiku.ui.activity.common.ItemPopupMenu;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.util.MyActivityManager;
import com.cyvitec.tiku.util.DensityUtil;
import com.cyvitec.tiku.util.SoftKeyboardUtil;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.UserSession;
import com.cyvitec.tiku.util.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the chat input panel's ModuleProxy, receives emoji and soft-keyboard callbacks, and
 * forwards network work to the host through RoomContentListener.
 */
public class RoomContentView implements ModuleProxy, EmojiShowListener, SoftKeyboardUtil.KeyboardListener {

    private TextView tvTitleBack, tvTitleRight;
    private LinearLayout llCommentContent;
    private RecyclerView recyclerViewLeft, recyclerViewRight;
    private Context mContext;
    private TextView tvTitleTitle;
    private LinearLayout llRootContent ,inRoomBottom;
    private View view;
    protected ChatRoomInputPanel inputPanel;
    private ChatRoomMsgListPanel listPanel;
    private StudyRoom roomDetial;
    private TextView tvShare, tvStartAnswer, tvAnalyze, tvRoomSet;
    private ScrollView scrollView;
    private LinearLayout llRoomContent;

    /**
     * Countdown lengths in seconds; MyCoutDownTimer multiplies them by 1000, so 10 gives a 10000
     * ms timer with one tick per second.
     */
    public static final int IDLE_COUNT_DOWN_TIME = 10;
    public static final int ANSWER_COUNT_DOWN_TIME = 100;

    /**
     * Set from roomInitAnswers and cleared to null by the constructor; analysis and rank sharing
     * stay unavailable while it is empty.
     */
    private String mPkId = "";
    /**
     * Maps a question id to the uids that answered it correctly; it is serialized to JSON for the
     * analysis screen.
     */
    private Map<String, List<String>> cacheCorrect = new HashMap<>();
    RoomRole roomRole;
    private CountDownTimer countDownTimer;
    /**
     * Capacity of the left column; enterRoomPerson places users in the right column only once the
     * left one holds this many.
     */
    public static final int MAX_NUM = 5;
    private ConfirmDialog2 exitTipDialog;
    private WaitDialog waitOtherDialog;
    /**
     * True while a countdown is running; it stops startCountDown from starting a second timer over
     * the first.
     */
    private boolean isStartCountDown;
    private OnlineUserAdapter leftAdapter, rightAdapter;
    private boolean isAnswering;
    private DelaySendMsgHandler delaySendMsgHandler;
    private int nums = 0, minutes = 0;
    private QuestionsW mQuestions;
    private boolean isShowUserDialog = false, isShowShare = false;
    RoomContentListener roomContentListener;
    /**
     * Set false while a paper request is in flight or after one failed; while false, the start
     * button skips the three-person check.
     */
    private boolean isGengeratoPagerSuccess = true;
    /**
     * True from requestAnswer until setQuestions or generatePaperIsSuccess reports back, so the
     * button cannot send a duplicate request.
     */
    private boolean isPaperPending;
    private String loginUid;//登录uid
    private LinearLayout roomContentLoading;

    /**
     * Callbacks the host Activity provides; generatePaper must eventually lead to setQuestions or
     * generatePaperIsSuccess, otherwise isPaperPending stays true.
     */
    public interface RoomContentListener {
        void showUserInfoDialog(String uid);

        void generatePaper(String cname, String ids, String cid, String chaptids, int qnums);

        void sendMessage(ChatRoomMessage message, String roomMsg);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == tvTitleBack) {
                EventTracker.onRoomClick(mContext, "退出");
                isAnsweringOrRoomer();
            } else if (v == tvTitleRight) {
                EventTracker.onRoomClick(mContext, "设置");
                topRightMenu();
            } else if (v == tvStartAnswer) {
                EventTracker.onRoomClick(mContext, "开始");
                // Only a roomer who is not answering and has no paper request pending can start.
                if (roomRole == RoomRole.Roomer && !isAnswering && !isPaperPending) {
                    // A toast appears when no countdown is running and the last paper request did
                    // not fail, which means too few people have joined. After a failed request,
                    // the roomer can retry at once without the check.
                    if (!isStartCountDown && isGengeratoPagerSuccess) {
                        ToastUtil.show("房间内满足3人才可以开始哦");
                        return;
                    }
                    requestAnswer();
                }

            } else if (v == tvShare) {
                EventTracker.onRoomClick(mContext, "邀请");
                share();
            } else if (v == tvAnalyze) {
                EventTracker.onRoomClick(mContext, "解析");
                goQuestionDetailActivity();
            }
        }
    };


    /**
     * Order matters: initView binds the widgets that initTitle sizes and fills, initTitle creates
     * the adapters used later, and setListener needs the bound views.
     */
    public RoomContentView(Context activity, View view, StudyRoom roomDetial) {
        this.mContext = activity;
        roomContentListener = (RoomContentListener) activity;
        this.view = view;
        this.roomDetial = roomDetial;
        initView();
        initTitle();
        setListener();
        initInputPanel();
        setPkId(null);
    }

    /**
     * Reuses an existing input panel by reloading it with the new container, and creates the
     * delayed-message handler here so the timer and onDestory always find it set.
     */
    private void initInputPanel() {
        Container container = new Container((Activity) mContext, "10", SessionTypeEnum.ChatRoom, this);

        if (inputPanel == null) {
            inputPanel = new ChatRoomInputPanel(container, view);
        } else {
            inputPanel.reload(container, null);
        }
        delaySendMsgHandler = new DelaySendMsgHandler(this);
        listPanel = new ChatRoomMsgListPanel(view);
        inputPanel.setEmojiShowListener(this);

        // The room's welcome text, if present, is shown locally as an incoming text message and is
        // not sent to other users.
        if (!TextUtils.isEmpty(roomDetial.msg)) {
            ChatRoomMessageAll tempMsg = new ChatRoomMessageAll();
            tempMsg.setMsgType(RoomTypeEnum.text);
            tempMsg.setMsg(roomDetial.msg);
            tempMsg.setDirect(MsgDirectionEnum.In);
            listPanel.onIncomingMessage(tempMsg);
        }
    }

    private void initTitle() {
        tvTitleBack.setCompoundDrawables(null, null, null, null);
        tvTitleBack.setText("退出");
        tvTitleBack.setTextColor(0xffffffff);

        // Question count and time per paper; roomSetSuccess can replace both later, and
        // generatePaper and RoomQuestionActivity read the current values.
        nums = roomDetial.qnums;
        minutes = roomDetial.qtimes;
        tvRoomSet.setText(mContext.getString(R.string.room_num_time, minutes, nums));

        int screentHeight = DensityUtil.getScreenHeight((Activity) mContext);
        float titleHeight = mContext.getResources().getDimension(R.dimen.room_title_height);
        float bottomHeight = mContext.getResources().getDimension(R.dimen.room_bottom_height);
        float onlineUserHeight = mContext.getResources().getDimension(R.dimen.room_opration_height);

        int navBarHeight = DensityUtil.getNavigationBarHeight(mContext);
        int statusBarHeight = DensityUtil.getStatusBarHeight(mContext.getApplicationContext());

        // Heights are computed by hand so the layout fills the screen between the status and
        // navigation bars. For example, with screen 1920, status 72, nav 144, title 150, bottom
        // 150 and online area 300, root gets 1704, room content 1404 and the comment area 1104.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llRootContent.getLayoutParams();
        layoutParams.height = screentHeight - statusBarHeight - navBarHeight;
        llRootContent.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams roomContentParams = (LinearLayout.LayoutParams) llRoomContent.getLayoutParams();
        roomContentParams.height = (int) (screentHeight - statusBarHeight - titleHeight - bottomHeight - navBarHeight);
        llRoomContent.setLayoutParams(roomContentParams);

        LinearLayout.LayoutParams commentContentParams = (LinearLayout.LayoutParams) llCommentContent.getLayoutParams();
        commentContentParams.height = (int) (screentHeight - statusBarHeight - titleHeight - bottomHeight - navBarHeight - onlineUserHeight);
        llCommentContent.setLayoutParams(commentContentParams);

        // Keyboard show events lead to keyBoardShow, which scrolls the content to the bottom.
        SoftKeyboardUtil.observe((Activity) mContext, this);

        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false));

        recyclerViewRight.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerViewLeft.addItemDecoration(new DividerItemDecoration(1,
                ContextCompat.getDrawable(mContext, R.drawable.room_online_user_line)));

        recyclerViewRight.addItemDecoration(new DividerItemDecoration(1,
                ContextCompat.getDrawable(mContext, R.drawable.room_online_user_line)));

        leftAdapter = new OnlineUserAdapter(mContext);
        rightAdapter = new OnlineUserAdapter(mContext);

        recyclerViewLeft.setAdapter(leftAdapter);
        recyclerViewRight.setAdapter(rightAdapter);

        // The bounds check skips clicks on positions past the data, such as rows the adapter may
        // draw beyond the user list. The flag it sets lets setQuestions launch the paper even
        // though another screen is in front.
        leftAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (position < leftAdapter.getData().size()) {
                    EventTracker.onRoomUserClick(mContext, "头像");
                    isShowUserDialog = true;
                    roomContentListener.showUserInfoDialog(leftAdapter.getItem(position).uid);
                }
            }
        });

        rightAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < rightAdapter.getData().size()) {
                    EventTracker.onRoomUserClick(mContext, "头像");
                    isShowUserDialog = true;
                    roomContentListener.showUserInfoDialog(rightAdapter.getItem(position).uid);
                }
            }
        });

    }

    private void initView() {
        tvTitleBack = (TextView) view.findViewById(R.id.tvTitleBack);
        tvTitleRight = (TextView) view.findViewById(R.id.tvTitleRight);
        recyclerViewLeft = (RecyclerView) view.findViewById(R.id.recyclerViewLeft);
        recyclerViewRight = (RecyclerView) view.findViewById(R.id.recyclerViewRight);
        tvTitleTitle = (TextView) view.findViewById(R.id.tvTitleTitle);
        inRoomBottom = (LinearLayout) view.findViewById(R.id.messageActivityBottomLayout);
        tvTitleTitle.setText(roomDetial.title);

        tvShare = (TextView) view.findViewById(R.id.tvShare);
        tvStartAnswer = (TextView) view.findViewById(R.id.tvStartAnswer);
        tvAnalyze = (TextView) view.findViewById(R.id.tvAnalyze);
        tvRoomSet = (TextView) view.findViewById(R.id.tvRoomSet);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        llRoomContent = (LinearLayout) view.findViewById(R.id.llRoomContent);
        llRootContent = (LinearLayout) view.findViewById(R.id.llRootContent);
        llCommentContent = (LinearLayout) view.findViewById(R.id.llCommentContent);
    }


    /**
     * 拼接左右两列所有成员的uid,以逗号分隔
     */
    private String getUserIds() {

        StringBuilder userId = new StringBuilder();
        if (leftAdapter.getData().size() > 0) {
            for (RoomOnlineUser u : leftAdapter.getData()) {
                userId.append(u.uid).append(",");
            }
        }

        if (rightAdapter.getData().size() > 0) {
            for (RoomOnlineUser u : rightAdapter.getData()) {
                userId.append(u.uid).append(",");
            }
        }

        if (userId.length() > 0) {
            userId.deleteCharAt(userId.length() - 1);
        }

        return userId.toString();
    }

    /**
     * Needs a paper id and questions from a finished round. It hands the correct-answer map as
     * JSON and marks the launch as a contest only when this user is answering.
     */
    public void goQuestionDetailActivity() {
        if (TextUtils.isEmpty(mPkId) || cacheCorrect == null || mQuestions == null) {
            ToastUtil.show("做过试卷才能看解析哦");
            return;
        }
        boolean isPk = roomRole == RoomRole.Answer;
        RoomQuestionDetailActivity.actionLaunch(mContext, mPkId, JsonUtil.toJson(cacheCorrect), isPk, mQuestions);

    }

    /**
     * 开始做题
     */
    private void requestAnswer() {
        if (roomRole == RoomRole.Roomer) {
            isStartCountDown = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            tvStartAnswer.setText("学习中");
            isGengeratoPagerSuccess = false;
            isPaperPending = true;
            roomContentListener.generatePaper(roomDetial.id, getUserIds(), roomDetial.cid, roomDetial.shtid, nums);
        }
    }

    /**
     * Does nothing while a timer already runs or before any role is set. An IDLE timer always
     * starts; any other role needs at least three users in one column, so with MAX_NUM at 5, the
     * right column reaches three only at eight users.
     */
    private void startCountDown(int count) {
        if (isStartCountDown || roomRole == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (roomRole == RoomRole.IDLE) {
            createCountDownTimer(count);
            countDownTimer.start();
            isStartCountDown = true;
        } else if (leftAdapter.getData().size() >= 3 || rightAdapter.getData().size() >= 3) {
            createCountDownTimer(count);
            isStartCountDown = true;
            countDownTimer.start();
        }
    }

    private void createCountDownTimer(int count) {
        countDownTimer = new MyCoutDownTimer(count, 1000);
    }


    /**
     * Inner class, so its callbacks read and change the outer role, flags and adapters directly.
     */
    class MyCoutDownTimer extends CountDownTimer {

        /**
         * Holds the length in seconds as passed, not milliseconds; onFinish compares it with
         * IDLE_COUNT_DOWN_TIME to tell which phase ended.
         */
        private long currentMills;

        public MyCoutDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture * 1000, countDownInterval);
            this.currentMills = millisInFuture;
        }

        @Override
        public void onFinish() {

            // Drops any chat message still waiting from onTick so it is not sent after the phase
            // ends.
            delaySendMsgHandler.removeCallbacksAndMessages(null);

            // Cleared before the next startCountDown call, which would otherwise return at once.
            isStartCountDown = false;
            if (roomRole == RoomRole.Roomer) {

                // A roomer's idle phase of 10 seconds leads into the 100-second waiting phase, and
                // the end of that phase starts the paper request.
                if (currentMills == IDLE_COUNT_DOWN_TIME) {
                    startCountDown(ANSWER_COUNT_DOWN_TIME);
                } else {
                    requestAnswer();
                }
            } else if (roomRole == RoomRole.IDLE) {
                // After an idle phase, the user becomes roomer only if their uid matches the left
                // column's roomer uid. The new 100-second timer then starts only if a column still
                // holds three users.
                if (!TextUtils.isEmpty(loginUid) && loginUid.equals(leftAdapter.getRoomerUid())) {
                    setRoomRole(RoomRole.Roomer);
                } else {
                    setRoomRole(RoomRole.Viewer);
                }
                startCountDown(ANSWER_COUNT_DOWN_TIME);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时第30s的时候发送一条消息
            tvStartAnswer.setText(mContext.getString(R.string.room_count_down, millisUntilFinished / 1000));

            // At 30 seconds left, message 10 is queued after a random delay of 0 to 9 seconds,
            // since nextInt(10) gives 0 to 9 times 1000 ms. At 3 seconds left, message 0 is sent
            // at once.
            if (millisUntilFinished / 1000 == 30) {
                delaySendMsgHandler.sendEmptyMessageDelayed(10, new Random().nextInt(10) * 1000);
            } else if (millisUntilFinished / 1000 == 3) {
                delaySendMsgHandler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * 清除成员的答题状态
     *
     * @param membersList
     */
    private void clearStatus(List<RoomOnlineUser> membersList) {
        // Resets only the answering flags and keeps the scores; null or empty lists are ignored.
        if (membersList == null || membersList.size() == 0) {
            return;
        }
        for (RoomOnlineUser l : membersList) {
            l.isStartAnswer = false;
            l.isAnswerComplete = false;
        }
    }

    /**
     * Stops everything that could call back into this object after the screen closes: the timer,
     * both dialogs, the scroll runnable and queued handler messages.
     */
    public void onDestory() {
        cacheCorrect.clear();
        if (inputPanel != null) {
            inputPanel.onDetroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (waitOtherDialog != null) {
            waitOtherDialog.dismiss();
        }

        if (exitTipDialog != null) {
            exitTipDialog.dismiss();
        }
        if (scrollView != null) {
            scrollView.removeCallbacks(scrollRunnable);
        }
        delaySendMsgHandler.removeCallbacksAndMessages(null);
    }

    private void setListener() {
        tvTitleBack.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
        tvShare.setOnClickListener(listener);
        tvStartAnswer.setOnClickListener(listener);
        tvAnalyze.setOnClickListener(listener);
        tvRoomSet.setOnClickListener(listener);
    }

    private void share() {
        isShowShare = true;
        SocialShareScene testEntry = new SocialShareScene("同学", "test", "test",
                "https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png",
                "http://www.baidu.com");
        testEntry.sceneTitle = "小房间邀请";
        ShareActivity.actionLaunch(mContext, testEntry);
    }

    /**
     * Ends the pending paper request, clears last round's correct answers and stops the countdown.
     * The question screen is launched only when the room screen is in front, or the user left it
     * through the profile dialog or sharing. With no questions, the request is treated as failed
     * and the role stays as it was.
     */
    public void setQuestions(QuestionsW questions) {
        mQuestions = questions;
        isPaperPending = false;
        cacheCorrect.clear();
        isStartCountDown = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //判断当前在不在 该Activity
        if ((MyActivityManager.getInstance().getCurrentActivity() != null &&
                RoomDetailActivity.class.getSimpleName().equals(MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName())
        ) || isShowUserDialog ||
                isShowShare) {
            isShowUserDialog = false;
            isShowShare = false;

            if (mQuestions != null && mQuestions.list.size() > 0) {
                RoomQuestionActivity.actionLaunch(mContext, mQuestions, mPkId, roomDetial.id, roomDetial.cid, minutes);
                isAnswering = true;
            } else {
                ToastUtil.show("没有题目信息");
                generatePaperIsSuccess(false);
                return;
            }


        }

        // Reached whether or not the question screen was launched, so the button shows the
        // studying state for this round.
        setRoomRole(RoomRole.Answer);
    }

    /**
     * Only changes the start button's look; Viewer and IDLE keep the current text, which the
     * countdown writes each tick.
     */
    public void setRoomRole(RoomRole role) {

        if (role == RoomRole.Roomer) {
            tvStartAnswer.setText("开始");
            tvStartAnswer.setBackgroundResource(R.drawable.room_start_enable);
        } else if (role == RoomRole.Answer) {
            tvStartAnswer.setText("学习中");
            tvStartAnswer.setBackgroundResource(R.drawable.room_start_disable);
        } else if (role == RoomRole.Viewer) {
            tvStartAnswer.setBackgroundResource(R.drawable.room_start_disable);
        } else if (role == RoomRole.IDLE) {
            tvStartAnswer.setBackgroundResource(R.drawable.room_start_disable);
        }
        roomRole = role;
    }

    /**
     * A question id with only wrong answers still gets an empty list stored. The uid is added once
     * for each correct message received.
     */
    public void receiveSubMsg(ChatRoomQuestionMessage crqm) {
        List<String> listTemp = cacheCorrect.get(crqm.qid);
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }

        if (TextUtils.equals(crqm.answer.choice, crqm.answer.answer)) {
            listTemp.add(crqm.getUid());
        }
        cacheCorrect.put(crqm.qid, listTemp);

        // The right column is searched only when the user is not found in the left one.
        int indexLeft = updatScore(leftAdapter.getData(), crqm);

        if (indexLeft >= 0) {
            leftAdapter.notifyDataSetChanged();
        } else {
            int indexRight = updatScore(rightAdapter.getData(), crqm);
            if (indexRight >= 0) {
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks the sender's scores and returns its index, or -1 if absent. Every other member in this
     * list gets isUpdateScore false, so only the latest scorer is flagged there.
     */
    private int updatScore(List<RoomOnlineUser> memebers, ChatRoomQuestionMessage msg) {
        int index = -1;
        if (memebers.size() > 0) {
            for (int i = 0; i < memebers.size(); i++) {
                RoomOnlineUser member = memebers.get(i);
                if (!TextUtils.isEmpty(member.uid) && member.uid.equals(msg.getUid())) {
                    member.oneScore = msg.scores;
                    member.totalScore = msg.sum;
                    member.isStartAnswer = true;
                    member.isUpdateScore = true;
                    index = i;
                } else {
                    member.isUpdateScore = false;
                }
            }
        }
        return index;
    }

    /**
     * Rebuilds the correct-answer cache from the initial answers. Each entry's uids string becomes
     * the single element of its question's list, and then the paper id is stored.
     */
    public void roomInitAnswers(List<RoomInitAnswer> answers, String pkId) {
        cacheCorrect.clear();
        for (int i = 0; i < answers.size(); i++) {
            RoomInitAnswer answer = answers.get(i);
            List<String> listTemp = new ArrayList<>(Arrays.asList(new String[]{answer.uids}));
            cacheCorrect.put(answer.qid, listTemp);
        }
        setPkId(pkId);
    }

    /**
     * Called when every participant has finished. Clears answer flags in both columns, leaves the
     * answering state, and starts the idle countdown, which always runs in IDLE whatever the
     * member count.
     */
    public void allPerAnswerComple() {
        clearStatus(leftAdapter.getData());
        clearStatus(rightAdapter.getData());
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        isAnswering = false;
        setRoomRole(RoomRole.IDLE);
        startCountDown(IDLE_COUNT_DOWN_TIME);
    }

    public void setPkId(String pkId) {
        mPkId = pkId;
    }

    /**
     * 转让房主,更新信息
     */
    public void switchRoomer(final UserSession prefHelper, String loginUid, String uid) {
        listPanel.swtichRoomerUid(uid);
        this.loginUid = loginUid;
        leftAdapter.setRoomerUid(uid);
        rightAdapter.setRoomerUid(uid);
        // setRoomRole(Roomer) resets the button to the start look, so a new roomer who is still
        // answering gets the studying state put back.
        if (!TextUtils.isEmpty(loginUid) && loginUid.equals(uid)) {
            setRoomRole(RoomRole.Roomer);
            if (isAnswering) {
                tvStartAnswer.setText("学习中");
                tvStartAnswer.setBackgroundResource(R.drawable.room_start_disable);
            }
        } else {
            setRoomRole(RoomRole.Viewer);
        }

        /**
         *  展示首次引导view
         */
        if (roomRole == RoomRole.Roomer && !prefHelper.isRoomGuideShown()) {
            final ViewGroup content = (ViewGroup) view.findViewById(android.R.id.content);

            final View imPKView = LayoutInflater.from(mContext).inflate(R.layout.room_detial_guide, content, false);
            content.addView(imPKView);
            imPKView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content.removeView(imPKView);
                    prefHelper.setRoomGuideShown(true);
                }
            });
        }
    }

    /**
     * @param crqm
     */
    public void stopMsgPk(ChatRoomQuestionMessage crqm) {
        boolean isExit = isAnswerComplete(leftAdapter.getData(), crqm);
        if (isExit) {
            leftAdapter.notifyDataSetChanged();
        } else {
            isAnswerComplete(rightAdapter.getData(), crqm);
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first matching uid, so the completion message is sent at most once for each
     * call.
     */
    private boolean isAnswerComplete(List<RoomOnlineUser> list, ChatRoomQuestionMessage crqm) {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (RoomOnlineUser memberTemp : list) {
            if (!TextUtils.isEmpty(memberTemp.uid) && memberTemp.uid.equals(crqm.getUid())) {
                memberTemp.isAnswerComplete = true;
                sendStopMsgByTeacher(memberTemp.uname);
                return true;
            }
        }
        return false;
    }

    private void sendStopMsgByTeacher(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            ChatRoomMessageAll tempMsg = new ChatRoomMessageAll();
            tempMsg.setMsgType(RoomTypeEnum.text);
            tempMsg.setMsg("恭喜" + userName + "同学作答完毕,其它同学还在做题，可以先看看解析等等他们");
            // Uid "0" is also used for the local exit notice in isExitSuccess.
            tempMsg.setUid("0");
            roomContentListener.sendMessage(tempMsg, "Room_Msg");
        }

    }

    /**
     * Fills the left column up to MAX_NUM and then the right one, checking for duplicates only in
     * the column being joined. Each arrival tries to start the 100-second countdown.
     */
    public void enterRoomPerson(RoomOnlineUser tempMsg) {

        if (leftAdapter.getData().size() < MAX_NUM) {
            if (!userIsExitRoom(leftAdapter.getData(), tempMsg)) {
                leftAdapter.addItem(tempMsg);
                leftAdapter.notifyDataSetChanged();
            }
        } else {
            if (!userIsExitRoom(rightAdapter.getData(), tempMsg)) {
                rightAdapter.addItem(tempMsg);
                rightAdapter.notifyDataSetChanged();
            }
        }

        startCountDown(ANSWER_COUNT_DOWN_TIME);
    }

    private boolean userIsExitRoom(List<RoomOnlineUser> membersList, RoomOnlineUser tempMsg) {

        if (membersList == null || membersList.size() == 0) {
            return false;
        }

        for (RoomOnlineUser memberTemp : membersList) {
            if (!TextUtils.isEmpty(memberTemp.uid) && memberTemp.uid.equals(tempMsg.uid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches the left column first. If the user is not there, the right column is searched and
     * refreshed whether or not anyone was removed.
     */
    public void exitRoomPerson(String uid) {
        boolean isExit = isExitSuccess(uid, leftAdapter.getData());
        if (isExit) {
            leftAdapter.notifyDataSetChanged();
        } else {
            isExitSuccess(uid, rightAdapter.getData());
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes through the iterator so the list can change during the loop. The exit notice is
     * shown only in this user's message list and not sent.
     */
    private boolean isExitSuccess(String uid, List<RoomOnlineUser> memebers) {
        if (memebers.size() > 0) {
            Iterator<RoomOnlineUser> iterator = memebers.iterator();
            while (iterator.hasNext()) {
                RoomOnlineUser memberTemp = iterator.next();
                if (!TextUtils.isEmpty(memberTemp.uid) && memberTemp.uid.equals(uid)) {
                    ChatRoomMessageAll tempMsg = new ChatRoomMessageAll();
                    tempMsg.setMsgType(RoomTypeEnum.text);
                    tempMsg.setMsg("\"" + memberTemp.uname + "\" 同学已退出学习室");
                    tempMsg.setDirect(MsgDirectionEnum.In);
                    tempMsg.setUid("0");
                    listPanel.onIncomingMessage(tempMsg);
                    iterator.remove();
                    isCancelCountDown();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the total of both columns, unlike startCountDown. For example, three users with one
     * leaving gives 2, which stops the timer and clears the flag so the next arrival can restart
     * it.
     */
    private void isCancelCountDown() {
        if (leftAdapter.getData().size() + rightAdapter.getData().size() < 3) {
            isStartCountDown = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }


    /**
     * Replaces any open wait dialog with a new cancelable one, so only one is on screen.
     */
    public void showQuestionCompleteDialog() {

        dismissWaitDialog();
        if (waitOtherDialog != null && waitOtherDialog.isShowing()) {
            waitOtherDialog.dismiss();
        }
        waitOtherDialog = ConfirmDialog.createWaitDialog(mContext, true);
        waitOtherDialog.show();
    }

    public void dismissWaitDialog() {
        if (waitOtherDialog != null && waitOtherDialog.isShowing()) {
            waitOtherDialog.dismiss();
        }
    }

    public void conWeSocketSuccess() {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.common_forward_normal);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }


    /**
     * Posted rather than run at once so the scroll happens after the keyboard has changed the
     * layout; onDestory removes it.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scrollView != null) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
            if (inputPanel != null) {
                inputPanel.requestMessageEditTextFocus();
            }
        }
    };

    @Override
    public void keyBoardShow(int height) {
        scrollView.post(scrollRunnable);
    }

    @Override
    public void keyBoardHide(int height) {
    }

    public void onInChatMsg(ChatRoomMessage chatMsg) {
        if (listPanel != null) {
            listPanel.onIncomingMessage(chatMsg);
        }
    }

    /**
     * Users who are neither answering nor roomer, including when no role is set yet, leave at once
     * and get false. The others see a confirmation whose text depends on the role, and the method
     * returns true while the dialog is open.
     */
    public boolean isAnsweringOrRoomer() {

        if (roomRole != RoomRole.Answer && roomRole != RoomRole.Roomer) {
            ((Activity) mContext).finish();
            return false;
        }
        String s = mContext.getString(R.string.roomer_tip);
        if (roomRole == RoomRole.Answer) {
            s = mContext.getString(R.string.answering);
        }
        exitTipDialog = ConfirmDialog.createConfirmDialog(mContext, s,
                new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        ((Activity) mContext).finish();
                    }
                });
        exitTipDialog.show();
        return true;
    }

    /**
     * The settings item exists only for the roomer, so position 1 can only be chosen by them.
     */
    private void topRightMenu() {

        List<String> items = new ArrayList<>();
        items.add("反馈");
        if (roomRole != null && roomRole == RoomRole.Roomer) {
            items.add("设置");
        }

        final ItemPopupMenu menu = new ItemPopupMenu((Activity) mContext, items);
        menu.setOnMenuItemClickListener(new ItemPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                if (position == 0) {
                    ARouter.getInstance().build("/feed/addfeed").navigation(mContext);
                    EventTracker.onFeedback(mContext,roomDetial.umengValue);
                } else if (position == 1) {
                    RoomSetActivity.actionLaunch(mContext, roomDetial.cid, roomDetial.shtid, minutes, nums);
                }
            }
        });
        menu.showAsDropDown(tvTitleRight, DensityUtil.dp2px(mContext, 12), 0);
    }

    /**
     * New values apply to the next paper request and to the settings screen. The title changes
     * only when a non-empty one is given.
     */
    public void roomSetSuccess(String chapterId, int nums, int minutes, String roomTitle) {
        roomDetial.shtid = chapterId;
        this.nums = nums;
        this.minutes = minutes;
        if(!TextUtils.isEmpty(roomTitle)) {
            tvTitleTitle.setText(roomTitle);
        }
        tvRoomSet.setText(mContext.getString(R.string.room_num_time, minutes, nums));
    }


    /********************* Emoji *****************************/

    @Override
    public void onInputPanelExpand() {
    }


    @Override
    public void shouldCollapseInputPanel() {
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * Wraps only the text content of the input panel's message and forwards it to the host, always
     * reporting it as handled.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        ChatRoomMessageAll tempMsg = new ChatRoomMessageAll();
        tempMsg.setMsg(message.getContent());
        if (roomContentListener != null) {
            roomContentListener.sendMessage(tempMsg, "Room_Msg");
        }
        return true;
    }

    @Override
    public void showEmoji() {
        keyBoardShow(0);
    }


    public boolean emojiIsOpen() {
        return inputPanel.emojiIsOpen();
    }

    /**
     * Needs a finished round's paper id. It shares the result with the current user's uid and type
     * "0".
     */
    public void shareRank() {
        if (TextUtils.isEmpty(mPkId)) {
            return;
        }
        SocialShareScene testEntry = new SocialShareScene("同学", "test", "test",
                "https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png",
                "http://www.baidu.com");
        testEntry.pkId = mPkId;
        testEntry.uid = UserManager.getInstance().getUser().uid;
        testEntry.type = "0";
        testEntry.sceneTitle = "小房间结果";
        ShareActivity.actionLaunch(mContext, testEntry);
    }

    /**
     * Always ends the pending state. A failure resets a roomer's button label, and
     * isGengeratoPagerSuccess false lets the start button skip the three-person check.
     */
    public void generatePaperIsSuccess(boolean isSuccess) {
        isGengeratoPagerSuccess = isSuccess;
        isPaperPending = false;
        if (roomRole == RoomRole.Roomer && !isGengeratoPagerSuccess) {
            tvStartAnswer.setText("开始");
        }
    }

    /**
     * Reopens the current paper, without changing role or flags, when questions are loaded.
     */
    public void showQuestionForDetail() {
        if (mQuestions != null && mQuestions.list.size() > 0) {
            RoomQuestionActivity.actionLaunch(mContext, mQuestions, mPkId, roomDetial.id, roomDetial.cid, minutes);
        }

    }

    public LinearLayout getInRoomBottom(){
        return inRoomBottom;
    }

    /**
     * Returns whatever the input panel's collapse returns, so the host can tell whether back was
     * used up by closing the panel.
     */
    public boolean onBackPressed(boolean isAnim) {
        return inputPanel.collapse(isAnim);
    }

    public int getScrollViewY() {
        return scrollView.getScrollY();
    }
}
