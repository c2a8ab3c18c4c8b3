package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The questions of a finished group quiz.
 */
public interface QuestionsView extends LoadingView {
    void onQuestionsLoaded(QuestionsW result);
}
