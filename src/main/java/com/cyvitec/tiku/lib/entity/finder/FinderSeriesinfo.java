/*
 * Describes one series with string id, name, cccategory, pic and intro, plus int counters, state,
 * times and sort.
 */
package com.cyvitec.tiku.lib.entity.finder;

public class FinderSeriesinfo {
    public String id;
    public String name;
    public String cccategory;
    public String pic;
    public String intro;
    public int playnum;
    public int total;
     public int state;
     public int ctime;
     public int utime;
      public int sort;
}
