/*
 * Pairs one course info record with a list of course modules.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

import java.util.List;

public class HomeRecomRes {
    public HomeCInfo pinfo;
    public List<HomeCourse> list;
}
