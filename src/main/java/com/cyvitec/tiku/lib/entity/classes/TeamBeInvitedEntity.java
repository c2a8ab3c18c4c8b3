/*
 * Row of four int fields and three string fields; TeamBeInvitedRes lists these.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class TeamBeInvitedEntity {
    public int id;
    public int uid;
    public String onpic;
    public String uname;
    public int groupid;
    public int isinvite;
    public String content;

}
