/*
 * Holds a total count and a list of users; nothing here ties total to the list's size.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

import java.util.List;

public class HomeRecomUsers {
    public int total;
    public List<HomeRecomUser> list;
}
