/*
 * Adds nothing to RoomDetialInputPanel: the constructor passes the container and bottom action
 * layout straight to it.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.view.View;

import com.cyvitec.neteaseim.session.module.Container;

public class ChatRoomInputPanel extends RoomDetialInputPanel {

    public ChatRoomInputPanel(Container container, View actionPanelBottomLayout) {
        super(container, actionPanelBottomLayout);
    }

}
