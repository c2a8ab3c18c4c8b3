/*
 * Game detail values: id and title, int counts, long btime, etime, times and lasttime, and overs
 * kept as a string.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameDetailInfo {
    public String id;
    public String title;
    public int users;
    public int qnums;
    public int scores;
    public long btime;
    public long etime;
    public String overs;
    public long times;
    public long lasttime;
}
