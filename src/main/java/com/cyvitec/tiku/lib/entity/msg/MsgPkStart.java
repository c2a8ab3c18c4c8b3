/*
 * Adds an int pkid to the fields common to every CommMsg payload.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class MsgPkStart extends CommMsg {
    public int pkid;
}
