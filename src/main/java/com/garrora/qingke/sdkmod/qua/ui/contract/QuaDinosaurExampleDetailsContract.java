/*
 * Declares the presenter and view pair for a lesson detail screen. The presenter loads a lesson by
 * sku and lesson id, submits answers and saves video play progress. The view receives the
 * courseware with its question list, the submit reward or error text, the progress report result
 * and a resource download result with an unzip flag and url.
 */
package com.garrora.qingke.sdkmod.qua.ui.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.CourseWare;

import java.util.List;
import java.util.TreeMap;

public interface QuaDinosaurExampleDetailsContract {
    interface Presenter {
        void requestDinosaurClassInfo(String skuid, String lessonId);

        /**
         * TreeMap keeps the parameters sorted by key.
         */
        void requestSubmitAnswer(TreeMap<String, String> params);

        void requestSavePlayVideoProgress(StudyRec studyRec, boolean finished, boolean isUSeful, boolean isCompleted);
    }

    interface View extends BaseQkView {

        /**
         * 查询视频列表(包含题列表)
         */
        void requestSkuVideoListSuccess(CourseWare courseWareInfo, List<Question> questionList);


        /**
         * 提交答案成功
         */
        void submitAnswerSuccess(RewardRes rewardRes);

        /**
         * 提交答案失败
         */
        void submitAnswerError(String errorMsg);

        /**
         * 视频完成学习结果上报
         */
        void subStudyProCompl(boolean finished, boolean isSuccess);

        void rnResDownSuccess(boolean unzippingSuccess, String url);
    }
}
