/*
 * Shared codes for the live AI course: error codes, Handler message codes for socket events,
 * message type codes for room, chat, gift, PK and question events, chat and gift ban commands, IM
 * action strings, JSON key names, chat and mark types, and two live-mode type strings.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

public class LiveConstant {
    public static final int ERROR_CODE_SERVER_ERROR = 500;
    public static final int ERROR_CODE_AUTH_FAILED = 404;
    public static final int ERROR_CODE_LACK_PARAM = 400;
    /**
     * These share the values 111 and 112 with MSG_SHOW and MSG_HIDE in LiveAICourseViewHelper, so
     * one Handler cannot tell them apart.
     */
    public static final int SOCKET_NEW_MSG = 111;
    public static final int SOCKET_RECONNECT = 112;
    public static final int MSG_ENTER_ROOM = 1;
    public static final int MSG_EXIT_ROOM = 2;
    public static final int MSG_ROOM_INFO = 3;
    public static final int MSG_CHAT = 4;
    public static final int MSG_GIFT = 5;
    public static final int MSG_ANSWER_QUESTION = 6;
    public static final int MSG_BULLET_SCREEN = 8;
    public static final int MSG_PK_START = 9;
    public static final int MSG_PK_GROUPING = 10;
    public static final int MSG_PK_ANSWER = 11;
    public static final int MSG_SYNC_TIME = 12;
    public static final int MSG_PK_CHANGE_QUESTION = 13;
    public static final int MSG_PK_ANSWER_FINISH = 14;
    public static final int MSG_PK_READY = 15;

    public static final int MSG_RN_START_TIMING = 16;
    public static final int MSG_RN_QUESTION_SUBMIT = 17;
    public static final int MSG_RN_QUESTION_ACCURACY = 19;

    /**
     * The ban and unban commands sit in the 1202 to 1207 range, well apart from the small message
     * codes above.
     */
    public static final int MSG_ALL_CHAT_PROHIBIT = 1202;//全员禁言
    public static final int MSG_ALL_CHAT_PROHIBIT_SLEF = 1203;//个人禁言
    public static final int MSG_ALL_GIFT_PROHIBIT = 1204;//全员禁投执
    public static final int MSG_ALL_CHAT_OPEN = 1205;//全员恢复发言
    public static final int MSG_ALL_CHAT_LIFT = 1206;//个人恢复发言
    public static final int MSG_ALL_GIFT_LIFT = 1207;//全员恢复发投执
    /**
     * The action values that SocketMessageUtil.createMessageEntity accepts and includes in the
     * signed text.
     */
    public static final String IM_ACTION_SEND = "send";
    public static final String IM_ACTION_LOGIN = "login";
    public static final String IM_ACTION_LOGOUT = "logout";
    /**
     * JSON key strings for the fields of message content.
     */
    public static final String JSON_CMD_ID = "cmdID";
    public static final String JSON_TIME = "time";
    public static final String JSON_RECEIVER_ID = "receiverID";
    public static final String JSON_BODY = "body";
    public static final String JSON_BODY_TYPE = "bodyType";
    public static final int CHAT_TYPE_NORMAL = 0;
    public static final int CHAT_TYPE_TEACHER = 1;
    public static final int CHAT_TYPE_SELF = 222;
    public static final int CHAT_TYPE_SYSTEM = 999;
    public static final int MARK_TYPE_NORMAL = 0;
    public static final int MARK_NORMAL_QUESTION = 1;//普通答题
    public static final int MARK_SUB_VIDEO = 2;//子-老师视频
    public static final int MARK_SUB_VIDEO_QUESTION = 3;//子-问答视频
    public static final int MARK_SUPER_CHALLENGE = 4;//超级擂台
    /**
     * Equals MARK_SUB_VIDEO_QUESTION (3), so a switch on a mark type cannot list both as separate
     * cases.
     */
    public static final int MARK_REST_TIME = 3;// 休息时间
    public static final int MARK_KNOCK_NUM = 5; //倒计时点
    public static final int MSG_ERR_GROUP_UNLOGIN = 4009; //登出
    public static final int ERROR_MULTI_TERMINAL_DEVICE = 20; // 多端登录
    public static final String RN_TYPE_CHALLENGE = "superRing";  // 个人回放
    public static final String RN_TYPE_NORMAL_QUESTION = "aiPseudoLive";//伪直播

}
