/*
 * Question fragments call back into their host screen here: they read its data, mode, timer and
 * handler, and report page changes and answers, each with elapsed time.
 */
package com.cyvitec.tiku.ui.view;

import android.os.Handler;

/**
 * The question screen as its question fragments see it.
 */
public interface StudyAnswerView {
    Object getQuestionData();

    void onPageChanged(int position, int elapsed);

    /**
     * index is the answered question's position.
     */
    void submitAnswer(int index, String answer, String picture, int elapsed);

    boolean isAnalysisMode();

    void startTimer();

    Handler getHandler();

    boolean isSubmitEnabled();

    String getAnswersJson();

    boolean isTimerVisible();
}
