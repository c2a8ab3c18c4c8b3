/*
 * Opens English snake pages from protocol parameters. launch picks a branch by type, and each
 * helper then picks a route by ftype. A helper returns true once it chooses a RouterNavigation
 * call and false when a value matches no case. getCid returns "3", the code
 * SnakePageStarterFactory maps to this class.
 */
package com.cyvitec.tiku.core.common.protocol.snakepage;

import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.router.RouterNavigation;

import java.util.Map;

public class EnglishSnakePageStarter implements SnakePageStarter {
    @Override
    public boolean launch(Map<String, String> map) {
        String type = UiUtil.getSafeString(map.get(KEY_CORESE_TYPE),"0").toString();
        // Types "3" and "10" share the sync entry. Type "5" reuses the online-school route that
        // the Chinese starter uses for its own type "5".
        switch (type) {
            case "3": //单元提升
            case "10": //同步提升
                return enterEnglishSyncSnake(map);
            case "2": //专题提升
                return enterEnglishSpecialTopicSnake(map);
            case "5": //在线学校
                return enterOnLineSchoolSnake(map);
        }
        return false;
    }

    // 在线学校课程入口
    private boolean enterOnLineSchoolSnake(Map<String, String> map) {
        String tid = map.get(KEY_TID);
        RouterNavigation.goOnLineSchoolSpecialTopicSnake(tid);
        return true;
    }

    // 启动英语专题提升入口
    private boolean enterEnglishSpecialTopicSnake(Map<String, String> map) {
        String fType = UiUtil.getSafeString(map.get(KEY_F_TYPE),"0").toString();
        String tid = map.get(KEY_TID);
        String cid = map.get(KEY_CID);
        String gid = map.get(KEY_GID);
        // Here "0" is a real case, so an ftype of "0" opens the special-topic snake with tid and
        // gid instead of returning false.
        switch (fType) {
            case "0": // 英语专题提升蛇
                RouterNavigation.goEnglishSpecialTopicSnake(tid, gid);
                return true;
            case "1": // 单元蛇
                RouterNavigation.goEnglishUnitSnake(tid);
                return true;
            case "5":
                // AI互动蛇入口
                String cType = UiUtil.getSafeString(map.get(KEY_C_TYPE),"0").toString();
                // ctype "0" opens the AI interaction snake and "1" opens the word snake; for any
                // other ctype nothing is opened, but case "5" still returns true.
                if(cType.equals("0")) {
                    RouterNavigation.goAIInteractionSnake(tid, cid, gid);
                } else if(cType.equals("1")) { //单词蛇
                    RouterNavigation.goEnglishWordSnake(tid, cid, gid);
                }
                return true;
        }
        return false;
    }

    // 启动英语同步提升入口
    private boolean enterEnglishSyncSnake(Map<String, String> map) {
        String fType = UiUtil.getSafeString(map.get(KEY_F_TYPE),"0").toString();
        String tid = map.get(KEY_TID);
        String cid = map.get(KEY_CID);
        String gid = map.get(KEY_GID);
        // The unit snake "1" and the AI snake "5" mirror the special-topic switch. Only "0"
        // differs: it opens the sync snake with tid alone.
        switch (fType) {
            case "0": // 同步蛇
                RouterNavigation.goEnglishSyncSnake(tid);
                return true;
            case "1": // 单元蛇
                RouterNavigation.goEnglishUnitSnake(tid);
                return true;
            case "5":
                // AI互动蛇入口
                RouterNavigation.goAIInteractionSnake(tid, cid, gid);
                return true;
        }
        return false;
    }

    @Override
    public String getCid() {
        return "3";
    }
}
