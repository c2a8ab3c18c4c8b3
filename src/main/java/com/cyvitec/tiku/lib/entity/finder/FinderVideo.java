/*
 * One video group whose entries sit in vlist as FinderVideoList items; ctime and utime are strings
 * here, unlike the int fields of FinderCateList.
 */
package com.cyvitec.tiku.lib.entity.finder;

import java.util.List;

public class FinderVideo {
    public String id;
    public String name;
    public String cccategory;
    public String intro;
    public int playnum;
    public int total;
    public int state;
    public int sort;
    public String ctime;
    public String utime;
    public List<FinderVideoList> vlist;
}
