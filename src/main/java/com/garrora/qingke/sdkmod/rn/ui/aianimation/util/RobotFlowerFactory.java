/*
 * Score maths for a leaderboard with robot players. setRobotUserFlower gives the current user the
 * real credit and each robot a random award drawn from a table chosen by question type. rankUpdate
 * then sorts by credit and numbers the ranks, so it belongs after the credits change. The other
 * helpers sum or count over the answered-question map or the answer list. The current user is
 * always found by comparing uid with UserInfoCache's current uid.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.util;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public class RobotFlowerFactory {

    /**
     * 设置机器人信息
     */
    public static void setRobotUserFlower(List<RobotUser> robotUsers, int creditNum, int typeRn, int code, boolean
            isHiddenLevel) {
        // Every entry in a table is equally likely; for type 3, a robot that answers right gains 3
        // or 0 with even odds.
        int[] robotUserFlowers = null;
        switch (typeRn) {
            //判断
            case 2:
                robotUserFlowers = new int[]{5, 4, 3, 1, 0};
                break;
            //选择
            case 3:
                robotUserFlowers = new int[]{3, 0};
                break;
            case 8:
                if (code == 41) {
                    if (isHiddenLevel) {
                        robotUserFlowers = new int[]{5, 3, 2, 1, 0};
                    } else {
                        robotUserFlowers = new int[]{1, 0};
                    }
                } else {
                    robotUserFlowers = new int[]{5, 3, 2, 1, 0};
                }
                break;
            case 6:
                if (isHiddenLevel) {
                    robotUserFlowers = new int[]{3, 2, 1, 0};
                } else {
                    robotUserFlowers = new int[]{1, 0};
                }
                break;
            case 7:
                robotUserFlowers = new int[]{5, 4, 3, 0};
                break;
            //回答1~5朵
            case 13:
                robotUserFlowers = new int[]{5, 3, 2, 1};
                break;
            default:
                break;
        }

        // For any other type nobody's credit changes, not even the current user's.
        if (robotUserFlowers == null) {
            return;
        }

        Random rand = new Random();
        for (RobotUser robotUser : robotUsers) {
            // 如果当前用户，去掉随机
            if (TextUtils.equals(robotUser.uid, UserInfoCache.getInstance().getCurrUid())) {
                robotUser.credit += creditNum;
                continue;
            }
            // 机器人0~100随机概率，决定是否答对
            int p = rand.nextInt(101);
            // 如果随机概率小于机器人的默认正确率，表示答对了某道题，加上随机的花数
            if (p < robotUser.intelligence) {
                robotUser.credit += robotUserFlowers[rand.nextInt(robotUserFlowers.length)];
            }
        }
    }


    /**
     * Returns the credit of the first entry matching the current uid, or 0 when the list is empty
     * or has no match.
     */
    public static int getCurUserFlower(List<RobotUser> rankingEntityList) {
        if (rankingEntityList == null || rankingEntityList.size() == 0) {
            return 0;
        }

        for (RobotUser robotUser : rankingEntityList) {
            if (TextUtils.equals(robotUser.uid, UserInfoCache.getInstance().getCurrUid())) {
                return robotUser.credit;
            }
        }
        return 0;
    }

    /**
     * Counts entries whose isRight is positive.
     */
    public static int getUserAnswerCorrentNum(LinkedHashMap<String, AiClassComQue> mTemMap) {
        if (mTemMap == null || mTemMap.size() == 0) {
            return 0;
        }
        int num = 0;
        Iterator<AiClassComQue> iter = mTemMap.values().iterator();
        while (iter.hasNext()) {
            AiClassComQue tem = iter.next();
            if (tem.isRight > 0) {
                num++;
            }
        }
        return num;
    }

    /**
     * Adds up credit over every entry and logs each value.
     */
    public static int getTotalAnswerCreditNum(LinkedHashMap<String, AiClassComQue> mTemMap) {
        if (mTemMap == null || mTemMap.size() == 0) {
            return 0;
        }
        int num = 0;
        Iterator<AiClassComQue> iter = mTemMap.values().iterator();
        while (iter.hasNext()) {
            AiClassComQue tem = iter.next();
            Logger.i("getTotalAnswerCreditNum", "tem.credit : " + tem.credit);
            num += tem.credit;
        }
        return num;
    }

    /**
     * Null entries are skipped.
     */
    public static int getAnswerTotalTime(LinkedHashMap<String, AiClassComQue> mTemMap) {
        if (mTemMap == null || mTemMap.size() == 0) {
            return 0;
        }
        // 时间累加的数量
        int num = 0;
        Iterator<AiClassComQue> iter = mTemMap.values().iterator();
        while (iter.hasNext()) {
            AiClassComQue tem = iter.next();
            if (tem == null) {
                continue;
            }
            num += tem.time;
        }
        return num;
    }

    /**
     * An entry counts when it has a non-empty choice or a positive credit; an empty choice with
     * credit 0 is skipped, an empty choice with credit 5 counts.
     */
    public static int getAnswerTotal(LinkedHashMap<String, AiClassComQue> mTemMap) {
        if (mTemMap == null || mTemMap.size() == 0) {
            return 0;
        }
        int num = 0;
        Iterator<AiClassComQue> iter = mTemMap.values().iterator();
        while (iter.hasNext()) {
            AiClassComQue tem = iter.next();
            if (TextUtils.isEmpty(tem.choice) && tem.credit <= 0) {
                continue;
            }
            num++;
        }
        return num;
    }

    /**
     * Awards 10 for each entry whose answer equals its choice, so 3 matches out of 5 give 30; two
     * null values count as a match.
     */
    public static int getCorrentCreditFlower(List<RnAnswerData> userData) {
        int creditNum = 0;
        for (RnAnswerData stage : userData) {
            if (TextUtils.equals(stage.answer, stage.choice)) {
                creditNum += 10;
            }
        }
        return creditNum;
    }

    /**
     * 重新组装上榜
     *
     * @param robotUsers
     * @param currUid
     */
    public static void rankUpdate(List<RobotUser> robotUsers, String currUid) {
        if (robotUsers == null || robotUsers.size() == 0) {
            return;
        }
        // Higher credit comes first; on equal credit the current user goes ahead, and other ties
        // keep their order because Collections.sort is stable.
        Collections.sort(robotUsers, (user1, user2) -> {
            if (user1.credit < user2.credit)
                return 1;
            else if (user1.credit > user2.credit)
                return -1;
            else {
                if (TextUtils.equals(user2.uid, currUid)) {
                    return 1;
                } else if (TextUtils.equals(user1.uid, currUid)) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        int size = robotUsers.size();
        for (int i = 0; i < size; i++) {
            // Ranks are 1-based positions, so ties still get distinct ranks: credits 30, 20, 20
            // become ranks 1, 2, 3.
            robotUsers.get(i).rank = i + 1;
        }
    }

    /**
     * Adds answerTotalTime to the credit of the first entry matching the current uid and leaves
     * every robot untouched.
     */
    public static void updateRobotUser(List<RobotUser> rankingEntityItemList, int answerTotalTime) {
        if (rankingEntityItemList == null || rankingEntityItemList.size() == 0) {
            return;
        }
        for (RobotUser robotUser : rankingEntityItemList) {
            if (TextUtils.equals(robotUser.uid, UserInfoCache.getInstance().getCurrUid())) {
                robotUser.credit += answerTotalTime;
                break;
            }

        }
    }
}
