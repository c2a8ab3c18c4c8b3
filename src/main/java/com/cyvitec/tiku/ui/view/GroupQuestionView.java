package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * Answering a group quiz: the other members' answers as they come, the paper handed in (state 0
 * refused, 1 handed in, 2 everyone has), a hand-in to try again, and the quiz closed.
 */
public interface GroupQuestionView extends LoadingView {
    void onSubmitResult(Result result);

    void onGroupSubReceived(GroupSub result);

    void retrySubmit();

    void onClose();
}
