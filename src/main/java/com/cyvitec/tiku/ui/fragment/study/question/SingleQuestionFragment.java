/*
 * Renders one question of the host screen's QuestionJson at a time in a single reused view.
 * show(position) rebuilds the material, title, option rows, answer field and analysis for that
 * position, then reports the page change to the host. A choice tap or a non-empty written answer
 * starts the host timer and posts message 1 with the current index. The host later calls
 * onAnswered or goToQuestion to move this same fragment on.
 */
package com.cyvitec.tiku.ui.fragment.study.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.entity.question.ContentItem;
import com.cyvitec.tiku.entity.question.Option;
import com.cyvitec.tiku.entity.question.Question;
import com.cyvitec.tiku.entity.question.QuestionJson;
import com.cyvitec.tiku.entity.question.QuestionMessage;
import com.cyvitec.tiku.ui.activity.study.StudyAnswerQuestionActivity;
import com.cyvitec.tiku.ui.view.StudyAnswerView;

import java.util.List;

/**
 * One question at a time of the question screen's data: a choice question by its options, any
 * other by a written answer. An answer goes to the screen's handler (message 1); once the screen
 * has recorded it, the next question shows. In analysis mode the answer and explanation show
 * instead.
 */
public class SingleQuestionFragment extends Fragment implements StudyAnswerQuestionActivity.QuestionFragmentCallback {
    private static final String INDEX = "index";
    /**
     * Position of the question on screen. show updates it only for a valid position, and it is
     * sent with every answer.
     */
    private int index;
    /**
     * The activity, cast in onCreateView; it supplies the data, the timer, the handler and the
     * analysis flag.
     */
    private StudyAnswerView host;
    private TextView tvMaterial;
    private TextView tvQuestionTitle;
    private LinearLayout llOptions;
    private EditText etAnswer;
    private Button btnSubmitAnswer;
    private TextView tvAnalysis;

    public static SingleQuestionFragment newInstance(int index) {
        return withIndex(new SingleQuestionFragment(), index);
    }

    /**
     * Generic so that subclass factories, such as MultiQuestionFragment's, get their own type back
     * with the same index argument.
     */
    static <T extends SingleQuestionFragment> T withIndex(T fragment, int index) {
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the value of every item in order, skipping null values; a null or empty list gives an
     * empty string.
     */
    static String text(List<ContentItem> items) {
        StringBuilder text = new StringBuilder();
        if (items != null) {
            for (ContentItem item : items) {
                if (item.value != null) {
                    text.append(item.value);
                }
            }
        }
        return text.toString();
    }

    protected QuestionJson data() {
        return (QuestionJson) host.getQuestionData();
    }

    /**
     * The shared material shown above every question; none for a single question.
     */
    protected String material() {
        return "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity must implement StudyAnswerView, or this cast throws
        // ClassCastException.
        host = (StudyAnswerView) getActivity();
        // Without arguments, the fragment starts at the first question.
        index = getArguments() == null ? 0 : getArguments().getInt(INDEX);
        View view = inflater.inflate(R.layout.fragment_study_question, container, false);
        tvMaterial = view.findViewById(R.id.tvMaterial);
        tvQuestionTitle = view.findViewById(R.id.tvQuestionTitle);
        llOptions = view.findViewById(R.id.llOptions);
        etAnswer = view.findViewById(R.id.etAnswer);
        btnSubmitAnswer = view.findViewById(R.id.btnSubmitAnswer);
        tvAnalysis = view.findViewById(R.id.tvAnalysis);
        btnSubmitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = etAnswer.getText().toString().trim();
                // Blank or whitespace-only input is ignored, so nothing is posted.
                if (!TextUtils.isEmpty(answer)) {
                    answer(answer);
                }
            }
        });
        show(index);
        return view;
    }

    private void answer(String answer) {
        host.startTimer();
        host.getHandler().obtainMessage(1, new QuestionMessage(index, answer, "")).sendToTarget();
    }

    private void show(int position) {
        List<Question> questions = data().getQuesionList();
        // Out-of-range positions are ignored and the current question stays. For example, with 5
        // questions, answering the last one (index 4) calls show(5), which returns here.
        if (position < 0 || position >= questions.size()) {
            return;
        }
        index = position;
        Question question = questions.get(position);
        String material = material();
        // The material box hides whenever material() returns an empty string.
        tvMaterial.setVisibility(TextUtils.isEmpty(material) ? View.GONE : View.VISIBLE);
        tvMaterial.setText(material);
        // position + 1 gives one-based numbering, so index 0 shows as question 1.
        tvQuestionTitle.setText(getString(R.string.question_title, position + 1, text(question.getTitle())));
        boolean analysis = host.isAnalysisMode();
        // Compared with the string "1"; any other value, null included, means a written answer.
        boolean choice = "1".equals(question.getIs_choice());
        // Rows from the previous question are dropped before the new ones are added.
        llOptions.removeAllViews();
        if (choice && question.getOption() != null) {
            for (final Option option : question.getOption()) {
                TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_question_option, llOptions, false);
                row.setText(getString(R.string.question_option, option.getSymbol(), text(option.getContentList())));
                // In analysis mode the rows stay visible but cannot be tapped.
                row.setEnabled(!analysis);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer(option.getSymbol());
                    }
                });
                llOptions.addView(row);
            }
        }
        // Clears text left over from the previous question.
        etAnswer.setText("");
        // The answer field and its button show only for a written question outside analysis mode.
        etAnswer.setVisibility(choice || analysis ? View.GONE : View.VISIBLE);
        btnSubmitAnswer.setVisibility(choice || analysis ? View.GONE : View.VISIBLE);
        tvAnalysis.setVisibility(analysis ? View.VISIBLE : View.GONE);
        tvAnalysis.setText(getString(R.string.question_analysis, text(question.getAnswer()), text(question.getExplain())));
        // Reports the new position to the host; the second argument is always 0 here.
        host.onPageChanged(position, 0);
    }

    @Override
    public void goToQuestion(int index) {
        show(index);
    }

    /**
     * The screen recorded the answer to question index: on to the next one.
     */
    @Override
    public void onAnswered(int index, String userAnswer, String type) {
        // userAnswer and type are not used; only the index decides what shows next.
        show(index + 1);
    }
}
