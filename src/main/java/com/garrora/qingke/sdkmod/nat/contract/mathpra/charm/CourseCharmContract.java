/*
 * In this contract the presenter loads questions by a post id and commits CommitW answers, while
 * the view receives a question list with a GeneralNodeEntity or a no-argument failure, and an
 * answer result with phase and course ids or a failure.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.charm;

import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

import java.util.List;

public interface CourseCharmContract {
    interface View extends BaseQkView {
        void onGeneratePaperS(List<Question> questions, GeneralNodeEntity entity);

        void onGeneratePaperF();

        void onSubmitAnswer(QuestionAnswerResult result, String phaseId, String courseId);

        void onSubmitAnswerFailed();
    }

    interface Presenter {
        void getExampleData(String postId);

        void commitAnswer(CommitW commitW);

    }
}
