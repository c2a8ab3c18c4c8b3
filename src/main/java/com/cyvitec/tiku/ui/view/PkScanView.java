package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * One question at a time of a finished PK, with the error report.
 */
public interface PkScanView extends LoadingView {
    void onReportAccepted();

    void onReportFailed();

    /**
     * The study room the user came from has started its questions.
     */
    void onChatRoomMessage(ChatRoomQuestionMessage message);
}
