/*
 * Room settings sent as a chat room message. It adds shtid, title, question count and time to the
 * inherited message and extension fields.
 */
package com.cyvitec.tiku.lib.entity.room;

public class RoomSet extends ChatRoomMessageAll {
    public String shtid;
    public String title;
    public int qnums;
    public int qtimes;
}
