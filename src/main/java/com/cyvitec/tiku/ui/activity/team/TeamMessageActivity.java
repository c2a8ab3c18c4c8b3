/*
 * Runs a team chat screen on the NetEase IM SDK and adds a group quiz lobby on top of it.
 * initUiAndData attaches the presenter, builds the message list and input panels from the intent's
 * team account, and asks the presenter for team data and quiz state. The presenter answers through
 * the TeamMessageView callbacks (onGroupInit, onGroupAdd, onGroupStart, onQuestionsReceived and
 * others), and these drive the GroupQuestionOrderView waiting panel. Joining follows a fixed path:
 * connect, then onRequestStart starts a timeout countdown, then onImConnected stops it and sends a
 * Group_Add message; if the countdown expires first, onNetworkTimeout runs instead. The callbacks
 * share questionCount, minuteLimit, answering, requesting and the countdown fields, and the
 * lifecycle methods leave the group whenever the waiting panel is still open.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.cyvitec.neteaseim.common.util.NimUtil;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.cyvitec.neteaseim.session.extension.TeamInviteAttachment;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.neteaseim.session.module.ModuleProxy;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.GuideDialog.DismissListener;
import com.cyvitec.tiku.customview.GuideDialog.GuideDialogBuilder;
import com.cyvitec.tiku.im.module.team.TeamInputPanel;
import com.cyvitec.tiku.im.module.team.TeamMessageListPanelEx;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.team.GroupTheme;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.lib.entity.team.TeamExtension;
import com.cyvitec.tiku.lib.entity.team.msg.GroupAdd;
import com.cyvitec.tiku.lib.entity.team.msg.GroupDel;
import com.cyvitec.tiku.lib.entity.team.msg.GroupFail;
import com.cyvitec.tiku.lib.entity.team.msg.GroupInit;
import com.cyvitec.tiku.lib.entity.team.msg.GroupMsg;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSet;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStart;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStop;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.TeamDialog;
import com.cyvitec.tiku.ui.view.DismissCallback;
import com.cyvitec.tiku.ui.view.TeamMessageView;
import com.cyvitec.tiku.ui.presenter.TeamPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.UserSession;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * 小组聊天界面
 * 1. 基本聊天功能
 * 2. 出题功能
 */
public class TeamMessageActivity extends BaseTitleLoadActivity implements ModuleProxy, DismissListener, TeamDialog.Callback, TeamMessageView,
        DismissCallback {

    /**
     * Filled through initInjector; initUiAndData attaches this activity to it as the view. It
     * performs the loading, connecting and group messaging, and reports back through the
     * TeamMessageView callbacks.
     */
    @Inject
    TeamPresenter groupPresenter;
    /**
     * Holds the one-time flags for the guides and the pop tip, plus the current uid that is
     * compared with the owner and joining uids.
     */
    @Inject
    UserSession userPrefs;

    /**
     * Built once in initPanels and only reloaded afterwards; pause, resume, back and destroy all
     * use both panels, so initPanels must have run first.
     */
    protected TeamInputPanel inputPanel;
    protected TeamMessageListPanelEx messageListPanel;
    @BindView(R.id.invalid_team_tip)
    RelativeLayout invalid_team_tip;
    @BindView(R.id.invalid_team_text)
    TextView invalid_team_text;
    @BindView(R.id.viewUnReadMsg)
    View viewUnReadMsg;

    /**
     * account is the team's IM id and doubles as the quiz room id (rid). sessionCid and grade come
     * from the intent, or from onTeamDetail when the intent left them empty.
     */
    protected String account, sessionCid, grade;

    private TeamDetail teamDetail;
    /**
     * Defaults of 4 questions and 3 minutes, replaced by onThemeReceived or onGroupInit; they feed
     * the panel title and GroupQuestionActivity.start.
     */
    private int questionCount = 4;
    private int minuteLimit = 3;//用户设置参数，再次设置的时候默认为上一次的。初次默认为三分钟四道题
    protected GroupQuestionOrderView questionOrderView;
    /**
     * True from onQuestionsReceived until the 30001 result returns, so onStop keeps the lobby
     * alive while the question screen covers this one.
     */
    private boolean answering = false;

    /**
     * Created lazily by startCountdown and cleared by stopCountdown; while null, no countdown is
     * pending.
     */
    private Handler handler;
    private Runnable timeoutTask;
    /**
     * Blocks repeated connect calls from onJoinQuiz until onImConnected or onNetworkTimeout clears
     * it.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Passed to connect; it stays empty until onTeamDetail supplies a non-empty im value.
     */
    private String imId = "";
    private AtomicBoolean timerCancelled = new AtomicBoolean(false);
    /**
     * Remaining seconds before the join attempt is treated as a network timeout; it is reset to 5
     * on expiry and in stopCountdown.
     */
    private int countdown = 5;

    GroupInit groupInit = null;
    protected TeamDialog teamDialog;

    /**
     * Type 0 shows the input guide, and its dismissal reaches this activity's onDismiss. Type 1
     * shows the question-message guide with its own listener. Any other type shows nothing.
     */
    private void showGuide(int type) {
        switch (type) {
            case 0:
                new GuideDialogBuilder(this)
                        .setLayout(R.layout.view_group_input)
                        .setGuideViewId(R.id.imgGuide)
                        .setTag("NoteChoose")
                        .setCancelable(true)
                        .setOnDismissListener(this)
                        .build().show();
                break;

            case 1:
                new GuideDialogBuilder(this)
                        .setLayout(R.layout.view_group_question_msg)
                        .setGuideViewId(R.id.imgGuide)
                        .setTag("NoteChoose")
                        .setCancelable(true)
                        .setOnDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {
                                // Set only on dismissal, so the guide comes back next time if it
                                // is never dismissed.
                                userPrefs.setQuestionMsgGuideShown(true);
                            }
                        })
                        .build().show();
                break;
        }
    }

    /**
     * Carries only the action and no account. An already running instance receives it in
     * onNewIntent, which joins the quiz.
     */
    public static void startFromShuati(Context context) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.setAction("grp_shuatiadd");
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because of the cast that starts it for a result.
     */
    public static void startForResult(Context context, String account, int requestCode, String cid, String grade) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("cid", cid);
        intent.putExtra("grade", grade);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The anchor travels as a Serializable extra; initPanels passes it to the message list panel.
     */
    public static void startWithAnchor(Context context, String account, IMMessage anchor) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("anchor", anchor);
        context.startActivity(intent);
    }

    /**
     * The denominator is the member count minus one. The server extension JSON counts only when
     * its date equals today, and the shown count is then raised to notes if notes is larger.
     * Example: 10 members with notes=3 shows 今日3/9, and notes=12 shows 今日12/12. A missing
     * extension or a stale date shows 今日0/9.
     */
    private void updateTeamHeader(Team t) {
        if (t != null) {
            int count = t.getMemberCount() - 1;
            if (tvTitleTitle != null) {
                tvTitleTitle.setText(t.getName());
            }
            String external = t.getExtServer();
            if (!TextUtils.isEmpty(external)) {
                TeamExtension teamExtension = JsonUtil.fromJson(external, TeamExtension.class);
                // Compares as yyyy-MM-dd strings against the device clock.
                if (TextUtils.equals(TimeUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd"), teamExtension.date)) {
                    if (teamExtension.notes > count) {
                        count = teamExtension.notes;
                    }
                    inputPanel.setTvTodaySignNum("今日" + teamExtension.notes + "/" + count);
                } else {
                    inputPanel.setTvTodaySignNum("今日0/" + count);
                }
            } else {
                inputPanel.setTvTodaySignNum("今日0/" + count);
            }
        }
    }

    /**
     * Only resets the panel: it hides it if open, sets the owner and empties the user list.
     * Showing the panel is left to the caller, as onGroupInit does.
     */
    private void showQuestionOrder(GroupInit groupInit) {
        if (questionOrderView == null) {
            questionOrderView = new GroupQuestionOrderView(mContext, getWindow().getDecorView(), this);
        }
        if (questionOrderView.isLayoutVisible()) {
            questionOrderView.hide();
        }
        questionOrderView.setOwnerUid(groupInit.muid);
        questionOrderView.clearUsers();
    }

    /**
     * Adds the tip over the content view; tapping it removes it and records that it was shown.
     */
    private void showPopTip() {
        final ViewGroup content = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.view_group_pop, content, false);
        TextView tvPop = (TextView) popView.findViewById(R.id.tvPop);
        content.addView(popView);
        tvPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(popView);
                userPrefs.setPopTipShown(true);
            }
        });
    }

    /**
     * Reads the extras first, because the Container is built from account. A repeat call reloads
     * the existing panels instead of creating new ones.
     */
    private void initPanels() {
        // 聊天面板
        IMMessage anchor = null;
        boolean hasIntent = getIntent() != null;
        if (hasIntent) {
            account = getIntent().getStringExtra("account");
            anchor = (IMMessage) getIntent().getSerializableExtra("anchor");
            sessionCid = getIntent().getStringExtra("cid");
            grade = getIntent().getStringExtra("grade");
        }
        Container container = new Container(this, account, SessionTypeEnum.Team, this);
        View rootView = getWindow().getDecorView();
        if (messageListPanel == null) {
            messageListPanel = new TeamMessageListPanelEx(container, rootView, anchor, false, false);
        } else {
            messageListPanel.reload(container, anchor);
        }
        if (inputPanel == null) {
            inputPanel = new TeamInputPanel(container, rootView, null, this);
            inputPanel.setCustomization(null);
        } else {
            inputPanel.reload(container, null);
        }

        if (questionOrderView == null) {
            questionOrderView = new GroupQuestionOrderView(mContext, rootView, this);
        }
    }

    /**
     * Does nothing unless a countdown exists. Clearing handler and timeoutTask makes the next
     * startCountdown build fresh ones, and countdown goes back to 5.
     */
    private synchronized void stopCountdown() {
        if (handler != null && timeoutTask != null) {
            timerCancelled.set(false);
            countdown = 5;
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
    }

    /**
     * Clears requesting so a later onJoinQuiz may try again; it also drops the connection and
     * closes the lobby.
     */
    private void onNetworkTimeout() {
        ToastUtil.show("网络不太稳定，稍后重试～～");
        requesting.set(false);
        hideLoading();
        groupPresenter.disconnect(mContext);
        questionOrderView.hide();
        stopCountdown();
    }

    private void showTeamDialog() {
        if (teamDialog == null) {
            teamDialog = new TeamDialog(mContext, this);
        }
        teamDialog.show();
    }

    /**
     * Acts only when the lobby is showing; otherwise the stop is ignored.
     */
    @Override
    public void onQuestionStop() {
        if (questionOrderView.isLayoutVisible()) {
            questionOrderView.hide();
            groupPresenter.leaveGroup(account);
            groupPresenter.disconnect(mContext);
        }
    }

    @Override
    public void onTeamUpdated(Team team) {
        updateTeamHeader(team);
    }

    @Override
    public void onQuestionsReceived(QuestionsW questions) {
        // Must be set before the question screen opens, since this activity's onStop runs as that
        // screen covers it.
        answering = true;
        GroupQuestionActivity.start(mContext, questions, questionOrderView.getQuestionId(), account, sessionCid, minuteLimit);
    }

    @Override
    public void onThemeReceived(GroupTheme groupTheme) {
        LogUtil.log("GroupTheme", groupTheme.time + "   " + groupTheme.num);
        // Keeps the chosen settings so they stay the defaults next time and appear in the title.
        questionCount = groupTheme.num;
        minuteLimit = groupTheme.time;

        groupPresenter.setGroupTheme(account, groupTheme.num, groupTheme.time);

        //先显示等待 消息
        TeamInviteAttachment attachment = new TeamInviteAttachment();
        attachment.msg = "我在等你，快来和我一起刷题吧！ ";
        attachment.btn = "去刷题";
        attachment.url = "grp_shuatiadd";
        sendMessage(MessageBuilder.createCustomMessage(account, SessionTypeEnum.Team, attachment));

        // Example: with minuteLimit 3 and questionCount 4, the title is the grade name, then the
        // course name, then 3分钟4道题.
        String title = DisplayUtil.getGradeName(grade) + DisplayUtil.getCourseName(sessionCid) + minuteLimit + "分钟"
                + questionCount + "道题";
        questionOrderView.show(title);
    }

    @Override
    public void onTeamDetail(TeamDetail teamDetail) {
        this.teamDetail = teamDetail;
        // An empty im keeps the previous imId.
        if (!TextUtils.isEmpty(teamDetail.im)) {
            imId = teamDetail.im;
        }
        // Intent values take priority; the detail fills cid and grade only when they are empty.
        if (TextUtils.isEmpty(sessionCid)) {
            sessionCid = this.teamDetail.info.cid;
        }
        if (TextUtils.isEmpty(grade)) {
            grade = this.teamDetail.info.grade + "";
        }
    }

    @Override
    public void onGroupAdd(GroupAdd groupAdd) {
        // Events for the current user's own uid are not added to the panel.
        if (questionOrderView != null && !TextUtils.equals(groupAdd.uid, userPrefs.getUid())) {
            questionOrderView.addUser(groupAdd);
        }
    }

    @Override
    public void onGroupDel(GroupDel groupDel) {
        questionOrderView.removeUser(groupDel);
    }

    @Override
    public void onGroupFail(GroupFail groupFail) {
        ToastUtil.show(groupFail.msg);
        if (questionOrderView.isLayoutVisible()) {
            questionOrderView.hide();
        }
        groupPresenter.disconnect(mContext);
    }

    @Override
    public void onGroupInit(GroupInit groupInit) {
        // The server's settings replace the local ones before the title is built.
        questionCount = groupInit.qnums;
        minuteLimit = groupInit.qtimes;
        this.groupInit = groupInit;
        showQuestionOrder(groupInit);

        // The owner (muid matches the current uid) gets TeamDialog instead of the panel; every
        // other user sees the panel right away.
        if (TextUtils.equals(groupInit.muid, userPrefs.getUid())) {
            showTeamDialog();
        } else {
            String title = DisplayUtil.getGradeName(grade) + DisplayUtil.getCourseName(sessionCid) + minuteLimit + "分钟"
                    + questionCount + "道题";
            questionOrderView.show(title);
        }

        // Users already in the room are turned into GroupAdd entries so they go through the same
        // addUser path as live joins.
        if (groupInit.users != null && groupInit.users.size() > 0) {
            List<User> users = groupInit.users;
            if (users.size() > 0) {
                GroupAdd groupAdd;
                for (User user : users) {
                    groupAdd = new GroupAdd();
                    groupAdd.uid = user.uid;
                    groupAdd.sex = user.sex;
                    groupAdd.onpic = user.onpic;
                    groupAdd.level = user.level;
                    questionOrderView.addUser(groupAdd);
                }
            }
        }
    }


    @Override
    public void onGroupSet(GroupSet groupSet) {
        // Uses qtimes and qnums from the message for the title only, and only while the lobby is
        // visible.
        if (questionOrderView.isLayoutVisible()) {
            String title = DisplayUtil.getGradeName(grade) + DisplayUtil.getCourseName(sessionCid) + groupSet.qtimes + "分钟" + groupSet.qnums + "道题";
            questionOrderView.updateTitle(title);
        }
    }

    @Override
    public void onGroupStart(GroupStart groupStart) {
        // An empty pkid closes the activity. Otherwise the pkid becomes the question id that
        // onQuestionsReceived passes on.
        if (TextUtils.isEmpty(groupStart.pkid)) {
            finish();
            return;
        }
        if (questionOrderView != null) {
            questionOrderView.setQuestionId(groupStart.pkid);
        }
        groupPresenter.loadQuestions(groupStart.pkid);
    }

    @Override
    public void onGroupStop(GroupStop groupStop) {
    }

    @Override
    public void onGroupSub(GroupSub groupSub) {
    }

    @Override
    public void onIncomingMessages(List<IMMessage> messages) {
        if (messageListPanel != null) {
            messageListPanel.onIncomingMessage(messages);
            // Scans only until the guide has been shown once. The return stops after the first
            // invite with url grp_shuatiadd, so one batch shows the guide at most once.
            if (!userPrefs.isQuestionMsgGuideShown()) {
                for (IMMessage message : messages) {
                    if (message.getAttachment() instanceof TeamInviteAttachment) {
                        //如果是 出题消息
                        if (TextUtils.equals(((TeamInviteAttachment) message.getAttachment()).url, "grp_shuatiadd")) {
                            showGuide(1);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setUnreadVisible(boolean visible) {
        viewUnReadMsg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSendReceipt() {
        if (messageListPanel != null) {
            messageListPanel.sendReceipt();
        }
    }

    @Override
    public void onReceiveReceipt() {
        if (messageListPanel != null) {
            messageListPanel.receiveReceipt();
        }
    }

    @Override
    public void onJoinQuiz() {
        EventTracker.trackQuiz(mContext, "刷题");
        // An open lobby means this user is already waiting, so a toast is shown. Otherwise a
        // single connect goes out, guarded by requesting.
        if (questionOrderView.isLayoutVisible()) {
            ToastUtil.show("已经在等待了，请稍等");
        } else {
            if (!requesting.get()) {
                groupPresenter.connect(mContext, account, imId);
                requesting.set(true);
            }
        }
    }

    @Override
    public void onOrderCancelled() {
        groupPresenter.leaveGroup(account);
        groupPresenter.disconnect(mContext);
        questionOrderView.hide();
    }

    @Override
    public void onStartQuestions() {
        // Needs at least two users in the panel, as counted by getUserCount; otherwise a toast
        // asks for another member.
        if (questionOrderView.getUserCount() >= 2) {
            groupPresenter.startGroupQuiz(account, questionOrderView.joinOtherUids(), sessionCid, grade, "", questionCount);
        } else {
            ToastUtil.show("再喊来一个小伙伴，才能开始的");
        }
    }

    @Override
    public void onRequestStart() {
        super.showLoading();
        startCountdown();
    }

    // 每秒倒数一次，倒数结束仍未连上则按网络超时处理
    public void startCountdown() {
        if (handler == null || timeoutTask == null) {
            handler = new Handler(Looper.getMainLooper());
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    if (countdown <= 0) {
                        countdown = 5;
                        if (!timerCancelled.get()) {
                            onNetworkTimeout();
                        }
                    } else {
                        handler.postDelayed(timeoutTask, 1000);
                    }
                }
            };
        }
        // While timerCancelled is set, nothing is posted.
        if (!timerCancelled.get()) {
            handler.postDelayed(timeoutTask, 0);
        }
    }

    @Override
    public void onImConnected() {
        // Clears the join guard and the timeout before announcing this user to the room.
        requesting.set(false);
        stopCountdown();
        hideLoading();
        GroupMsg msg = new GroupMsg();
        LogUtil.log("TEAM", "链接成功 发送加入房间消息 rid" + account);
        // The room id is the team account, and the profile fields come from the logged-in user.
        msg.setRid(account);
        msg.setUid(UserManager.getInstance().getUser().uid);
        msg.setUname(UserManager.getInstance().getUser().uname);
        msg.setSex(UserManager.getInstance().getUser().sex);
        msg.setOnpic(UserManager.getInstance().getUser().onpic);
        msg.setLevel(UserManager.getInstance().getUser().level);
        groupPresenter.sendGroupMessage(msg, "Group_Add");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_team_message;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attaches first so the presenter's callbacks have a view. initPanels runs before the
        // loads because callbacks such as updateTeamHeader write into inputPanel.
        groupPresenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("我的小组");
        tvTitleRight.setText("小组名片");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));
        initPanels();
        groupPresenter.loadTeam(account);
        groupPresenter.registerObservers(true);
        groupPresenter.loadTeamDetail(account);
        groupPresenter.loadGroupState(account);
        if (!userPrefs.isInputGuideShown()) {
            showGuide(0);
        }
        if (!userPrefs.isPopTipShown()) {
            showPopTip();
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void onLoadFinished() {
        hideLoading();
    }

    @Override
    public void onEmptyCallback() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 2000 result comes from TeamDetailActivity, opened with code 2000 in onClick; it is
        // passed up and this screen closes. The 30001 branch ends the quiz: it clears answering,
        // closes the lobby and leaves the room. Any other OK result goes to both panels.
        if (resultCode == RESULT_OK && requestCode == 2000 && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == 30001) {
            // Result codes 0 and 1 both show the toast about finishing and waiting for others.
            if (resultCode == 0 || 1 == resultCode) {
                ToastUtil.show("恭喜作答完毕，其它同学还在作答中，请耐心等待！");
            }
            answering = false;
            questionOrderView.hide();
            groupPresenter.leaveGroup(account);
            groupPresenter.disconnect(mContext);
        } else if (resultCode == RESULT_OK && data != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The input panel gets the first chance to consume back, then the message list, and only
        // then does the activity close.
        if (!inputPanel.collapse(true) && !messageListPanel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tvTitleRight, R.id.tvTitleBack, R.id.tvTitleTitle})
    public void onClick(View view) {
        // tvTitleTitle is bound to this handler but has no case, so title clicks do nothing.
        switch (view.getId()) {
            case R.id.tvTitleRight:
                if (teamDetail != null && teamDetail.info != null) {
                    EventTracker.trackTeamCard(mContext, DisplayUtil.getGradeName(String.valueOf(teamDetail.info.grade)) + teamDetail.info.cname);
                }
                TeamDetailActivity.start(mContext, account, 2000);
                break;
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects only while the lobby is open, then releases the panels, the view and the
        // observers.
        if (questionOrderView.isLayoutVisible()) {
            groupPresenter.disconnect(mContext);
        }
        inputPanel.onDetroy();
        messageListPanel.onDestroy();
        groupPresenter.detachView();
        groupPresenter.registerObservers(false);
    }

    @Override
    public void onDismiss() {
        userPrefs.setInputGuideShown(true);
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An already running instance reacts to the grp_shuatiadd action by joining, or by a toast
        // if the lobby is already open.
        if (intent != null) {
            if ("grp_shuatiadd".equals(intent.getAction())) {
                if (questionOrderView.isLayoutVisible()) {
                    ToastUtil.show("已经在等待了，请稍等");
                } else {
                    groupPresenter.connect(mContext, account, imId);
                }
            }
        }
    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Tells the SDK that no session is on screen while paused; onResume sets it back to this
        // team.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.Team);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen while waiting, but not answering, takes the user out of the lobby.
        if (questionOrderView.isLayoutVisible() && !answering) {
            groupPresenter.leaveGroup(account);
            groupPresenter.disconnect(mContext);
            questionOrderView.hide();
        }
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        msg.setPushPayload(NimUtil.getIosPayload(account, SessionTypeEnum.Team));
        NIMClient.getService(MsgService.class).sendMessage(msg, true);
        messageListPanel.onMsgSend(msg);
        return true;
    }

}
