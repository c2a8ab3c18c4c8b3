/*
 * Same shape as RoomAnswer, a question id with its user ids string, and it fills RoomInit's answer
 * list.
 */
package com.cyvitec.tiku.lib.entity.room;

public class RoomInitAnswer {
    public String qid;
    public String uids;
}
