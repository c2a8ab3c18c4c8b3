/*
 * Groups two name strings with one goods record and one task record.
 */
package com.cyvitec.tiku.lib.entity.home.home;

public class HomeVideoCompRes {
    public String gname;
    public String tname;
    public HomeGoodEntity goods;
    public HomeTaskEntity task;
}
