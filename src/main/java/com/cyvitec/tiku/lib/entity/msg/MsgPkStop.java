/*
 * Extends MsgPkStart, so it keeps the pkid, and adds an int state.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class MsgPkStop extends MsgPkStart {
    public int state;
}
