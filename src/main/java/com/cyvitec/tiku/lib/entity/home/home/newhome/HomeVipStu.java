/*
 * Holds a show flag, picture and link strings, and a millisecond expiry timestamp.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class HomeVipStu {

    public boolean is_show;
    public String pic;
    public String url;
    //到期时间(UNIX时间戳,毫秒)
    public long overdue_time;

}
