package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;

/**
 * A study room's round being answered: the others' answers as they come, the hand-in's result,
 * and the room's connection ending.
 */
public interface RoomQuestionView {
    void receiveSubMsg(ChatRoomQuestionMessage message);

    void onSubmitAnswers(Result result);

    void onSubmitAnswersFailed();

    void socketDisConn();
}
