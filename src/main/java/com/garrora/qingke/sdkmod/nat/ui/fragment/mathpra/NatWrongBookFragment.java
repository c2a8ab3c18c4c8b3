/*
 * Shows one wrong-book page built from its arguments and from its host. getInstance stores the
 * position and the AI flag as arguments. The host must call setViewPager before the view is
 * created for the page to be registered with the pager. onAttach takes the host as
 * AnalysisListener, and onViewCreated asks it for the question, fills answerView with title,
 * options and analysis, and appends the report button. Question voice stops on pause and is
 * released when the view goes.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.nat.ui.dialog.NatFeedBackDialog;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

/**
 * One page of the wrong-question book: the question at its position, with the user's earlier
 * choice, the correct answer and the analysis, with a button to report an error in it. The question
 * comes from the hosting activity.
 */
public class NatWrongBookFragment extends Fragment {

    private static final String KEY_POSITION = "position";
    private static final String KEY_CLOSE_AI = "isCloseAi";

    /**
     * Implemented by the activity that hosts the pages.
     */
    public interface AnalysisListener {
        Question getQuestion(int position);

        /**
         * Reports an error found in a question.
         */
        void feedBack(String qid, int bankType, String content);
    }

    private ConScrollViewPager viewPager;
    private AnalysisListener analysisListener;
    private AnswerLinearLayout answerView;

    /**
     * Arguments live in a Bundle, which the fragment framework hands back when it recreates the
     * fragment.
     */
    public static NatWrongBookFragment getInstance(int position, boolean isCloseAi) {
        NatWrongBookFragment fragment = new NatWrongBookFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putBoolean(KEY_CLOSE_AI, isCloseAi);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The pager measures its height from the page views registered with it.
     */
    public void setViewPager(ConScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves analysisListener null, and the page
        // then shows no question.
        if (context instanceof AnalysisListener) {
            analysisListener = (AnalysisListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code rather than inflated; its height wraps the question it shows.
        answerView = new AnswerLinearLayout(inflater.getContext(), null);
        answerView.setOrientation(LinearLayout.VERTICAL);
        answerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Without arguments the flag is false.
        answerView.setCloseAiRead(getArguments() != null && getArguments().getBoolean(KEY_CLOSE_AI));
        return answerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the page shows position 0.
        int position = getArguments() == null ? 0 : getArguments().getInt(KEY_POSITION);
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, position);
        }
        if (analysisListener == null) {
            return;
        }
        // Reached only with a listener, so the report button added below also has one.
        Question question = analysisListener.getQuestion(position);
        answerView.showAnsTitleView(question);
        answerView.showAnsOptionView(question);
        // The result is filled from the question itself, so the analysis compares the choice
        // stored on the question with its answer.
        AnswerItemW result = new AnswerItemW();
        result.qid = question.id;
        result.qtype = question.qtype;
        result.answer = question.answer;
        result.choice = question.choice;
        answerView.showAnswerAnalysisView(question, result);
        answerView.addView(feedBackButton(question.id));
    }

    /**
     * The page's report button: the report dialog hands the chosen error to the hosting activity.
     */
    private TextView feedBackButton(String qid) {
        TextView feedBack = new TextView(requireContext());
        feedBack.setText("报错");
        feedBack.setOnClickListener(v -> new NatFeedBackDialog(requireContext(), qid, analysisListener::feedBack).show());
        return feedBack;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (answerView != null) {
            answerView.stopQuestionVoice();
        }
    }

    @Override
    public void onDestroyView() {
        if (answerView != null) {
            answerView.releaseQuestionVoice();
        }
        // Voice is released before super, while answerView still exists.
        super.onDestroyView();
    }
}
