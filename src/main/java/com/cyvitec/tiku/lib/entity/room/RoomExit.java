/*
 * Three string identifiers, rid, muid and uid, carried when a user exits a room.
 */
package com.cyvitec.tiku.lib.entity.room;

public class RoomExit {
    public String rid;
    public String muid;
    public String uid;
}
