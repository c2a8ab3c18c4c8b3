package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.RoomSetList;

/**
 * A study room's settings: the topics and time / question counts to choose from, the saving of a
 * choice, and the room's round starting or its connection ending meanwhile.
 */
public interface RoomSetView {
    void getDataStart();

    void getDataSuccess(RoomSetList setList);

    void getDataFail();

    void saveSetIsSuccess(boolean isSuccess);

    void onStartMsg(ChatRoomQuestionMessage message);

    void scoketDisConn();
}
