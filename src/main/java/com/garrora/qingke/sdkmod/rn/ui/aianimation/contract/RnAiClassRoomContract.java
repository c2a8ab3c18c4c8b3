/*
 * Contract between the AI classroom screen and its presenter. The presenter loads course data, the
 * wrong-question list, red packets and their details, and uploads study records, corrections and
 * comments. The view gets each result through a matching callback. Course data arrives in one
 * aiCourseInfo call that bundles learning info, cartoon info, questions grouped by key, a medal
 * and comments. The view also gets playback-end events and page-close notices keyed by course and
 * unit id.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCartoonInfoEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseComment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseLearnEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiEvaluate;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

import java.util.HashMap;
import java.util.List;

public interface RnAiClassRoomContract {

    interface Presenter {
        //上传课堂互动题信息
        void commitStudyCom(boolean isreport, int isRignt, AiStudyComplete data);

        void wrongCorrect(AiStudyComplete rdata, int type);

        void getAiCourseData(String courseId, String unitId);

        void getWrongList(String courseId, String unitId);

        /**
         * showLoading is a boolean here but an int in the view's onLedRedPacket callback.
         */
        void getLedRedPacket(boolean showLoading, int status, int count);

        void getRedPacketDetail(boolean showLoading, String ellopackageid);

        void commitComment(String courseId, String unitId, int cardId, EvAiEvaluate judge);
    }

    interface View extends BaseQkView {

        /**
         * questionList maps a String key to a list of questions; the key type matches
         * IClassMarkHelper.setQuestionMap.
         */
        void aiCourseInfo(AiCourseLearnEntity info, AiCartoonInfoEntity cartoonInfo, HashMap<String, List<AiQuestion>> questionList, AiMedalEntity medal, List<AiCourseComment> comment);

        /**
         * Shares its signature with wrongCorrectOnSuccess, so both paths can pass the same report,
         * type and cardInfo values.
         */
        void commitStudySuccess(AiCompleteReport result, int type, boolean cardInfo);

        void wrongCorrectOnSuccess(AiCompleteReport result, int type, boolean cardInfo);

        /**
         * Failure has its own callback with no message, apart from the general getNetDataFail.
         */
        void getWrongListonFailure();

        void getWrongListOnSuccess(List<AiQuestion> list);

        void getNetDataFail(String mag);

        /**
         * 上传评论
         */
        void commitComment(EvAiEvaluate judge);

        /**
         * 评论成功
         */
        void commitCommentSuccess(int cardId);

        /**
         * 返回视频播放完成的事件
         */
        void backVideoFinish();

        /**
         * 失败讲解片播放完毕
         */
        void onFailureVideoSliceComplete();


        /**
         * 检查是否有红包, 有则展示
         */
        void onLedRedPacket(LedRedPacket data, int showLoading);

        void onRedPacketDetail(NewRedPacket data);

        void onPacketPowerEnable();

        void rnTempUpdateComp(EvRnDownStatus evRnDownStatus);

        /**
         * The reward and red-packet pages each report closing with the course and unit ids.
         */
        void rewardPageClose(String courseId, String unitId);

        void redPacketPageClose(String courseId, String unitId);
    }
}
