package com.garrora.qingke.sdkmod.nat.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a practice's questions one at a time in an AnswerLinearLayout. Choice ("3") and blank
 * ("6") questions can be answered; any other type shows the "not supported" view and is reported
 * to the callback. Each answer goes to the callback with the index of its question.
 */
public class AnswerLayoutWrap extends FrameLayout implements AnswerLinearLayout.AnswerInfoListener {

    public interface PracticeCallBack {
        /**
         * The blanks were filled from the keyboard and wait for the user to commit them.
         */
        void showBottomCommit();

        /**
         * The question shown cannot be answered on this platform.
         */
        void noSupportQuestion();

        void postAnswerInfo(CommitW commitW, TaskAnswer answer, int current);
    }

    private final AnswerLinearLayout answerView;
    private PracticeCallBack mPracticeCallBack;
    private List<Question> mQuestions = new ArrayList<>();
    private int mCurrent = 0;

    public AnswerLayoutWrap(Context context) {
        this(context, null);
    }

    public AnswerLayoutWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        answerView = new AnswerLinearLayout(context, null);
        answerView.setOrientation(AnswerLinearLayout.VERTICAL);
        answerView.setAnswerInfoListener(this);
        addView(answerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPracticeCallBack(PracticeCallBack callBack) {
        this.mPracticeCallBack = callBack;
    }

    public void setCanShake(boolean canShake) {
        answerView.setCanShake(canShake);
    }

    /**
     * Takes the practice's questions and shows the first one.
     */
    public void init(List<Question> questions) {
        mQuestions = questions == null ? new ArrayList<Question>() : questions;
        updateExampleView(0);
    }

    /**
     * Shows the question at the index; an index past the list does nothing.
     */
    public void updateExampleView(int index) {
        if (index < 0 || index >= mQuestions.size()) {
            return;
        }
        mCurrent = index;
        Question question = mQuestions.get(index);
        answerView.showAnsTitleView(question);
        answerView.showAnsOptionView(question);
        answerView.hideAnswerAnlysisView();
        answerView.hideLasAnswer();
        if (TextUtils.equals(question.qtype, "3") || TextUtils.equals(question.qtype, "6")) {
            answerView.hideAnswerNotSupportView();
        } else {
            answerView.showAnswerNotSupportView();
            if (mPracticeCallBack != null) {
                mPracticeCallBack.noSupportQuestion();
            }
        }
    }

    @Override
    public void postAnswerInfo(CommitW commit, TaskAnswer answer, int flag) {
        if (mPracticeCallBack != null) {
            mPracticeCallBack.postAnswerInfo(commit, answer, mCurrent);
        }
    }

    @Override
    public void showBottomCommit() {
        if (mPracticeCallBack != null) {
            mPracticeCallBack.showBottomCommit();
        }
    }

    public void stopQuestionVoice() {
        answerView.stopQuestionVoice();
    }

    public void releaseQuestionVoice() {
        answerView.releaseQuestionVoice();
    }

    public void hideKeyBoard() {
        answerView.hideKeyBoard();
    }
}
