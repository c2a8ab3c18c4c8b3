/*
 * Declares the two sides of a view/presenter pairing for the AI live course screen. Presenter
 * methods are requests and outgoing messages, keyed by pack, course, token and device strings.
 * View methods are the callbacks through which results, failures and incoming messages reach the
 * screen. View also has a few getters (live config, course id, pack id, video progress) that let
 * the presenter read screen state without holding it. Several requests have a matching success and
 * failure pair on the View side.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.contract;

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUserList;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveConfigure;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveRankListEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgBulletEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKAnswerEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKGroupingEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKSyncEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionAccuracyEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionStartEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgSyncEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveCommitAnswer;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveDetailData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveGetCorrectRate;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRank;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

import java.util.List;
import java.util.Map;

public interface RnLiveAICourseContract {

    interface View extends BaseQkView {
        void getNetDataFail(String message);
        /**
         * Takes the same arguments as Presenter.commitStudyCom, so the isLast flag can be carried
         * from request to callback unchanged.
         */
        void commitQueAnswer(AiLiveStudyComplete studyComplete,boolean isLast);
        void commitAnswerSucess(AiLiveCommitAnswer liveCommitAnswer);
        void commitAnswerFail();
        void onGetSubmitAnswerNotice(AIMsgRnQuestionStartEntity pk_questionStart);
        void aiCourseInfo(AiLiveDetailData aiLiveOutlineData);
        void onError();

        void rnTempUpdateComp(EvRnDownStatus downEvent);

        void onCreateStudentRanking(LiveAnswerUserList liveAnswerUserList);
        void onCreateStudentRankingFail();

        void submitRecordSuccess(boolean isRight);

        void onSyncData(AiLiveDetailData liveDetailData, int second);

        /**
         * Delivers the same AiLiveSuperdutyRank list type that PKResultAdapter and PKResultDialog
         * render, so the order given here becomes the displayed rank and badge.
         */
        void onGetSuperdutyRank(List<AiLiveSuperdutyRank> superdutyRanks);

        /**
         * Chat and bullet history arrive grouped under String keys, with each key holding its own
         * list of messages.
         */
        void onChatHistory(Map<String, List<AIMsgChatEntity>> chatMap);

        void onBulletHistory(Map<String, List<AIMsgBulletEntity>> bulletMap);

        /**
         * These getters run the other way from the rest of View: the presenter calls them to read
         * the screen's current configuration, ids and video progress.
         */
        AILiveConfigure getLiveConfig();

        String getCourseId();

        String getPackId();

        void getSyncDataFail(int pkRank);

        /**
         * Each get…Message method takes one already parsed message entity, with one type per
         * message kind. getPKFinishMessage takes none.
         */
        void getSyncMessage(AIMsgSyncEntity entity);

        void getPKUsersMessage(AIMsgPKGroupingEntity entity);

        void getChatMessage(AIMsgChatEntity translate);

        void getBulletMessage(AIMsgBulletEntity translate);

        void getPKAnswerMessage(AIMsgPKAnswerEntity translate);

        void getPKSyncMessage(AIMsgPKSyncEntity translate);

        void getRNQuestionAccuracy(AIMsgRnQuestionAccuracyEntity translate);

        void getPKFinishMessage();

        void updateGiftStatus(boolean b);

        void updateChatStatus(boolean b);

        void getLoveRankSuccess(List<AILiveRankListEntity.AILiveRankEntity> rankData);

        void getLoveRankFail();

        int getVideoProgress();

        void getConfigureSuccess(AILiveConfigure mIMConfig);
        void getConfigureFail();

        void giftGivingFail();

        /**
         * The gift count comes back as a String, matching the String count passed to
         * Presenter.giftGiving.
         */
        void giftGivingSuccess(String giftCount);

        void onGetAiLiveInfoFail();

        void onGetAiLiveCorrectRate(AiLiveGetCorrectRate o);

        void addSuperdutyCredits(String rightResnumStr);

        void forceExitLiveRoom();
    }

    /**
     * Every Presenter method returns nothing except isSocketConnected and isInPKRoom, so every
     * other result has to come back through View callbacks.
     */
    interface Presenter {
        void getIMToken();

        void getAiLiveCorrectRate(String packId, String courseId, String rnIndex, String deviceId,String token);//ai直播-获取rn答题的正确率

        void commitStudyCom(AiLiveStudyComplete studyComplete,boolean isLast);

        void getAiCourseDetail(String packId, String courseId,int videoType);

        void sendPKStart(int rightChallengeNum);

        void sendConsecutiveRightMessage(String rightResnum);

        void sendLoginMessage();

        void sendLogoutMessage();

        void sendSyncMsg(AIMsgSyncEntity entity);

        void sendStartRNTimingMsg(AIMsgRnQuestionStartEntity entity);

        void sendVoiceMessage(String audioPath);

        /**
         * The one-argument form carries no recommendType. Which value that implies is left to the
         * implementation.
         */
        void sendChatMessage(String question);
        void sendChatMessage(String question,int recommendType);

        void sendGiftMessage(String packId,int giftId,String giftCount);

        void sendPKReadyMsg();

        void sendLogoutPKMessage();

        void sendLoginPKMessage();

        void sendPKAnswer(AIMsgPKAnswerEntity indexsList);

        /**
         * Takes the question together with three int ids rather than a prebuilt message entity,
         * unlike sendPKAnswer.
         */
        void sendPKQuestion(AiQuestion question, int questionID, int seedId, int seedStageId);

        void sendFinishPKMessage();

        boolean isSocketConnected();

        void sendPKFinishMsg();

        void getAILiveLoveRank(boolean onlyTeacher, String courseId);

        void giftGiving(String courseId, String packId, String count, String token, String deviceId, String giftId, String giftType, String giftName);

        void getAILiveConfigure(String deviceId, String courseId);

        void getAILiveStudentRanking(String packId, String courseId);

        void getAIMyLoveRank(String courseId);

        void onContinuePK();

        boolean isInPKRoom();

        /**
         * Every id and value here is a String, times included, and only isFirst is typed. Callers
         * therefore format numbers to text themselves.
         */
        void submitLiveRecord(String packId, String courseId,String userId, String drawType, String drawId, String userAnswerContent, String stuCal, String answerTime,boolean isFirst);
        void submitLiveEvent(String packId, String courseId, String curTimeSecond, String eventValue);
        void submitSuperDutyAnsw(String packId, String courseId,String lessonType, String questionId, String uid, String answValue);

        /**
         * Its result type matches View.onChatHistory, which receives the history grouped by key.
         */
        void getChatHistory(String token, String token1, int isToken, String historyIndex, int number);

        void getSuperdutyRank(String packId, String courseId,String deviceId, String token, String name, String avatar, String interval);
    }

}
