package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The questions of another user's PK, before the user tries them.
 */
public interface QuestionListView extends LoadingView {
    void onQuestionsLoaded(QuestionsW o);
}
