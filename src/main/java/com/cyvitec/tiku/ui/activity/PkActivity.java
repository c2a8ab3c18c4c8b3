/*
 * Runs a head-to-head quiz match over a socket in one of two modes set by PkType: a normal random
 * match that starts from a course picker, and a friend match that starts by waiting on a given
 * friend uid and course id. Socket events (find, start, sub, stop, result, cancel, disconnect)
 * arrive through the SocketListener callbacks, while presenter replies and PkContentView user
 * actions come through the other interfaces. The activity moves contentView between its Find,
 * Match, Question and Result states. The fields roomId, pkId and myCid are filled in as messages
 * arrive, and later submits, commits and end messages depend on them. The presenter is attached
 * and connected in initUiAndData, and disconnected and detached in onDestroy.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStart;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStop;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.pk.PkRes;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.service.socket.SocketListener;
import com.cyvitec.tiku.ui.activity.pk.PkContentView;
import com.cyvitec.tiku.ui.activity.pk.PkFindView;
import com.cyvitec.tiku.ui.activity.pk.PkQuestionView;
import com.cyvitec.tiku.ui.activity.pk.PkResultView;
import com.cyvitec.tiku.ui.activity.pk.callback.FriendCancelType;
import com.cyvitec.tiku.ui.activity.pk.callback.PkCallback;
import com.cyvitec.tiku.ui.activity.pk.callback.PkState;
import com.cyvitec.tiku.ui.activity.pk.callback.PkType;
import com.cyvitec.tiku.ui.view.PkView;
import com.cyvitec.tiku.ui.presenter.PkPresenter;
import com.cyvitec.tiku.util.NetworkUtil2;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class PkActivity extends BaseTitleLoadActivity
        implements SocketListener, PkContentView.CancelListener, PkFindView.PkFindCallback,
        PkQuestionView.PkQuestionListener, PkResultView.ResultListener, PkCallback, PkView {

    public static final String TAG = PkActivity.class.getSimpleName();
    @Inject PkPresenter presenter;

    private User user;
    /**
     * Room id from the last accepted find message; course ids, answers and the end-of-match
     * message are all sent to this room.
     */
    private String roomId;
    /**
     * Match id from the start message, 0 until one arrives; commits, end messages and the detail
     * screen use it.
     */
    private int pkId;
    /**
     * Course id: set by the picker in onMatchRequest or from the intent in friend mode, and
     * replaced by find.cid when a find message has type 1.
     */
    private int myCid;
    /**
     * Opponent uid for friend mode, copied from the intent's uid extra.
     */
    private String friendUid;
    /**
     * Last commit sent to the server, kept so onAnswerResult can display it when the reply
     * arrives.
     */
    private CommitW pendingCommit;
    private PkType pkType=PkType.TYPE_NORMAL;

    MsgPkFind findMsg;
    PkContentView contentView;
    /**
     * Set when the connection drops; cleared when the socket reopens while the find screen is
     * showing.
     */
    boolean disconnected = false;

    /**
     * initUiAndData reads these extras back under the same keys; in friend mode the uid and cid
     * become the friend's uid and the course id.
     */
    public static void start(Context context, String pkId, String uid, int cid, PkType pkType) {
        Intent intent = new Intent(context, PkActivity.class);
        intent.putExtra("pkid", pkId);
        intent.putExtra("uid", uid);
        intent.putExtra("cid", cid);
        intent.putExtra("type", pkType);
        context.startActivity(intent);
    }

    @Override
    public void onSocketOpen() {
        // In normal mode only the find screen reacts to a reopened socket. In friend mode every
        // open sends the friend match request again with the stored course and friend uid, so a
        // reconnect repeats the invitation.
        if(pkType==PkType.TYPE_NORMAL){
            if (contentView.getState() == PkContentView.ContentState.Find) {
                LogUtil.info("WebSocketService", "onOpen======= pk PK activity");
                contentView.onConnectionChanged(true);
                disconnected=false;
            }
        }else {
            presenter.requestFriendMatch(myCid, friendUid);
            LogUtil.debug("PKPKPK","on connect cid = "+myCid);
        }

    }

    /**
     * Uses roomId, so it only reaches a room once a find message has been accepted.
     */
    @Override public void sendPkCid(int cid) { presenter.sendCid(roomId, String.valueOf(cid)); }

    @Override public void onMatchRequest(int qid, int times) {
        LogUtil.debug(TAG, "findMatch");
        // Stores the chosen course so that later commits and cancels use it; times is passed on
        // unchanged.
        this.myCid=qid;
        presenter.findMatch(qid, times);
    }

    @Override public void onAnswer(int questionId, int times, int answerId, int timeClass,
            AnswerItemW answerItem) {

        // With no network the answer is not sent; the view falls back to the find screen and shows
        // the offline state.
        if (!NetworkUtil2.isConnected(mContext)) {
            disconnected=true;
            contentView.showFind(false);
            contentView.onConnectionChanged(false);
        } else {
            presenter.submitAnswer(roomId, times, String.valueOf(questionId), timeClass,
                    String.valueOf(answerId), answerItem);
        }
    }

    /**
     * State 0 means the submit failed. States 1 and 2 both send the end message, with winner flag
     * 0 for state 1 and 1 for state 2; for example state 2 gives sendPkEnd(roomId, pkId, 1).
     */
    @Override public void onAnswerResult(Result result) {
        if (result.state == 0) {
            ToastUtil.show("提交答案 失败了");
        } else if (result.state == 1 || result.state == 2) {
            LogUtil.debug(TAG,
                    "发送结束PK消息" + roomId + "  " + pkId + "   result.state=" + result.state);
            int winer = 0;
            if (result.state == 2) {
                winer = 1;
                LogUtil.debug(TAG, "发送结束PK消息" + roomId + "  " + pkId);
            }
            presenter.sendPkEnd(roomId,pkId,winer);
        }
        // Runs for every state, including 0, so the stored commit is always shown with the current
        // user's uid.
        contentView.showResult(pendingCommit, user.uid,pkType);
    }

    @Override public void onCommit(CommitW content) {
        // Offline, the activity closes without sending anything. Online, the content goes into
        // pendingCommit before commitAll, so the reply can show it; the count sent is the list
        // size and the list itself is sent as JSON.
        if (!NetworkUtil2.isConnected(mContext)) {
            disconnected=true;
            contentView.showFind(false);
            contentView.onConnectionChanged(false);
            finish();
        } else {
            pendingCommit = content;
            LogUtil.debug(TAG, "submitAll ");
            presenter.commitAll(String.valueOf(pkId), user.uid, String.valueOf(content.times),
                    String.valueOf(content.list.size()), String.valueOf(myCid),
                    JsonUtil.toJson(content.list));
        }
    }

    @Override public void onPkCancel(MsgPkCancel cancel) {
        LogUtil.debug(TAG, "receivePkCancel ==" + JsonUtil.toJson(cancel));
        // Normal mode passes on only the cancels whose uid is the current user's; friend mode
        // closes on any cancel.
        if(pkType==PkType.TYPE_NORMAL) {
            if (TextUtils.equals(cancel.uid, user.uid)) {
                contentView.onPkCancel(cancel);
            }
        }else {
            finish();
        }
    }

    @Override public void onPkFind(MsgPkFind find) {
        LogUtil.debug(TAG, "receivePkFind ==" + find.uname);
        // Normal mode accepts a find only while the find screen is showing; friend mode ignores a
        // find that carries the user's own uid. An accepted find sets roomId and findMsg. A type
        // of 1 marks this side as room owner, which adopts find.cid as myCid and asks the
        // presenter to assign questions for that course and the find's grade.
        if(pkType==PkType.TYPE_NORMAL) {
            if (contentView.getState() == PkContentView.ContentState.Find) {
                roomId = find.rid;
                findMsg = find;
                LogUtil.debug(TAG, "receivePkFind 自己的cid"+myCid);
                LogUtil.debug(TAG, "receivePkFind 对方cid"+find.cid);
                if (find.type == 1) {
                    myCid=find.cid ;
                    LogUtil.debug(TAG, "receivePkFind 我是房主 替换cid");
                    LogUtil.debug(TAG, "receivePkFind 出题的cid"+myCid);
                    presenter.assignQuestions(find.uid,String.valueOf(myCid),String.valueOf(find.grade));
                }
            }
        }else {
            if (!TextUtils.equals(find.uid, user.uid)) {
                roomId = find.rid;
                findMsg = find;
                LogUtil.debug(TAG, "receivePkFind 自己的cid"+myCid);
                LogUtil.debug(TAG, "receivePkFind 对方cid"+find.cid);
                if (find.type == 1) {
                    myCid=find.cid ;
                    LogUtil.debug(TAG, "receivePkFind 我是房主 替换cid");
                    LogUtil.debug(TAG, "receivePkFind 出题的cid"+myCid);
                    presenter.assignQuestions(find.uid,String.valueOf(myCid),String.valueOf(find.grade));
                }
            }
        }

    }

    @Override public void onPkStart(MsgPkStart start) {
        LogUtil.debug(TAG, "receivePkStart ==" + JsonUtil.toJson(start));
        // Shows the match screen from the stored find message, records pkId and loads that match's
        // questions, which reach the view through onQuestions.
        contentView.showMatch(findMsg, user);
        pkId = start.pkid;
        if (contentView != null){
            contentView.setRoomId(String.valueOf(pkId));
        }
        presenter.loadQuestions(String.valueOf(start.pkid));
    }

    @Override public void onPkStop(MsgPkStop stop) {
        LogUtil.debug(TAG, "receivePkStop ==" + JsonUtil.toJson(stop));
        // Only stop state 1 loads the match result; other states are logged and dropped.
        if (stop.state == 1) {
            presenter.loadResult(String.valueOf(stop.pkid),true);
        }
    }

    @Override public void onPkSub(MsgPkSub sub) {
        LogUtil.debug(TAG, "receivePkSub ==" + JsonUtil.toJson(sub));
        // Opponent progress is passed on only while the questions are on screen.
        if (contentView.getState() == PkContentView.ContentState.Question) {
            contentView.onPkSub(sub);
        }
    }

    @Override public void onPkResult(PkRes result) {
        // A result is applied only in the Result state; one that arrives earlier is dropped.
        if (contentView.getState() == PkContentView.ContentState.Result) {
            contentView.onPkResult(result, String.valueOf(pkId));
        }
    }

    @Override
    public void onQuestions(QuestionsW qw) {
        // A null question set leaves the view unchanged.
        if (qw != null) {
            contentView.setQuestions(qw);
        }
    }

    @Override
    public void onFriendCancel(FriendCancelType type) {
        // Withdraws the friend match for the stored course and friend, then closes.
        presenter.cancelMatch(myCid,friendUid);
        finish();
    }

    @Override public void onPkStateChanged(PkState newState) {
        // Friend mode closes on any state change. Normal mode closes when the new state is Find
        // and shows the find screen when it is Result; other states are ignored here.
        if(pkType==PkType.TYPE_FRIEND){
            finish();
        }else {
            if (newState == PkState.Find) {
                finish();
            } else if (newState == PkState.Result) {
                contentView.showFind(false);
            }
        }
    }

    @Override
    public void onDisconnected() {
        LogUtil.debug("WebSocketService", "onDisConnectS");
        disconnected=true;
        // Normal mode shows the offline find screen and reconnects at once; friend mode shows a
        // toast and closes.
        if(pkType==PkType.TYPE_NORMAL) {
            contentView.showFind(false);
            contentView.onConnectionChanged(false);
            presenter.connect(mContext);
        }else {
            ToastUtil.show("连接失败了，在连接下试试～～");
            finish();
        }
    }

    @Override
    public void resetContent() {
        contentView.showFind(false);
    }

    @Override
    public void onGradeCourses(List<GradeCourse> courseWS) {
        contentView.setCourseList(courseWS);
    }

    @Override public void onStopMatch() {
        LogUtil.debug(TAG, "stopMatch");
        // Cancels the search for the stored course, passing an empty friend uid.
        presenter.cancelMatch(myCid, "");
    }

    @Override public void onOpenRecord() {
        LogUtil.debug(TAG, "jumpRecord");
        RecordActivity.start(mContext,2);
    }

    @Override
    public void onOtherMissing() {
        finish();
    }

    @Override public void onAnswerDetail() {
        // An empty or missing uid extra becomes null before the detail screen opens for the
        // current pkId.
        String uid=TextUtils.isEmpty(getIntent().getStringExtra("uid"))?null:getIntent().getStringExtra("uid");
        PkDetailActivity.start(mContext, String.valueOf(pkId),uid);
    }

    @Override public void onAddFriend() {
        // Normal mode goes back to the find screen; friend mode sends the invitation again for the
        // same course and friend and shows the waiting screen.
        if(pkType==PkType.TYPE_NORMAL) {
            contentView.showFind(true);
        }else if(pkType==PkType.TYPE_FRIEND){
            presenter.requestFriendMatch(myCid,friendUid);
            contentView.showWaiting();
        }

    }

    @Override public int initContentView() {
        return R.layout.activity_pk;
    }

    @Override public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this,this);
        user = UserManager.getInstance().getUser();

        // Defaults used when there is no intent.
        String pkid="-1";
        String uid="";
        int cid=0;
        if(getIntent()!= null) {
            pkid = getIntent().getStringExtra("pkid");
            uid = getIntent().getStringExtra("uid");
            cid=getIntent().getIntExtra("cid",0);
            // If the extra is absent, pkType becomes null and matches neither type, so the branch
            // below takes the friend path.
            pkType= (PkType) getIntent().getSerializableExtra("type");
        }


        // String.valueOf turns a null pkid into "null", so only an empty pkid extra leads to the
        // saved-state restore.
        if (TextUtils.isEmpty(String.valueOf(pkid)) && savedInstanceState != null) {
            pkid = savedInstanceState.getString("pkid");
            uid = savedInstanceState.getString("uid");
            pkType= (PkType) savedInstanceState.getSerializable("type");
        }

        // The content view is built over the whole window and reports user actions back to this
        // activity.
        contentView = new PkContentView(mContext, getWindow().getDecorView(), this);
        LogUtil.debug(TAG,"PK 类型 ="+pkType);

        // Normal mode loads the course list for the user's grade. Friend mode keeps the friend uid
        // and course id from the intent and waits until onSocketOpen sends the request.
        if(PkType.TYPE_NORMAL==pkType){
            presenter.loadCourses(user.grade);
        }else {
            friendUid=uid;
            myCid=cid;
            contentView.showWaiting();

        }

        // Connecting last means that onSocketOpen finds contentView, friendUid and myCid already
        // set.
        presenter.connect(mContext);
    }

    @Override
    public void onBackPressed() {
        // In both modes, back is ignored while the match or the questions are on screen. Otherwise
        // friend mode finishes directly and normal mode uses the default back handling.
        if(pkType==PkType.TYPE_FRIEND){
            if(contentView.getState() == PkContentView.ContentState.Question
                    || contentView.getState() == PkContentView.ContentState.Match) {
                //NOTHING
            }else {
                finish();
            }
        }else {
            if(contentView.getState() == PkContentView.ContentState.Question
                    || contentView.getState() == PkContentView.ContentState.Match) {
                //NOTHING
            }else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the socket before detaching, the counterpart of connect in initUiAndData.
        presenter.disconnect(mContext);
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the IM SDK is told that no chat is open; onResume sets the account to
        // "all" again.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

}
