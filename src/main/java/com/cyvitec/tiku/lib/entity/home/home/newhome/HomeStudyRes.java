/*
 * Bundles a HomeInfo, menu entries, older-package slides, columns, an unread count and one Obnads.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import com.cyvitec.tiku.lib.entity.home.Obnads;

import java.util.List;

public class HomeStudyRes {
    public HomeInfo info;
    public List<HomeMenu> menu;
    public List<com.cyvitec.tiku.lib.entity.home.home.HomeSlide> slide;
    public List<HomeRColumn> rcolumn;
    public int unread_msg_count;
    public Obnads obnads;
}
