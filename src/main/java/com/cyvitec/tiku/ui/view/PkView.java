package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * The PK screen: the courses to pick, the PK's questions, the answers' result.
 */
public interface PkView extends LoadingView {
    void onGradeCourses(List<GradeCourse> courseWS);

    void onQuestions(QuestionsW qw);

    /**
     * state 0: the answers were not taken; 1 or 2: the PK is over (2: this player won).
     */
    void onAnswerResult(Result result);

    /**
     * Back to choosing a course.
     */
    void resetContent();

    void sendPkCid(int cid);
}
