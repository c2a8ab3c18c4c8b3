/*
 * Keeps the mark and answer state for one lesson video with timed question marks. initMarkData
 * sorts the marks by time and stores all but type 11 in a sparse array keyed by time, counting
 * questions through questionMap, so setQuestionMap has to be called first for the total to be
 * right. The seek and range methods walk only type 1 and 12 marks forward or backward from the
 * current time. Answers live in three insertion-ordered maps keyed by question id plus node id:
 * the current play, the review play and answers restored from before. Audio URLs are kept at their
 * best score, and reset clears most of this while leaving the question list, question map and zip
 * map in place.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.text.TextUtils;
import android.util.SparseArray;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AilabScoreInfo;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.RobotFlowerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class ClassMarkHelper implements IClassMarkHelper {
    /**
     * Answers for the current play, keyed by question id followed by node id; initBeforData seeds
     * it and getAdvanceSeek reads it to decide whether a mark's questions are all answered.
     */
    private LinkedHashMap<String, AiClassComQue> answerQue = new LinkedHashMap<>();
    /**
     * Answers from the review play; updateBackAnswerData replaces an entry only when the new
     * credit is strictly higher.
     */
    private LinkedHashMap<String, AiClassComQue> backAnswerQue = new LinkedHashMap<>();
    /**
     * Answers restored by initBeforData, which also puts them into answerQue; refreshStudyAudio
     * compares new results against it.
     */
    private LinkedHashMap<String, AiClassComQue> beforeAnserQue = new LinkedHashMap<>();
    /**
     * Best score and its audio URL per question, keyed by node id followed by question id, the
     * reverse of the answer maps' key order.
     */
    private HashMap<String, AilabScoreInfo> audioUrlMap = new HashMap<>();
    private List<RobotUser> newRobotUsers = new ArrayList<>();
    private List<AiQuestion> questionList = new ArrayList<>();
    private HashMap<String, List<AiQuestion>> questionMap = new HashMap<>();
    private HashMap<String, String> queZipMap = new HashMap<>();
    /**
     * Marks by time without type 11; null before initMarkData and after reset, and every reader
     * checks for that.
     */
    private SparseArray<WareMark> llRank;
    private int totalQuestion; //题目总数
    /**
     * The last non-empty vurlwrong among the marks in time order, or empty.
     */
    private String wrong_url = "";
    private boolean isHaveQue;//是否有题目



    @Override
    public void reset() {
        llRank = null;
        totalQuestion = 0;
        wrong_url = "";
        isHaveQue = false;
        if (answerQue != null) {
            answerQue.clear();
        }
        if (backAnswerQue != null) {
            backAnswerQue.clear();
        }
        if (beforeAnserQue != null) {
            beforeAnserQue.clear();
        }
        if (audioUrlMap != null) {
            audioUrlMap.clear();
        }
        if (newRobotUsers != null) {
            newRobotUsers.clear();
        }
    }

    @Override
    public long getAdvanceSeek(long currentTime, long total) {
        // SparseArray keys are ascending, so this finds the first question mark after currentTime;
        // with no such mark it returns -1.
        if (llRank != null && llRank.size() != 0) {
            for (int i = 0; i < llRank.size(); i++) {
                int qkey = llRank.keyAt(i);
                if (qkey > currentTime && (llRank.valueAt(i).type == 1 || llRank.valueAt(i).type == 12)) {
                    boolean queBool = true;
                    List<AiQuestion> markQues = getQuestionList(llRank.get(qkey));
                    if (markQues != null) {
                        for (AiQuestion item : markQues) {
                            // One missing entry is enough to treat the mark as unanswered.
                            if (answerQue.get(item.id + item.nodeId) == null) {
                                queBool = false;
                            }
                        }
                    }
                    // When every question was answered, or the mark maps to no question list,
                    // playback jumps 2 past the mark so it is not asked again. For example,
                    // currentTime 30 with an answered mark at 45 gives 47, or 46 if total is 46.
                    // Otherwise it lands on the mark itself.
                    if (queBool) {
                        return Math.min(qkey + 2, total);
                    }
                    return Math.min(qkey, total);
                }
            }
        }
        return -1;
    }

    @Override
    public long getRetreatSeek(long currentTime, long total) {
        if (llRank != null && llRank.size() != 0) {
            // Scans from the end for the last question mark before currentTime and lands 2 before
            // it, never below 0. For example, current 50 with marks at 20 and 45 gives 43.
            for (int i = llRank.size() - 1; i >= 0; i--) {
                int qkey = llRank.keyAt(i);
                if (qkey < currentTime && (llRank.valueAt(i).type == 1 || llRank.valueAt(i).type == 12)) {
                    return Math.max(qkey - 2, 0);
                }
            }
        }
        return -1;
    }

    @Override
    public boolean retreatAble(long currentTime, long total) {
        // False when there are no question marks, since getFirstMarkTime then returns -1.
        return currentTime > getFirstMarkTime() && getFirstMarkTime() >= 0;
    }

    @Override
    public boolean advanceAble(long currentTime, long total) {
        // The last mark must also lie within total / 1000, so a total of 120000 allows marks up to
        // 120.
        return currentTime < getLastMarkTime() && getLastMarkTime() >= 0 && getLastMarkTime() <= total / 1000;
    }

    @Override
    public void initMarkData(List<WareMark> mMarks) {
        llRank = new SparseArray<>(mMarks.size());
        totalQuestion = 0;
        // Sorting decides which vurlwrong wins and, for marks with equal times, which one stays in
        // llRank, since a later put with the same key replaces the earlier one.
        Collections.sort(mMarks, new MarkComparator());
        for (WareMark mMark : mMarks) {
            if (!TextUtils.isEmpty(mMark.vurlwrong)) {
                wrong_url = mMark.vurlwrong;
            }
            // Type 11 marks can still supply wrong_url, but they are never seek targets.
            if (mMark.type != 11) {
                //类型11以外的mark按时间存入llRank
                llRank.put(mMark.times, mMark);
            }
            if (mMark.type == 1 || mMark.type == 12) {
                isHaveQue = true;
                // questionMap is keyed by the mark id as a string; marks with no entry add nothing
                // to the total.
                List<AiQuestion> queList = questionMap.get(String.valueOf(mMark.id));
                if (queList != null) {
                    totalQuestion += queList.size();
                }
            }
        }
    }

    static class MarkComparator implements Comparator<WareMark> {
        @Override
        public int compare(WareMark lhs, WareMark rhs) {
            return Integer.valueOf(lhs.times).compareTo(rhs.times);
        }
    }

    @Override
    public void initBeforData(List<AiClassComQue> aiClassComQue, String nodeid) {
        for (AiClassComQue comQue : aiClassComQue) {
            comQue.nodeid = nodeid;
            if (!TextUtils.isEmpty(comQue.qid)) {
                answerQue.put(comQue.qid + nodeid, comQue);
                beforeAnserQue.put(comQue.qid + nodeid, comQue);
            }
        }
    }

    @Override
    public int getTotalQuestion() {
        return totalQuestion;
    }

    @Override
    public String getWrongVideoUrl() {
        return wrong_url;
    }

    @Override
    public boolean isHaveQuestion() {
        return isHaveQue;
    }

    @Override
    public int getFirstMarkTime() {
        if (llRank != null) {
            for (int i = 0; i < llRank.size(); i++) {
                WareMark wareMark = llRank.valueAt(i);
                if (wareMark != null && (wareMark.type == 1 || wareMark.type == 12)) {
                    return wareMark.times;
                }
            }
        }
        return -1;
    }

    @Override
    public int getLastMarkTime() {
        if (llRank != null) {
            for (int i = llRank.size() - 1; i >= 0; i--) {
                WareMark wareMark = llRank.valueAt(i);
                if (wareMark != null && (wareMark.type == 1 || wareMark.type == 12)) {
                    return wareMark.times;
                }
            }
        }
        return -1;
    }

    @Override
    public WareMark getTimeMarkQue(int qkey) {
        if (llRank == null) {
            return null;
        }
        return llRank.get(qkey);
    }

    @Override
    public LinkedHashMap<String, AiClassComQue> getAnswerData() {
        return answerQue;
    }

    @Override
    public LinkedHashMap<String, AiClassComQue> getBackAnswerData() {
        return backAnswerQue;
    }

    @Override
    public LinkedHashMap<String, AiClassComQue> getBeforeAnswerData() {
        return beforeAnserQue;
    }

    @Override
    public int getCurrentClassAnswerSize(boolean isBackVideo) {
        if (isBackVideo) {
            return backAnswerQue.size();
        }
        return answerQue.size();
    }

    @Override
    public LinkedHashMap<String, AiClassComQue> getCurrentClassAnswer(boolean isBackVideo) {
        return isBackVideo ? backAnswerQue : answerQue;
    }

    @Override
    public int getCurrentClassAnswerFnums(boolean isBackVideo) {
        LinkedHashMap<String, AiClassComQue> tmpAnswerQue;
        if (isBackVideo) {
            tmpAnswerQue = backAnswerQue;
        } else {
            tmpAnswerQue = answerQue;
        }
        int fnums = 0;
        for (AiClassComQue que : tmpAnswerQue.values()) {
            // Counts only entries whose isvoice is 1; null values are skipped.
            if (que != null && 1 == que.isvoice) {
                fnums++;
            }
        }
        return fnums;
    }

    @Override
    public int getCurrentClassAnswerTime(boolean isBackVideo) {
        LinkedHashMap<String, AiClassComQue> tmpAnswerQue;
        if (isBackVideo) {
            tmpAnswerQue = backAnswerQue;
        } else {
            tmpAnswerQue = answerQue;
        }
        return RobotFlowerFactory.getAnswerTotalTime(tmpAnswerQue);
    }

    @Override
    public void updateBackAnswerData(String key, AiClassComQue comQue) {
        // A new key is stored even when comQue is null. An existing key is replaced only on
        // strictly higher credit, so ties keep the first answer.
        if (!backAnswerQue.containsKey(key)) {//不存时创建新数据
            backAnswerQue.put(key, comQue);
        } else if (backAnswerQue.get(key) != null && comQue != null && backAnswerQue.get(key).credit < comQue.credit) {
            backAnswerQue.put(key, comQue);
        }
    }

    @Override
    public boolean isNeedUpdate(LinkedHashMap<String, AiClassComQue> map, String key, AiClassComQue comQue) {
        // True for a new key or a strictly higher credit. A stored null entry gives false, and
        // comQue must be non-null whenever a non-null entry exists.
        return (!map.containsKey(key) || (map.get(key) != null && map.get(key).credit < comQue.credit));
    }

    @Override
    public HashMap<String, AilabScoreInfo> getAudioUrlMap() {
        return audioUrlMap;
    }

    @Override
    public void updateAudioUrl(String qid, String nodeid, int score, String audioUrl) {
        if (audioUrlMap == null) {
            audioUrlMap = new HashMap<>();
        }
        // On an equal score the earlier URL stays.
        if (audioUrlMap.containsKey(nodeid + qid)) {
            AilabScoreInfo info = audioUrlMap.get(nodeid + qid);
            //只保留最高分对应的audioUrl
            if (info.score < score) {
                info.score = score;
                info.audioUrl = audioUrl;
            }
        } else {
            audioUrlMap.put(nodeid + qid, new AilabScoreInfo(score, audioUrl));
        }
    }

    @Override
    public void refreshStudyAudio(AiStudyComplete oldAiStudyComplete) {
        // Only items that would improve on the restored answers take an audio URL from
        // audioUrlMap; the others keep their own URL.
        for (AiClassComQue sdataItem : oldAiStudyComplete.sdata) {
            if (isNeedUpdate(getBeforeAnswerData(), sdataItem.qid + sdataItem.nodeid, sdataItem)) {
                if (audioUrlMap.containsKey(sdataItem.qid + sdataItem.nodeid)) {
                    sdataItem.audioUrl = audioUrlMap.get(sdataItem.qid + sdataItem.nodeid).audioUrl;
                }
            }
        }
    }

    @Override
    public List<RobotUser> getRobotUsers() {
        return newRobotUsers;
    }

    @Override
    public void copyRobotUsers(List<RobotUser> robotUsers) {
        newRobotUsers.clear();
        if (robotUsers == null) {
            return;
        }

        for (RobotUser item : robotUsers) {
            // Stores clones, so later changes to the caller's list items do not reach this helper.
            newRobotUsers.add((RobotUser) item.clone());
        }
    }

    @Override
    public boolean robotUsersIsEmpty() {
        return newRobotUsers == null || newRobotUsers.isEmpty();
    }

    @Override
    public List<RobotUser> getCopyRobotUsers() {
        List<RobotUser> robotUsers = new ArrayList<>();
        // Hands out fresh clones on each call, so callers cannot change the stored users through
        // the result.
        for (RobotUser item : newRobotUsers) {
            robotUsers.add((RobotUser) item.clone());
        }
        return robotUsers;
    }

    @Override
    public boolean isRightAnswer(int index) {
        // True only when index is below the list size and that question's answer text is
        // non-empty.
        return questionList != null && index < questionList.size() && !TextUtils.isEmpty(questionList.get(index).answer);
    }

    @Override
    public void setQuestionList(List<AiQuestion> list) {
        questionList = list;
    }

    @Override
    public void setQuestionMap(HashMap<String, List<AiQuestion>> questionMap) {
        this.questionMap = questionMap;
    }

    @Override
    public List<AiQuestion> getQuestionList(WareMark wareMark) {
        return questionMap.get(String.valueOf(wareMark.id));
    }

    @Override
    public void setQueZipMap(HashMap<String, String> queZipMap) {
        this.queZipMap = queZipMap;
    }

    @Override
    public String getQueZipPath(String questionZip) {
        return queZipMap.get(questionZip);
    }
}
