/*
 * Room message carrying a question's identifiers, state, number, sum and scores together with an
 * answer item, but no sender extension.
 */
package com.cyvitec.tiku.lib.entity.room;

import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;

public class ChatRoomQuestionMessage extends RoomMsgImpl implements ChatRoomMessage {

    public String qid;
    public String pkid;
    public String state;
    public String qno;
    public int sum;
    public int scores;
    public AnswerItemW answer;

    /**
     * Always returns null, so code reading the extension through ChatRoomMessage must handle null
     * for this type.
     */
    @Override
    public ChatRoomMsgExtenstion getChatRoomMsgExtenstion() {
        return null;
    }
}
