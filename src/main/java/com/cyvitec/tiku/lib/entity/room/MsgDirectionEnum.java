/*
 * Message direction with a stable int code, where Out is 0 and In is 1. Lookup by code falls back
 * to Out.
 */
package com.cyvitec.tiku.lib.entity.room;

/**
 * 消息方向
 */
public enum MsgDirectionEnum {
    Out(0), // 发送
    In(1); // 接收

    private int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Scans the constants in order. Any code other than 0 or 1, for example 5, yields Out rather
     * than null or an exception.
     */
    public static MsgDirectionEnum directionOfValue(int value) {
        for (MsgDirectionEnum dir : MsgDirectionEnum.values()) {
            if (dir.getValue() == value) {
                return dir;
            }
        }

        return Out;
    }
}
