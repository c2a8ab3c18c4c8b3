/*
 * Book volume record with ids, labels, chosen and is_power ints, and a private list of child
 * entries reached only through getSublist.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import java.util.ArrayList;
import java.util.List;

public class TeachingBookItem {
    public String cid;
    public String gid;
    public String edition;
    public String available;
    public String cateid;
    public String type; //显示时的大分类
    public String book;
    public String title; // 跟随 childtype 一起显示
    public String grade;
    private List<TeachingBookChildItem> sublist;
    public int chosen;// 该册是否选中
    public int is_power;

    public List<TeachingBookChildItem> getSublist() {
        // A null sublist yields a new empty list, so callers can iterate without a null check, but
        // items added to that empty list are not stored.
        return sublist == null ? new ArrayList<>() : sublist;
    }
}
