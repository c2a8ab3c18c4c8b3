/*
 * Holds only a type string, without the data payload that WsMessage carries.
 */
package com.cyvitec.tiku.lib.entity.msg;

/**
 * 接收用户信息类型
 *
 */
public class MsgType {
    public String type;
}
