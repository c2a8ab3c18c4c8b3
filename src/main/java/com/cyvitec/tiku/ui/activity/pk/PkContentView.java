/*
 * Coordinates four stacked child views for a PK screen (find, match, question and result) and
 * records the current one in a ContentState. The owner calls the show methods and forwards server
 * messages (cancel, sub, result and question data), and each is routed to the matching child. The
 * match countdown and the question data can arrive in either order. onCountdownEnd sets
 * questionPending and setQuestions checks it, while onCountdownEnd also checks for stored
 * questions, so showQuestion runs once both have happened. Friend-cancel events from the match
 * view are passed on to CancelListener.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.pk.PkRes;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.PkActivity;
import com.cyvitec.tiku.ui.activity.pk.callback.FriendCancelType;
import com.cyvitec.tiku.ui.activity.pk.callback.PkType;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.List;

/**
 * The callback is registered on pkMatchView in initViews.
 */
public class PkContentView implements PkMatchView.PkMatchCallback {
    private static final String TAG = PkActivity.TAG + "-" + PkContentView.class.getSimpleName();

    Context context;
    View rootView;
    CancelListener listener;

    @BindView(R.id.pkFindView)
    PkFindView pkFindView;
    @BindView(R.id.pkMatchView)
    PkMatchView pkMatchView;
    @BindView(R.id.pkQuestionView)
    PkQuestionView pkQuestionView;
    @BindView(R.id.pkResultView)
    PkResultView pkResultView;

    private Activity activity;

    /**
     * Only onPkResult reads this. setState itself changes no visibility.
     */
    private ContentState state = ContentState.Find;

    public enum ContentState {
        Find, Match, Question, Result
    }

    /**
     * Holds the latest question data. showFind clears it.
     */
    QuestionsW questions = null;
    // Set once the match countdown has finished, so questions can be shown as soon as they arrive
    boolean questionPending = false;
    private PkType pkType = PkType.TYPE_NORMAL;

    private String opponentUid;
    private String roomId;

    public PkContentView(Context context, View rootView, CancelListener listener) {
        this.context = context;
        this.activity = (Activity) context;
        this.rootView = rootView;
        this.listener = listener;

        unbinder = ButterKnife.bind(this, rootView);

        initViews();
    }

    private void initViews() {
        pkFindView.setVisibility(View.VISIBLE);

        pkMatchView.setListener(this);

        pkResultView.setAct(activity);
    }

    /**
     * The pending flag is cleared first, so a later setQuestions call does not show the questions
     * a second time.
     */
    public void showQuestion() {
        questionPending = false;
        pkQuestionView.setVisibility(View.VISIBLE);
        pkQuestionView.setQuestionData(questions);
        setState(ContentState.Question);
    }

    /**
     * opponentUid comes from setQuestions and roomId from setRoomId, so they are null unless those
     * were called before this.
     */
    public void showResult(CommitW commitW, String mUid, PkType pkType) {
        this.pkType = pkType;
        pkQuestionView.setVisibility(View.GONE);
        pkQuestionView.resetState();
        pkResultView.setVisibility(View.VISIBLE);
        if (commitW != null) {
            pkResultView.setEmptyData(commitW, opponentUid, this.pkType, roomId);
        }
        if (mUid != null) {
            pkResultView.setUid(mUid);
        }
        setState(ContentState.Result);
    }

    /**
     * The cancel is forwarded only while the find view reports a match attempt in progress.
     */
    public void onPkCancel(MsgPkCancel msgPkCancel) {
        if (pkFindView.matching.get()) {
            pkFindView.onPkCancel(msgPkCancel);
        }
    }

    public void showMatch(MsgPkFind msgPkFind, User opponent) {
        pkFindView.setVisibility(View.GONE);
        pkFindView.resetFind();
        pkMatchView.setVisibility(View.VISIBLE);
        pkMatchView.setData(msgPkFind, opponent);
        setState(ContentState.Match);
    }

    public void onPkSub(MsgPkSub msgPkSub) {
        pkQuestionView.setPkData(msgPkSub);
    }

    /**
     * Results are dropped unless showResult has already moved the state to Result.
     */
    public void onPkResult(PkRes pkRes, String mUid) {
        if (getState() == ContentState.Result) {
            pkResultView.setData(pkRes, mUid);
        }
    }

    /**
     * opponentUid becomes the last user in the list whose uid differs from the current user. For
     * example, users [me, A] gives A. If every uid matches, the previous value is kept.
     */
    public void setQuestions(QuestionsW questionsW) {
        this.questions = questionsW;
        for (int i = 0; i < questionsW.user.size(); i++) {
            if (!TextUtils.equals(UserManager.getInstance().getUser().uid, questionsW.user.get(i).uid)) {
                opponentUid = questionsW.user.get(i).uid;
            }
        }
        // The countdown has already ended, so the questions are shown straight away instead of
        // waiting.
        if (questionPending) {
            pkMatchView.setVisibility(View.GONE);
            showQuestion();
        }
    }

    public void setState(ContentState state) {
        this.state = state;
    }

    @Override
    public void onCancel(FriendCancelType friendCancelType) {
        if (listener != null) {
            listener.onFriendCancel(friendCancelType);
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public interface CancelListener {
        void onFriendCancel(FriendCancelType friendCancelType);
    }

    public void setCourseList(List<GradeCourse> gradeCourses) {
        pkFindView.setCourseList(gradeCourses);
    }

    /**
     * Resets to the search screen. When pausePlay is true, the find animation is paused after
     * being stopped.
     */
    public void showFind(boolean pausePlay) {
        pkFindView.setVisibility(View.VISIBLE);
        pkFindView.stopAnimationIfRunning();
        pkResultView.setVisibility(View.GONE);
        pkResultView.reset();
        pkQuestionView.setVisibility(View.GONE);
        // Both are cleared so that data from a previous round cannot be shown on the next
        // countdown.
        questions = null;
        questionPending = false;
        setState(ContentState.Find);
        if (pausePlay) {
            pkFindView.pauseAnimation();
        }
    }

    /**
     * Shows the match view in its waiting mode with the current user and moves the state to Match.
     */
    public void showWaiting() {
        pkFindView.setVisibility(View.GONE);
        pkFindView.resetFind();
        pkResultView.setVisibility(View.GONE);
        pkResultView.reset();
        pkQuestionView.setVisibility(View.GONE);
        pkMatchView.setVisibility(View.VISIBLE);
        pkMatchView.setWaiting(true, UserManager.getInstance().getUser());
        setState(ContentState.Match);
    }

    /**
     * Connection status enables or disables searching in the find view, and a failure also shows a
     * toast.
     */
    public void onConnectionChanged(boolean success) {
        if (success) {
            LogUtil.log("WebSocketService", "onOpen======= pk content View ");
            pkFindView.setCanFind(true);
        } else {
            pkFindView.setCanFind(false);
            ToastUtil.show("连接房间失败，请退出重试");
        }
    }

    /**
     * Returned by ButterKnife.bind in the constructor.
     */
    Unbinder unbinder;

    /**
     * The flag is set before the check, so question data that arrives later is shown by
     * setQuestions.
     */
    @Override
    public void onCountdownEnd() {
        questionPending = true;
        if (questions != null) {
            pkMatchView.setVisibility(View.GONE);
            showQuestion();
        }
    }

    public ContentState getState() {
        return state;
    }
}
