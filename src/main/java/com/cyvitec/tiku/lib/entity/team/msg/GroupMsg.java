/*
 * Room message that adds question, score and answer fields to what it inherits from RoomMsgImpl,
 * and serves as a ChatRoomMessage.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMsgExtenstion;
import com.cyvitec.tiku.lib.entity.room.RoomMsgImpl;

public class GroupMsg extends RoomMsgImpl implements ChatRoomMessage {
    public String pkid;
    public String state;
    public String qid;
    // 房间共多少题
    public int qnums;
    public int qtimes;
    public String qno;

    public int scores;
    public int sum;
    public AnswerItemW answer;

    @Override
    public ChatRoomMsgExtenstion getChatRoomMsgExtenstion() {
        // Returns null, so callers asking this message type for an extension always get none and
        // must handle null.
        return null;
    }
}
