package com.cyvitec.tiku.lib.entity.room;

/**
 * Title and id of one selectable topic.
 */
public class RoomTopic {
    public String title;
    public int id;
}
