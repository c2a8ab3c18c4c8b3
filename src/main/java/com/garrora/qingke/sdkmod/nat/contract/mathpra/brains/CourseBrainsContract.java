/*
 * A question screen contract whose presenter loads questions by kpId and commits answers wrapped
 * in CommitW, and whose view receives the question list with a GeneralNodeEntity, a failure
 * signal, or an answer result.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.brains;

import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

import java.util.List;

public class CourseBrainsContract {
    public interface View extends BaseQkView {
        void onQuestionInfos(List<Question> infos, GeneralNodeEntity entity);

        void exampleDataFail();

        /**
         * Alongside the result, the view gets the course answer id and parent id as separate
         * strings.
         */
        void onPostAnswerSuccess(QuestionAnswerResult result, String courseAnswerId, String parentId);

    }

    public interface Presenter {
        void commitAnswer(CommitW commitW);

        void getExampleData(String kpId);
    }
}
