/*
 * Declares the Presenter and View pair for a message center. List and attachment requests go to
 * the Presenter, and the View gets the list, a failure signal or the attachment text.
 */
package com.cyvitec.tiku.base.ui.contract.message;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.message.MessageItem;

import java.util.List;

public interface MessageCenterContract {

    interface Presenter {
        void getUserMessageList(int message_type);

        void getUserMessageAttach(String mid);
    }

    interface View extends BaseQkRyView {
        void onGetUserMessageAttach(String rs);

        void onGetUserMessageListSuccess(List<MessageItem> msgs);

        void onGetUserMessageListFailed();
    }
}
