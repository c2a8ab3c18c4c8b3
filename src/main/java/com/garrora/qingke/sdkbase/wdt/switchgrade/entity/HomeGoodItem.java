/*
 * A data holder for one grade entry. Its string fields start empty and its numbers start at 0. The
 * popup reads id, title and isbuy, and the header matches entries by id.
 */
package com.garrora.qingke.sdkbase.wdt.switchgrade.entity;

public class HomeGoodItem {
    public String id = "";
    public String grade = "";
    public String cid = "";
    public String book = "";
    public String title = "";
    public String intro = "";
    public String onpic = "";
    public String tdata = "";
    public String sale = "";
    public String months = "";
    public String price = "";
    public String mprice = "";
    public String state = "";
    public String sort = "";
    public String btime = "";
    public String etime = "";
    public long ctime;
    public long utime;
    /**年级是否已购买  大于0为已购买*/
    public int isbuy;
}
