/*
 * Challenge contract: the presenter generates a paper from course, challenge and record ids and
 * commits CommitW answers; the view has three paper callbacks, one with a TaskQDetail and node
 * entity, one with an error message and one with no arguments, plus an answer result callback.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.chall;

import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.nat.entity.speed.TaskQDetail;

public interface CourseNatBossContract {
    interface View extends BaseQkView {
        void onGeneratePaperS(TaskQDetail taskQDetail, GeneralNodeEntity entity);

        void onGeneratePaperF(String errMsg);

        void onGeneratePaperE();

        void onPostAnswerSuccess(QuestionAnswerResult result);
    }

    interface Presenter {

        void generatePaper(String courseId, String challengeId, String recordId);

        void commitAnswer(CommitW commitW);
    }
}
