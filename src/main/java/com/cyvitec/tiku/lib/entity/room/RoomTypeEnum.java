/*
 * Message types. text is the only constant, and the empty private constructor adds nothing to the
 * default.
 */
package com.cyvitec.tiku.lib.entity.room;

/**
 * 消息类型
 */

public enum RoomTypeEnum {
    text;

    private RoomTypeEnum() {
    }

}
