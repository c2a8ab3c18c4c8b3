/*
 * Callbacks from a study room's presenter. They cover the room's socket starting, connecting and
 * dropping, members entering and leaving, chat, a change of roomer, saved settings, and each round
 * from paper through start, answers, stop and result.
 */
package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.answer.CommitRes;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.RoomInitAnswer;
import com.cyvitec.tiku.lib.entity.room.RoomOnlineUser;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * A study room: its connection, the members coming and going, the chat, the roomer, the room's
 * settings, and each round's paper, answers and result.
 */
public interface RoomView extends LoadingView {
    void startConnWebSocket();

    void conWeSocketSuccess();

    void scoketDisConn();

    void roomFail(String msg);

    void enterRoomPerson(RoomOnlineUser person);

    void exitRoomPerson(String uid);

    /**
     * Both ids arrive together, so the screen can compare the signed-in user with the roomer.
     */
    void switchRoomer(String loginUid, String roomerUid);

    /**
     * The saved settings: chapter id, number of questions, minutes and title.
     */
    void roomSetSuccess(String chapterId, int nums, int minutes, String title);

    /**
     * The answers already given in the round identified by pkId.
     */
    void roomInitAnswers(List<RoomInitAnswer> initAnswers, String pkId);

    void onInChatMsg(ChatRoomMessage msg);

    /**
     * False means the paper could not be generated.
     */
    void generatePaperIsSuccess(boolean isSucc);

    void onStartMsg(ChatRoomQuestionMessage msg);

    void onSubMsg(ChatRoomQuestionMessage msg);

    void onStopMsg(ChatRoomQuestionMessage msg);

    void onGetPager(QuestionsW questions);

    /**
     * This is the failing counterpart of onGetPager.
     */
    void onGetPaperFailed();

    void onGetResult(CommitRes result);
}
