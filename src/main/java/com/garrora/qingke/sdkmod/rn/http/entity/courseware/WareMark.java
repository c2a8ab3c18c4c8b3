/*
 * Holds one entry of a WareVideo mark list as public fields with no logic.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

public class WareMark {
    public int id;
    public String qid;
    public String bg;
    public int isdel;
    public int rawid;
    public int type;
    public String qids;
    public String vurlwrong;
    public String title;
    public int isgate;
    public int times;
    public int state;
    public String gurl;
    public int isplay;

    /**
     * isAlreadShow and autoIncreId start as false and 0 when nothing sets them.
     */
    public boolean isAlreadShow;
    public int autoIncreId;
}
