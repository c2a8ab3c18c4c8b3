/*
 * Formal answer contract: the presenter posts a CommitW with an isNext flag and position, and the
 * view gets the answer list, a result and the isNext flag on success, or a bare failure call.
 */
package com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

import java.util.List;

public interface CourseCheckPointFormalContract {
    interface View extends BaseQkView {
        void postAnswerSuccess(List<AnswerItemW> answerItemWS, QuestionAnswerResult result, boolean isNext);

        void postAnswerFail();
    }

    interface Presenter {
        void postAnswerInfo(CommitW commitW, boolean isNext, int pos);
    }
}
