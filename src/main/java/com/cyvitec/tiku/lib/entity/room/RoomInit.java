/*
 * Initial room state: title, shtid, the qtimes and qnums settings, muid and pkid, plus lists of
 * per-question answers and online users.
 */
package com.cyvitec.tiku.lib.entity.room;

import java.util.List;

public class RoomInit {
    public String title;
    public String shtid;
    public int qtimes;
    public int qnums;
    public String muid;
    public String pkid;
    public List<RoomInitAnswer> answer;
    public List<RoomOnlineUser> users;
}
