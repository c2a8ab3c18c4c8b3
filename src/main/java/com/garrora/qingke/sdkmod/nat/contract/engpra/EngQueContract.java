/*
 * Sets out the view and presenter for an English question screen: the presenter fetches questions
 * by course and module id, submits answers, marks word practice finished and saves or deletes
 * answers by key, while the view takes the loaded questions, an error message or a reward.
 */
package com.garrora.qingke.sdkmod.nat.contract.engpra;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.nco.entity.eng.EnglishQuestionEntity;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

import java.util.List;

public interface EngQueContract {
    interface View extends BaseQkView {
        void onEnglishQuestionsS(EnglishQuestionEntity entity, List<AnswerItemW> answers);

        void onEnglishQuestionsF(String errMsg);

        void subAnswerSuccess(RewardRes rewardRes);

    }

    interface Presenter {
        void getEnglishQuestions(String courseId, String moduleId);

        void postSubmitEngQue(CommitW commitW, String kpId, String subId);

        void postWordPracticeSECFinish(String subId);

        void saveDbAnswer(String key, AnswerItemW answerItem);

        void deleteUserAnswer(String key);


    }
}
