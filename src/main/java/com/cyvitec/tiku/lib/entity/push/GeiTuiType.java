/*
 * Constant codes and keys: push type codes, a 1000-based series of local push codes, two message
 * tip levels, and string keys for intents and alarms.
 */
package com.cyvitec.tiku.lib.entity.push;

public interface GeiTuiType {

    int GEITUI_START_APP = 1;
    int GEITUI_URL = 4;
    int GEITUI_DIALOG = 5;

    int LOCAL_PUSH_REGISTER = 1000;
    /**
     * Chained from the register code, so this is 1001 and the next is 1002; 1003 is written
     * literally and must stay after them.
     */
    int LOCAL_PUSH_UNSTUDY = LOCAL_PUSH_REGISTER+1;
    int LOCAL_PUSH_3_DAYS = LOCAL_PUSH_UNSTUDY+1;
    int LOCAL_PUSH_7_DAYS = 1003;
    String LOCAL_PUSH_ALARM = "local_push_alarm";
    String LOCAL_PUSH_GID = "local_push_gid";
    String LOCAL_PUSH_SUB = "local_push_subject";

    // 替换域名
    int GEITUI_REPLACE_DOMAIN = 99;

    // 本地推送
    int GEITUI_LOCAL_PUSH = 100;
    // 消息分类
    int GEITUI_MSG_IGNORE_TIP = 0;//弱提示消息
    int GEITUI_MSG_FORCED_TIP = 1;
    String GEITUI_INTENT_KEY = "geitui";
    String GEITUI_INTENT_COLD_KEY = "geitui_clod";

    String PUSH_ALARM = "push_alarm";
}
