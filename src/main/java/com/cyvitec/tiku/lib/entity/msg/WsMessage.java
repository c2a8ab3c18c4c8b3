/*
 * Generic envelope that pairs a type string with a data payload whose class must extend CommMsg.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class WsMessage<T extends CommMsg> {
    public T data;
    public String type;// 消息类型
}
