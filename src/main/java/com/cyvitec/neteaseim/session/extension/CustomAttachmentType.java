/*
 * Type codes written under "type" by packData and matched by the switch in
 * CustomAttachParser.parse.
 */
package com.cyvitec.neteaseim.session.extension;

/**
 * 自定义消息通知的类型
 */
public interface CustomAttachmentType {
    int IM_PK = 100;
    int COMPLETE_INFO = 1000;
    int TEAM_NOTE = 1001;
    int TEAM_NOTE_REPLY = 1002;
    int TEAM_PROFILE_INFO = 1003;
    int INVAITE_USER = 1004;
    int TEAM_QUESTION_RANK = 1006;
}
