package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;

/**
 * The questions of a study room's round with their analysis, while the room goes on.
 */
public interface RoomQuestionDetailView {
    void onGetPager(QuestionsW questions);

    void onStartMsg(ChatRoomQuestionMessage message);

    void socketDisConn();
}
