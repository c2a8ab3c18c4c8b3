/*
 * Runs a timed quiz inside a chat room, with its screen and timer handled by
 * RoomQuestionContentView. The question set, pk id, room id, cid and time limit come in as Intent
 * extras, or from saved state when the activity is rebuilt. The activity passes the questions to
 * the content view and acts as its listener. It relays each single answer as a "Room_Sub" message,
 * submits the full answer sheet through the presenter, and feeds other players' progress messages
 * back into the view. On a submit outcome it finishes with a result code for the caller.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.RoomQuestionView;
import com.cyvitec.tiku.ui.presenter.RoomQuestionPresenter;
import com.cyvitec.tiku.util.NetworkUtil2;

import javax.inject.Inject;

/**
 * 聊天室内答题界面
 */
public class RoomQuestionActivity extends BaseTitleLoadActivity implements RoomQuestionContentView.RoomQuestionSubmitListener, RoomQuestionView {
    public static final String TAG = RoomQuestionActivity.class.getSimpleName();
    private RoomQuestionContentView contentView;
    private QuestionsW mQuestions;
    private String mPkId;
    private String mRid;
    private String mCid;
    private int minutes = 0;
    /**
     * Counts failed full submissions, which decides whether onSubmitAnswersFailed retries or gives
     * up.
     */
    public int submitIndex = 0;
    /**
     * Holds the last sheet passed to submitAll so that a retry can resend the same answers.
     */
    public CommitW commitW;
    @Inject
    RoomQuestionPresenter mPresenter;

    /**
     * The context is cast to Activity, so the caller must be an Activity, and the result comes
     * back under request code 0. The questions travel as a JSON string and are left out when null.
     */
    public static void actionLaunch(Context context, QuestionsW questions, String pkid, String rid, String cid, int minutes) {
        Intent intent = new Intent(context, RoomQuestionActivity.class);
        if (questions != null)
            intent.putExtra("questions", JsonUtil.toJson(questions));
        intent.putExtra("pkid", pkid);
        intent.putExtra("rid", rid);
        intent.putExtra("cid", cid);
        intent.putExtra("minutes", minutes);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Intent extras are read first, and the saved bundle only fills fields that are still unset. A
     * missing "minutes" extra defaults to 5, so the bundle value is used only when the extra was
     * present with a value of 0 or below.
     */
    private void initData(Bundle bundle) {
        Intent intent = this.getIntent();
        if (intent != null) {
            String jsonQuestions = intent.getStringExtra("questions");
            if (!TextUtils.isEmpty(jsonQuestions))
                mQuestions = JsonUtil.fromJson(jsonQuestions, QuestionsW.class);
            mPkId = intent.getStringExtra("pkid");
            mRid = intent.getStringExtra("rid");
            mCid = intent.getStringExtra("cid");
            minutes = intent.getIntExtra("minutes", 5);
        }
        if (bundle != null) {
            if (mPkId == null) {
                mPkId = bundle.getString("pkid");
            }
            if (mRid == null) {
                mRid = bundle.getString("rid");
            }
            if (mCid == null) {
                mCid = bundle.getString("cid");
            }
            if (minutes <= 0) {
                minutes = bundle.getInt("minutes");
            }
            if (mQuestions == null) {
                String jsonQuestions = bundle.getString("questions");
                if (!TextUtils.isEmpty(jsonQuestions)) {
                    mQuestions = JsonUtil.fromJson(jsonQuestions, QuestionsW.class);
                }
            }
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_room_question;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * The presenter is attached first, so view callbacks can reach it. The content view binds its
     * widgets to the decor view before data is loaded. Questions are shown only if the list is
     * non-empty, and a null list field would throw here.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        contentView = new RoomQuestionContentView(mContext, this.getWindow().getDecorView());
        initData(savedInstanceState);
        if (mQuestions != null && mQuestions.list.size() > 0) {
            updateQuestionView();
        }
    }


    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        contentView.destroy();
        super.onDestroy();
    }

    /**
     * Swallowing the back key keeps the user on this screen until the quiz ends with a submit or a
     * disconnect.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键的操作，防止用户返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the NIM chatting account while the screen is hidden, matching the "all" set in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).
                setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).
                setChattingAccount("all", SessionTypeEnum.None);
        // Redraws the remaining time from the view's counter, because the text is otherwise set
        // only by the timer ticks.
        contentView.updateTime();
    }

    /**
     * Saves the same keys that initData reads from the bundle, skipping empty strings and a
     * non-positive time limit.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (!TextUtils.isEmpty(mPkId)) {
            outState.putString("pkid", mPkId);
        }
        if (!TextUtils.isEmpty(mRid)) {
            outState.putString("rid", mRid);
        }
        if (minutes > 0) {
            outState.putInt("minutes", minutes);

        }
        if (mQuestions != null) {
            String jsonQuestions = JsonUtil.toJson(mQuestions);
            outState.putString("questions", jsonQuestions);
        }

        if (!TextUtils.isEmpty(mCid)) {
            outState.putString("cid", mCid);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Every state value, including 0 (failure), ends with RESULT_OK. The state only changes what
     * is logged.
     */
    @Override
    public void onSubmitAnswers(Result result) {
        if (result.state == 0) {
            LogUtil.d(TAG, "交卷失败");
        } else if (result.state == 1) {
            LogUtil.d(TAG, "交卷成功");
        } else if (result.state == 2) {
            LogUtil.d(TAG, "全部交卷");
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Trace: after the first failure submitIndex is 1, so the saved commitW is resent. After a
     * second failure it is 2, so the activity finishes with result code 2.
     */
    @Override
    public void onSubmitAnswersFailed() {
        submitIndex++;
        if (submitIndex <= 1) {
            mPresenter.submitAnswers(mPkId, mRid, commitW.times, String.valueOf(commitW.list.size()), mCid, JsonUtil.toJson(commitW.list));
        } else {
            setResult(2);
            finish();
        }
    }


    /**
     * Forwards another player's per-question progress to the content view, which updates the
     * matching avatar.
     */
    @Override
    public void receiveSubMsg(ChatRoomQuestionMessage chatRoomQuestionMessage) {
        if (contentView != null) {
            contentView.setPk(chatRoomQuestionMessage);
        }
    }

    /**
     * Finishes with no result set, so the caller receives the default result code.
     */
    @Override
    public void socketDisConn() {

        finish();
    }

    /**
     * 答题完成交卷
     */
    @Override
    public void submitAll(CommitW commit) {
        commitW = commit;
        if (!NetworkUtil2.isConnected(mContext)) {
            LogUtil.d(TAG, "submitAll net work error!!!");
            finish();
        } else {
            LogUtil.d(TAG, "submitAll");
            mPresenter.submitAnswers(mPkId, mRid, commit.times, String.valueOf(commit.list.size()), mCid, JsonUtil.toJson(commit.list));
        }
    }

    /**
     * Packs one answered question into a ChatRoomQuestionMessage tagged with this room and the
     * current user, then sends it as "Room_Sub". qno is the 1-based position of the question.
     */
    @Override
    public void submitItem(int qid, int qno, int sum, int scores, AnswerItemW answerItemW) {
        LogUtil.d(TAG, "submitItem ");
        ChatRoomQuestionMessage message = new ChatRoomQuestionMessage();
        message.qid = String.valueOf(qid);
        message.qno = String.valueOf(qno);
        message.sum = sum;
        message.scores = scores;
        message.answer = answerItemW;
        message.setRid(mRid);
        message.setUid(UserManager.getInstance().getCurrentUser().uid);

        mPresenter.sendMessage(message, "Room_Sub");
    }

    /**
     * Hands the questions and the time limit to the content view, which starts the whole quiz
     * sequence.
     */
    public void updateQuestionView() {
        contentView.setQuestionData(mQuestions, minutes);
    }
}
