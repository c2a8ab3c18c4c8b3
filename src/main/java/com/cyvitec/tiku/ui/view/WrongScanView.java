package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * Paging through wrong questions and reporting an error in one.
 */
public interface WrongScanView extends LoadingView {
    void onFeedbackAccepted();

    void onFeedbackFailed();

    void onMoreQuestions(List<QuestionW> questions);

    void onNoMoreQuestions();
}
