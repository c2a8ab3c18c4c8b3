package com.cyvitec.tiku.lib.entity.room;

import java.util.List;

/**
 * Options for setting up a room: a topic list and a list of count and time choices.
 */
public class RoomSetList {
    public List<RoomTopic> list;
    public List<RoomTimeNum> room;
}
