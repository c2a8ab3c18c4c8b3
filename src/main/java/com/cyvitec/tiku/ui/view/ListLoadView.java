package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * A course's wrong questions: a loaded page, and the outcome of a delete.
 */
public interface ListLoadView extends LoadView {
    void onQuestionsLoaded(List<QuestionW> questions);

    void onDeleteFailed();

    void onQuestionDeleted(String questionId);
}
