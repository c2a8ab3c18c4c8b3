/*
 * Same three ids as GroupStart, plus an int state.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

public class GroupStop {
    public String rid;
    public String uid;
    public String pkid;
    public int state;
}
