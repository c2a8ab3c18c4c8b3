/*
 * Generic envelope that pairs a type string with a payload of type T, so one wrapper shape can
 * carry different payloads.
 */
package com.cyvitec.tiku.lib.entity.room;

public class MessageWrap<T> {
    public String type;
    public T data;
}
