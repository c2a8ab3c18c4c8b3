/*
 * Opens Chinese snake pages from protocol parameters. launch reads the type entry and sends "1",
 * "3" and "4" to enterChineseSyncSnake and "5" to the online-school special topic. For any other
 * type it returns false, so the caller knows nothing was opened.
 */
package com.cyvitec.tiku.core.common.protocol.snakepage;

import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.router.RouterNavigation;

import java.util.Map;

public class ChineseSnakePageStarter implements SnakePageStarter {
    @Override
    public boolean launch(Map<String, String> map) {
        // getSafeString is given "0" as its fallback, and "0" matches no case below, so that type
        // yields false.
        String type = UiUtil.getSafeString(map.get(KEY_CORESE_TYPE),"0").toString();
        switch (type) {
            case "1":
            case "3":
            case "4":
                return enterChineseSyncSnake(map);
            case "5":
                return enterOnLineSchoolSpecialTopicSnake(map);
        }
        return false;
    }

    // 在线学校专题提升入口
    private boolean enterOnLineSchoolSpecialTopicSnake(Map<String, String> map) {
        String tid = map.get(KEY_TID);
        RouterNavigation.goOnLineSchoolSpecialTopicSnake(tid);
        return true;
    }

    private boolean enterChineseSyncSnake(Map<String, String> map) {
        String fType = UiUtil.getSafeString(map.get(KEY_F_TYPE),"0").toString();
        String tid = map.get(KEY_TID);
        String cid = map.get(KEY_CID);
        String gid = map.get(KEY_GID);
        // ftype "1" and "2" open the same sync snake with only tid, "5" also passes cid and gid,
        // and any other value returns false.
        switch (fType) {
            case "1":
                RouterNavigation.goChineseSyncSnake(tid);
                return true;
            case "2":
                RouterNavigation.goChineseSyncSnake(tid);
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
        return "1";
    }
}
