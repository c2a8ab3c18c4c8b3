/*
 * Opens math snake pages from protocol parameters. launch maps type "1" to the basic entry, "2" to
 * the special topic, and "3", "6", "7" and "10" to the sync entry. The helpers then choose a
 * RouterNavigation call by ftype and return false for any value they don't list.
 */
package com.cyvitec.tiku.core.common.protocol.snakepage;

import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.router.RouterNavigation;

import java.util.Map;

public class MathSnakePageStarter implements SnakePageStarter {
    @Override
    public boolean launch(Map<String, String> map) {
        String type = UiUtil.getSafeString(map.get(KEY_CORESE_TYPE),"0").toString();
        switch (type) {
            case "1": // 基础课程
                return enterMathBasicSnake(map);
            case "2": // 专题提升
                return enterSpecialTopicSnake(map);
            case "3": //同步提升
            case "6":
            case "7":
            case "10":
                return enterMathSyncSnake(map);
        }
        return false;
    }

    // 启动数学同步提升入口
    private boolean enterMathSyncSnake(Map<String, String> map) {
        String fType = UiUtil.getSafeString(map.get(KEY_F_TYPE),"0").toString();
        String tid = map.get(KEY_TID);
        String cid = map.get(KEY_CID);
        String gid = map.get(KEY_GID);
        String grade = map.get(KEY_GRADE);
        // ftype "1" and "2" open the same midterm/unit-test snake, with the flag false and true.
        // The AI interaction snake is "6" here, not "5" as in the Chinese and English starters.
        // Only "0" uses grade.
        switch (fType) {
            case "0": // 同步蛇
                RouterNavigation.goMathSyncSnake(tid, grade);
                return true;
            case "1": // 中段考/单元测试蛇
                RouterNavigation.goMathMidtermAndUnitTestSnake(tid, false);
                return true;
            case "2":
                RouterNavigation.goMathMidtermAndUnitTestSnake(tid, true);
                return true;
            case "6":
                // AI互动蛇入口
                RouterNavigation.goAIInteractionSnake(tid, cid, gid);
                return true;
        }
        return false;
    }

    // 启动数学专题提升入口
    private boolean enterSpecialTopicSnake(Map<String, String> map) {
        // ftype is not read here, so this entry always navigates and returns true; tid is null
        // when the map has no tid entry.
        String tid = map.get(KEY_TID);
        RouterNavigation.goMathSpecialTopicSnake(tid);
        return true;
    }

    // 启动数学基础课程入口
    private boolean enterMathBasicSnake(Map<String, String> map) {
        String fType = UiUtil.getSafeString(map.get(KEY_F_TYPE),"0").toString();
        String grade = map.get(KEY_GRADE);
        String tid = map.get(KEY_TID);
        String cid = map.get(KEY_CID);
        String gid = map.get(KEY_GID);
        // Same cases as enterMathSyncSnake, except that "0" opens the basic snake with tid and
        // grade.
        switch (fType) {
            case "0": // 基础蛇
                RouterNavigation.goMathBasicSnake(tid, grade);
                return true;
            case "1": // 中段考/单元测试蛇
                RouterNavigation.goMathMidtermAndUnitTestSnake(tid, false);
                return true;
            case "2":
                RouterNavigation.goMathMidtermAndUnitTestSnake(tid, true);
                return true;
            case "6":
                // AI互动蛇入口
                RouterNavigation.goAIInteractionSnake(tid, cid, gid);
                return true;
        }
        return false;
    }

    @Override
    public String getCid() {
        return "2";
    }
}
