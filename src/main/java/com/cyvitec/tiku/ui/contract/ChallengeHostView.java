package com.cyvitec.tiku.ui.contract;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;

/**
 * The screen that replays another user's PK as a challenge: the PK's questions and answers, the
 * result of the submitted answers, or the challenge could not be had.
 */
public interface ChallengeHostView extends LoadingView {
    void onQuestionsLoaded(QuestionsW item);

    /**
     * The submitted answers' result; on success res is a ChallengeResult.
     */
    void onResult(Result result);

    void onCancel();
}
