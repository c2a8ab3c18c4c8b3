/*
 * Groups four interfaces for the training-question screen. A fragment view extends BaseRnView,
 * while the activity view extends BaseQkView. The presenter loads questions by id and submits a
 * StudyRec.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkasr.rco.base.view.BaseRnView;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public class RnAiTrainingQuestionContract {

    //fragement
    public interface FragmentView extends BaseRnView {
    }

    public interface FragmentPresenter {

    }

    public interface View extends BaseQkView {
        void onResultQuestionInfo(List<Question> questions);

        /**
         * Separate from onQuestionListError, so a general failure and a failed question load can
         * be told apart.
         */
        void onError();

        void onQuestionListError();

        void onResultSubmit();

        void rnTempUpdateComp(EvRnDownStatus evRnDownStatus);
    }

    public interface Presenter {
        void getQuestionInfo(String question_id);

        void submitQuestionResult(StudyRec stu);
    }
}
