/*
 * Row type for three list responses, with four string fields and three int fields.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class TeamClassesUserItem {
    public String uid;
    public String uname;
    public String onpic;
    public String gid;
    public int isremind;
    public int isinvite;
    public int progress;
}
