/*
 * One chat history row: the creation time, sender uid and group id as strings, an int type and the
 * message text.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AiLiveChatHistoryList {

    public String create_time;
    public String send_uid;
    public String groud_id;
    public int type;
    public String message;

    /**
     * Prints all five fields, with the strings single-quoted, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "AiLiveChatHistoryList{" +
                "create_time='" + create_time + '\'' +
                ", send_uid='" + send_uid + '\'' +
                ", groud_id='" + groud_id + '\'' +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
