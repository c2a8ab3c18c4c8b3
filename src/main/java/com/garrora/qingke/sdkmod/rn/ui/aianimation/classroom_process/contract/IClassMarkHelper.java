/*
 * Keeps the per-class mark and answer data used while a lesson plays. Callers first load marks
 * with initMarkData and earlier answers with initBeforData, then look up the mark for a period or
 * its question list. Answers sit in three LinkedHashMaps (current, back, before), which keep the
 * order keys were inserted. Seek helpers take a position and total duration as longs and answer
 * whether, and to where, playback may move.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AilabScoreInfo;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public interface IClassMarkHelper {

    void initMarkData(List<WareMark> data);

    /**
     * Takes a teacherId alongside the prior answers, unlike initMarkData.
     */
    void initBeforData(List<AiClassComQue> data, String teacherId);

    /**
     * Lookup is by an int period, while the seek helpers below use long positions.
     */
    WareMark getTimeMarkQue(int period);

    List<RobotUser> getRobotUsers();

    HashMap<String, AilabScoreInfo> getAudioUrlMap();

    int getFirstMarkTime();

    int getLastMarkTime();

    List<AiQuestion> getQuestionList(WareMark mark);

    void setQuestionList(List<AiQuestion> nowQueList);

    void setQueZipMap(HashMap<String,String> map);
    String getQueZipPath(String quesId);
    void setQuestionMap(HashMap<String, List<AiQuestion>> map);
    String getWrongVideoUrl();
    /**
     * The three answer getters return LinkedHashMap, so iteration follows insertion order.
     */
    LinkedHashMap<String, AiClassComQue> getAnswerData();

    LinkedHashMap<String, AiClassComQue> getBackAnswerData();
    LinkedHashMap<String, AiClassComQue> getBeforeAnswerData();
    boolean isHaveQuestion();

    void updateBackAnswerData(String key, AiClassComQue que);

    /**
     * needBackData is the flag these four current-class queries share, so a map and its time,
     * count and size can be read under the same setting.
     */
    LinkedHashMap<String, AiClassComQue> getCurrentClassAnswer(boolean needBackData);

    int getCurrentClassAnswerTime(boolean needBackData);

    int getCurrentClassAnswerFnums(boolean needBackData);

    int getCurrentClassAnswerSize(boolean needBackData);

    /**
     * Takes the target map explicitly, so one check serves any of the three answer maps.
     */
    boolean isNeedUpdate(LinkedHashMap<String, AiClassComQue> map, String key, AiClassComQue que);

    void reset();

    void refreshStudyAudio(AiStudyComplete complete);

    void updateAudioUrl(String score, String audioUrl, int audioSize, String relatedQuestion);

    /**
     * Paired with getCopyRobotUsers, held apart from the list getRobotUsers returns.
     */
    void copyRobotUsers(List<RobotUser> users);
    List<RobotUser> getCopyRobotUsers();

    boolean robotUsersIsEmpty();

    boolean isRightAnswer(int duration);

    /**
     * Each check has a matching seek getter; both take the current position and the total
     * duration.
     */
    boolean advanceAble(long seek, long duration);
    boolean retreatAble(long seek, long duration);
    long getAdvanceSeek(long seek, long duration);
    long getRetreatSeek(long seek, long duration);

    int getTotalQuestion();
}
