/*
 * Wraps a message for a multi-type list: the constructor stores any int as type and getItemType
 * returns it; ITEM_NORMAL and ITEM_CAN_GET name 0 and 1.
 */
package com.cyvitec.tiku.lib.entity.message;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class MessageItem implements MultiItemEntity {
    public int type = 0;
    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_CAN_GET = 1;

    public UserMsgEntity data;

    public MessageItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
