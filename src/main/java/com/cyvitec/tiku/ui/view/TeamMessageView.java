/*
 * Callbacks for a group's chat screen, fed from two sources. The IM service supplies the Team,
 * incoming IMMessages, receipts and the connection. The group quiz supplies one method for each
 * quiz message type, GroupAdd through GroupSub, plus the quiz's questions and its stop.
 */
package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.lib.entity.team.msg.GroupAdd;
import com.cyvitec.tiku.lib.entity.team.msg.GroupDel;
import com.cyvitec.tiku.lib.entity.team.msg.GroupFail;
import com.cyvitec.tiku.lib.entity.team.msg.GroupInit;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSet;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStart;
import com.cyvitec.tiku.lib.entity.team.msg.GroupStop;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.ui.contract.LoadingView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * A group's chat: the group and its messages from the IM service, and a group quiz over the
 * quiz connection (members joining and leaving, its settings, start, answers and end).
 */
public interface TeamMessageView extends LoadingView {
    void onQuestionStop();

    void onTeamUpdated(Team team);

    void onQuestionsReceived(QuestionsW questions);

    void onTeamDetail(TeamDetail teamDetail);

    void onGroupAdd(GroupAdd groupAdd);

    void onGroupDel(GroupDel groupDel);

    void onGroupFail(GroupFail groupFail);

    /**
     * GroupInit, GroupSet, GroupStart and GroupStop follow a quiz's course; GroupSub carries a
     * member's answers.
     */
    void onGroupInit(GroupInit groupInit);

    void onGroupSet(GroupSet groupSet);

    void onGroupStart(GroupStart groupStart);

    void onGroupStop(GroupStop groupStop);

    void onGroupSub(GroupSub groupSub);

    void onIncomingMessages(List<IMMessage> messages);

    /**
     * Shows or hides the unread marker.
     */
    void setUnreadVisible(boolean visible);

    /**
     * Paired with onReceiveReceipt: one reports a sent receipt, the other a received one.
     */
    void onSendReceipt();

    void onReceiveReceipt();

    void onJoinQuiz();

    void onRequestStart();

    void onImConnected();

    void onLoadFinished();

    void onEmptyCallback();

    /**
     * This is the only method in the interface that returns a value, a boolean the caller gets
     * back after sending msg.
     */
    boolean sendMessage(IMMessage msg);
}
