/*
 * One category row: string ids and names plus int ctime, utime, sort and state values.
 */
package com.cyvitec.tiku.lib.entity.finder;

public class FinderCateList {
    public String id;
    public String name;
    public String cccategory;
    public String seriesid;
    public int ctime;
    public int utime;
    public int sort;
    public int state;
}
