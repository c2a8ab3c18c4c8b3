/*
 * Unit or test paper contract: the presenter loads a paper by id, commits CommitW answers with an
 * int type and submits a CourseSubmitInfo on exit; the view receives a SyncMathQuestionEntity or
 * an answer result, a failure call for each, and exitCommitCompl.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.stage;

import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.nat.entity.stage.SyncMathQuestionEntity;

public interface CourseUnitAndTestContract {
    interface View extends BaseQkView {
        void onGetUnitOrTestPaperS(SyncMathQuestionEntity questionEntity);

        void onGetUnitOrTestPaperFail();

        void onPostAnswerSuccess(QuestionAnswerResult result);

        void onPostAnswerFailed();

        void exitCommitCompl(boolean isShow);
    }

    interface Presenter {
        void getUnitOrTestPaper(String paperId);

        void commitAnswer(CommitW commitW, int type);

        void exitCommitAnswer(CourseSubmitInfo courseSubmitInfo);
    }
}
