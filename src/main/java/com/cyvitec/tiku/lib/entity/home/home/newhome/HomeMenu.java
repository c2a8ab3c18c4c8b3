/*
 * Menu entry record; besides text and link strings it carries an int live code and an is_new
 * string.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class HomeMenu {
    public String id;
    public String title;
    public String onpic;
    public String url;
    public String cid;
    public String edition;
    public int live;// 按钮类型 0普通、1开课中、2直播中
    public String is_new;
}
