/*
 * Shows one question's title, options, answer and analysis for the page at its position. The
 * position comes from the fragment arguments, and the question itself comes from the host activity
 * through AnalysisListener, which is set in onAttach before init uses it. The root view is
 * registered with the pager under that position. Question audio is stopped when the page pauses or
 * is hidden.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;

public class NatTeacherFragment extends BaseQkFragment<EmptyPresenter> implements EmptyContract.View {

    @BindView(R2.id.answerContentView)
    TeacherAnswerLinearLayout mAnswerLinearLayout;

    private ConScrollViewPager mViewPager;
    private Question mCurrentQuestion;

    /**
     * Page position read from the arguments; it defaults to 0 when there are none.
     */
    private int answerIndex;
    private AnalysisListener listener;

    public void setViewPager(ConScrollViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    /**
     * The position is stored under the key "NatTeacherFragment", the class's simple name, which
     * bundleData reads back.
     */
    public static NatTeacherFragment getInstance(int position) {
        NatTeacherFragment fragment = new NatTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NatTeacherFragment.class.getSimpleName(), position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bundleData(@Nullable Bundle args) {
        // The page's position, under the key getInstance stored it.
        answerIndex = getArguments() != null ? getArguments().getInt(NatTeacherFragment.class.getSimpleName()) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registers this page's root view with the pager under its position.
        if (mViewPager != null)
            mViewPager.setObjectForPosition(view, answerIndex);
        return view;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public int layoutId() {
        return R.layout.qknat_fragment_teacher;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement AnalysisListener, or this cast throws a
        // ClassCastException.
        listener = (AnalysisListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void init() {
        // Relies on listener having been set in onAttach. A null question makes setQuestion
        // return, leaving the layout unfilled.
        mCurrentQuestion = listener.getQuestion(answerIndex);
        setQuestion();
    }

    private void setQuestion() {
        if (mCurrentQuestion == null)
            return;
        String qType = mCurrentQuestion.qtype;
        String answer = mCurrentQuestion.answer;

        mAnswerLinearLayout.showAnsTitleView(mCurrentQuestion);

        mAnswerLinearLayout.showAnsOptionView(mCurrentQuestion);

        mAnswerLinearLayout.showQuestionAnswer(mCurrentQuestion, answer);

        mAnswerLinearLayout.showAnswerAnlysisView(mCurrentQuestion);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback both on pause and when the fragment is hidden, so a page's audio does not
        // keep playing after it leaves the screen.
        mAnswerLinearLayout.stopQuestionVoice();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mAnswerLinearLayout.stopQuestionVoice();
        }
    }


    public interface AnalysisListener {
        Question getQuestion(int index);
    }
}
