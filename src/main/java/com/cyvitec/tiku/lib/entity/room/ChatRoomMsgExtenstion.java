/*
 * Plain holder for a message sender's avatar, nickname and free-form extension map.
 */
package com.cyvitec.tiku.lib.entity.room;

import java.util.Map;

public class ChatRoomMsgExtenstion {
    public String avatar;
    public String nick;
    public Map<String, Object> senderExtension;
}
