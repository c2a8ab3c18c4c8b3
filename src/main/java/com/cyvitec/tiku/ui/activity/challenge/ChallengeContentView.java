/*
 * Switches a challenge screen between three child panels (match, question and result) so that one
 * is visible and the other two are gone, and records which one is showing in a state value. The
 * constructor binds the three panels from the given root view and then gives the hosting activity
 * to the result panel. Each show method hides the other two panels, passes its data to the visible
 * one, and then updates the state that getState returns.
 */
package com.cyvitec.tiku.ui.activity.challenge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.ui.activity.ChallengeHistoryActivity;

public class ChallengeContentView {
    private static final String TAG = ChallengeHistoryActivity.TAG + "-" + ChallengeContentView.class.getSimpleName();
    @BindView(R.id.challengeQuestion) ChallengeQuestionView challengeQuestion;
    @BindView(R.id.challengeMatch) ChallengeMatchView challengeMatch;
    @BindView(R.id.challengeResult) ChallengeResultView challengeResult;

    Context context;
    Activity activity;
    View view;
    Unbinder unbinder;
    /**
     * Starts as Match before any show method runs, even though no panel visibility has been set at
     * that point.
     */
    private ContentState state = ContentState.Match;

    public enum ContentState {Match, Question, Result}

    public ChallengeContentView(Context context, View view) {
        this.context = context;
        // The cast throws ClassCastException unless the context passed in is an Activity.
        this.activity = (Activity) context;
        this.view = view;
        // Binding must come before initResultView, because challengeResult stays null until
        // ButterKnife fills it from the view.
        unbinder = ButterKnife.bind(this, view);
        initResultView();
    }

    private void initResultView() {
        challengeResult.setAct(activity);
    }

    public ContentState getState() {
        return state;
    }

    public void showQuestion(User mine, QuestionsW question, String opName) {
        challengeMatch.setVisibility(View.GONE);
        challengeQuestion.setVisibility(View.VISIBLE);
        challengeResult.setVisibility(View.GONE);
        challengeQuestion.setQuestionData(mine, question, opName);
        setState(ContentState.Question);
    }

    public void showMatch(User mine, UserW other) {
        challengeMatch.setVisibility(View.VISIBLE);
        challengeQuestion.setVisibility(View.GONE);
        challengeResult.setVisibility(View.GONE);
        challengeMatch.setData(mine, other);
        setState(ContentState.Match);
    }

    public void showResult(CommitW commitW, UserW other, String mineAvatar, String mineName, String mineDesc) {
        challengeMatch.setVisibility(View.GONE);
        challengeQuestion.setVisibility(View.GONE);
        challengeResult.setVisibility(View.VISIBLE);
        challengeResult.setData(commitW, other, mineAvatar, mineName, mineDesc);
        setState(ContentState.Result);
    }

    /**
     * Only records the state; panel visibility is left unchanged, so calling this alone can make
     * getState disagree with what is on screen.
     */
    public void setState(ContentState state) {
        this.state = state;
    }
}
