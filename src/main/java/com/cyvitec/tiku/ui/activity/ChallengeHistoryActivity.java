/*
 * Runs one PK challenge against a chosen opponent and returns whether a result was submitted.
 * initUiAndData reads pkId, pkUid and src, builds the ChallengeContentView, shows loading and asks
 * the presenter for the challenge. The callbacks then move the content view through its stages:
 * onQuestionsLoaded finds the opponent and shows the match, onMatchFinished shows the questions,
 * and onCommit sends the answers. onResult shows the result, and onAnswerDetail opens the detail
 * screen. Leaving through onBack or the back key sets RESULT_OK only after a successful submit.
 */
package com.cyvitec.tiku.ui.activity;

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
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.pk.ChallengeResult;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.challenge.ChallengeContentView;
import com.cyvitec.tiku.ui.activity.challenge.ChallengeMatchView;
import com.cyvitec.tiku.ui.activity.challenge.ChallengeQuestionView;
import com.cyvitec.tiku.ui.activity.challenge.ChallengeResultView;
import com.cyvitec.tiku.ui.contract.ChallengeHostView;
import com.cyvitec.tiku.ui.presenter.ChallengePresenter;
import com.cyvitec.tiku.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChallengeHistoryActivity extends BaseTitleLoadActivity implements
        ChallengeMatchView.OnMatchFinishedListener, ChallengeQuestionView.ChallengeListener,
        ChallengeResultView.ResultListener, ChallengeHostView {
    public static final String TAG = ChallengeHistoryActivity.class.getSimpleName();
    @Inject
    ChallengePresenter presenter;


    /**
     * This becomes true only when onResult sees a success state. It decides whether leaving
     * returns RESULT_OK or RESULT_CANCELED.
     */
    private boolean resultSubmitted = false;
    private String pkId;
    private String pkUid;
    private String src;

    private User currentUser;
    private UserW opponentUser;
    private QuestionsW questions;
    private CommitW commit;
    ChallengeContentView contentView;

    /**
     * context is cast to Activity for startActivityForResult with request code 0, so callers must
     * pass an Activity.
     */
    public static void start(Context context, String pkId, String pkUid, String src) {
        Intent starter = new Intent(context, ChallengeHistoryActivity.class);
        starter.putExtra("pkId", pkId);
        starter.putExtra("pkUid", pkUid);
        starter.putExtra("src", src);
        ((Activity) context).startActivityForResult(starter, 0);
    }

    private void loadChallenge() {
        presenter.getChallenge(pkId, pkUid);
    }

    @Override
    public void onCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Individual answers are not used here; the answers reach the server only through onCommit.
     */
    @Override
    public void onAnswer(int postion, int answer, int consume, int time, AnswerItemW answerItem) {

    }

    @Override
    public void onResult(Result result) {
        if (result.state == 1 || result.state == 2) {// 成功
            resultSubmitted = true;
            // result.res is cast to ChallengeResult, and its scores and credits are shown
            // alongside the stored commit and opponent. The source is tracked only when src is
            // non-empty.
            ChallengeResult last = (ChallengeResult) result.res;
            contentView.showResult(commit, opponentUser, pkId, last.uscores, last.credits);
            if (!TextUtils.isEmpty(src)) {
                EventTracker.trackChallengeSource(mContext, src);
            }
        }
    }

    @Override
    public void onCommit(CommitW items) {
        // The commit is kept for the result and detail screens. The time and answer count are sent
        // as strings and the answer list as JSON, and questions.info must already be loaded, so
        // onQuestionsLoaded has to run first.
        commit = items;
        presenter.commitChallenge(pkId, currentUser.uid, pkUid,
                String.valueOf(commit.times),
                String.valueOf(commit.list.size()),
                questions.info.cid, JsonUtil.toJson(commit.list));
    }

    @Override
    public void onQuestionsLoaded(QuestionsW item) {
        this.questions = item;
        // The loop checks every user against pkUid. For users [A, B] with pkUid equal to B's uid,
        // opponentUser becomes B. If several match, the last one wins; if none match, opponentUser
        // keeps its previous value.
        for (int i = 0; i < item.user.size(); i++) {
            if (TextUtils.equals(item.user.get(i).uid, pkUid)) {
                this.opponentUser = item.user.get(i);
            }
        }

        contentView.showMatch(currentUser, opponentUser);
    }

    @Override
    public void onMatchFinished() {
        contentView.showQuestion(currentUser, questions, pkUid);
    }

    @Override
    public void onAnswerDetail() {
        // Builds a fresh QuestionsW with the same info and list. Its user list holds the opponent
        // first, then the current user carrying commit.list as answers, so the detail screen can
        // show both sides.
        QuestionsW questionsW = new QuestionsW();
        questionsW.info = questions.info;
        questionsW.list = questions.list;
        List<UserW> userWList = new ArrayList<>();
        userWList.add(opponentUser);

        UserW user = new UserW();
        user.uname = currentUser.uname;
        user.uid = currentUser.uid;
        user.onpic = currentUser.onpic;
        user.answer = commit.list;
        userWList.add(user);
        questionsW.user = userWList;
        JsonUtil.toJson(questionsW);
        PkDetailActivity.startLocal(mContext, JsonUtil.toJson(questionsW), "", true);
    }

    @Override
    public void onBack() {
        // Uses the same result-code rule as the back key in onKeyDown.
        if (resultSubmitted) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_challenge_history;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        currentUser = UserManager.getInstance().getUser();
        // Values come from the launching intent first.
        if (getIntent() != null) {
            pkId = getIntent().getStringExtra("pkId");
            pkUid = getIntent().getStringExtra("pkUid");
            src = getIntent().getStringExtra("src");
        }

        // If the intent has no pkId, pkId and pkUid are restored together from savedInstanceState.
        // src is restored on its own, and only when it is still empty.
        if (TextUtils.isEmpty(pkId) && savedInstanceState != null) {
            pkId = savedInstanceState.getString("pkId");
            pkUid = savedInstanceState.getString("pkUid");
        }

        if (TextUtils.isEmpty(src) && savedInstanceState != null) {
            src = savedInstanceState.getString("src");
        }

        LogUtil.info(TAG, "pkid =" + pkId + "   pkuid=" + pkUid);


        // contentView is used by every later callback, so it is created before the load is
        // requested.
        contentView = new ChallengeContentView(this, getWindow().getDecorView());
        showLoading();
        loadChallenge();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, and that super call hides the loading
        // dialog.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (contentView.getState() == ChallengeContentView.ContentState.Match
                    || contentView.getState() == ChallengeContentView.ContentState.Question) {
                // back is ignored while matching or answering
                return true;
            } else {
                // Outside the match and question stages, back sets the same result code as onBack
                // and finishes. super.onKeyDown still runs afterwards.
                if (resultSubmitted) {
                    setResult(Activity.RESULT_OK);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the screen is visible, the NIM message service is given the chatting account
        // "all". Pausing resets it to MSG_CHATTING_ACCOUNT_NONE. The NIM SDK uses this account to
        // decide which incoming messages raise a notification.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

}
