/*
 * Pairs a question id with a string of user ids, and nothing here parses that string.
 */
package com.cyvitec.tiku.lib.entity.room;

public class RoomAnswer {
    public String qid;
    public String uids;
}
