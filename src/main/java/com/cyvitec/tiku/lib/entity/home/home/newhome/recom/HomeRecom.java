/*
 * Deprecated recommendation block holding a type, text fields, one info record and a list of sub
 * entries.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

import java.util.List;

@Deprecated
public class HomeRecom {

    public int type; // 课程类型
    public String id;
    public String title;
    public String url;
    public HomeRecomInfo info;
    public List<HomeRecomSub> sub;

}
