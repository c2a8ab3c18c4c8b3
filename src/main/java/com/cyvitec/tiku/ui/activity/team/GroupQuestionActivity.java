/*
 * Runs one member's part of a group question session. Questions, session ids and a time limit come
 * from the launching intent or from saved state, and GroupQuestionContentView displays them and
 * reports back through QuestionCallback. Each recorded answer is sent as a group message through
 * GroupQuestionPresenter, which delivers member score updates to onGroupSubReceived and the
 * submission outcome to onSubmitResult. The final commit is stored so that retrySubmit can send it
 * once more. The caller receives this screen's result under request code 30001.
 */
package com.cyvitec.tiku.ui.activity.team;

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
import com.cyvitec.tiku.lib.entity.team.msg.GroupMsg;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.GroupQuestionView;
import com.cyvitec.tiku.ui.presenter.GroupQuestionPresenter;
import com.cyvitec.tiku.util.NetworkUtil2;

import javax.inject.Inject;

public class GroupQuestionActivity extends BaseTitleLoadActivity implements GroupQuestionContentView.QuestionCallback, GroupQuestionView {

    public static final String TAG = GroupQuestionActivity.class.getSimpleName();

    @Inject
    GroupQuestionPresenter presenter;

    /**
     * Created in initUiAndData and used by loadQuestions, onGroupSubReceived, onResume and
     * onDestroy.
     */
    GroupQuestionContentView contentView;
    /**
     * 题目
     */
    private QuestionsW questions;    //试题
    private String pkId;    //pk
    private String rId;
    private String cId;
    /**
     * The time limit handed to the content view together with the questions.
     */
    private int minutes = 0;    //时间
    /**
     * Counts retrySubmit calls.
     */
    public int submitCount = 0;
    /**
     * The last commit received in onCommitted. retrySubmit resends from it, so it must be set
     * before a retry.
     */
    public CommitW commit;

    /**
     * context must be an Activity for the cast. Questions travel as a JSON string and are left out
     * when null, in which case initUiAndData loads nothing.
     */
    public static void start(Context context, QuestionsW questions, String pkId, String rId, String cId, int minutes) {
        Intent intent = new Intent(context, GroupQuestionActivity.class);
        if (questions != null) {
            intent.putExtra("questions", JsonUtil.toJson(questions));
        }
        intent.putExtra("pkid", pkId);
        intent.putExtra("rid", rId);
        intent.putExtra("cid", cId);
        intent.putExtra("minutes", minutes);
        ((Activity) context).startActivityForResult(intent, 30001);
    }

    // 读取Intent和Bundle中参数
    private void readArguments(Bundle savedInstanceState) {
        // Intent extras take priority, and saved state fills only the values that are still
        // missing after them.
        Intent intent = getIntent();
        if (intent != null) {
            String questString = intent.getStringExtra("questions");
            if (!TextUtils.isEmpty(questString)) {
                questions = JsonUtil.fromJson(questString, QuestionsW.class);
            }
            pkId = intent.getStringExtra("pkid");
            rId = intent.getStringExtra("rid");
            cId = intent.getStringExtra("cid");
            // The default of 5 applies only when the intent has no minutes extra.
            minutes = intent.getIntExtra("minutes", 5);
        }
        if (savedInstanceState != null) {
            if (pkId == null) {
                pkId = savedInstanceState.getString("pkid");
            }
            if (rId == null) {
                rId = savedInstanceState.getString("rid");
            }
            if (cId == null) {
                cId = savedInstanceState.getString("cid");
            }
            // A saved value replaces minutes only when the intent gave zero or less. If nothing
            // was saved, getInt yields 0.
            if (minutes <= 0) {
                minutes = savedInstanceState.getInt("minutes");
            }
            if (questions == null) {
                String questionsStr = savedInstanceState.getString("questions");
                if (!TextUtils.isEmpty(questionsStr)) {
                    questions = JsonUtil.fromJson(questionsStr, QuestionsW.class);
                }
            }
        }

    }

    /**
     * 加载试题
     */
    public void loadQuestions() {
        contentView.onQuestionsReceived(questions, minutes);
    }

    @Override
    public void onAnswerRecorded(int qid, int qno, int total, int score, AnswerItemW answer) {
        LogUtil.log(TAG, "submitItem ");
        GroupMsg message = new GroupMsg();
        // qid and qno are sent as strings while the total and score stay numeric. The message also
        // carries the room id and the current user's uid.
        message.qid = String.valueOf(qid);
        message.qno = String.valueOf(qno);
        message.sum = total;
        message.scores = score;
        message.answer = answer;
        message.setRid(rId);
        message.setUid(UserManager.getInstance().getUser().uid);
        presenter.sendMessage(message, "Group_Sub");
    }

    // 交卷结果
    @Override
    public void onSubmitResult(Result result) {
        // The result code follows the server state: 0 means submission failed, 1 means submitted,
        // and 2 means everyone has submitted. Any other state leaves the code unset, and the
        // activity finishes in every case.
        if (result.state == 0) {
            setResult(0);
            LogUtil.log(TAG, "交卷失败");
        } else if (result.state == 1) {
            setResult(1);
            LogUtil.log(TAG, "交卷成功");
        } else if (result.state == 2) {
            setResult(2);
            LogUtil.log(TAG, "全部交卷");
        }
        finish();
    }

    @Override
    public void onCommitted(CommitW commit) {
        // The commit is stored before the network check, so it is available even when nothing is
        // sent.
        this.commit = commit;
        // Without a network the activity finishes with no submission and no result code set.
        if (!NetworkUtil2.isNetworkAvailable(mContext)) {
            LogUtil.log(TAG, "submitAll net work error!!!");
            finish();
        } else {
            LogUtil.log(TAG, "submitAll");
            // The count argument is the size of the answer list as a string, and the list itself
            // goes as JSON; for example, 10 answers send "10".
            presenter.submitAnswers(pkId, rId, commit.times, String.valueOf(commit.list.size()), cId, JsonUtil.toJson(commit.list));
        }
    }

    @Override
    public void onGroupSubReceived(GroupSub result) {
        // Member score updates are ignored if the content view has not been created.
        if (contentView != null) {
            contentView.updateMemberScore(result);
        }
    }

    @Override
    public void retrySubmit() {
        // Only one resend is made: the first call has submitCount 1 and submits again, and its
        // outcome finishes the activity; later calls report 0 and finish.
        submitCount++;
        if (submitCount <= 1) {
            presenter.submitAnswers(pkId, rId, commit.times, String.valueOf(commit.list.size()), cId, JsonUtil.toJson(commit.list));
        } else {
            setResult(0);
            finish();
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_group_question;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // The presenter is attached first, so its callbacks can reach this view. The content view
        // is built on the decor view before the arguments are read, because loadQuestions needs
        // it.
        presenter.attachView(this);
        contentView = new GroupQuestionContentView(mContext, getWindow().getDecorView());
        readArguments(savedInstanceState);
        // Questions are shown only when they are present with at least one item.
        if (this.questions != null && this.questions.list.size() > 0) {
            loadQuestions();
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before the content view is released, so its callbacks stop
        // before that view is torn down.
        presenter.detachView();
        contentView.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it cannot close the session. The screen closes
        // through onClose, the submission result or a failed network check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the chatting account set in onResume once the screen is no longer in front.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While in front, the message service's chatting account is set to "all", and the content
        // view refreshes its time on every return.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        contentView.refreshTime();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-empty or positive values are saved. Absent keys read back as null or 0, which
        // readArguments treats as missing.
        if (!TextUtils.isEmpty(pkId)) {
            outState.putString("pkid", pkId);
        }
        if (!TextUtils.isEmpty(rId)) {
            outState.putString("rid", rId);
        }
        if (minutes > 0) {
            outState.putInt("minutes", minutes);
        }
        if (questions != null) {
            outState.putString("questions", JsonUtil.toJson(questions));
        }
        if (!TextUtils.isEmpty(cId)) {
            outState.putString("cid", cId);
        }
        super.onSaveInstanceState(outState);
    }


}
