/*
 * Holds one like entry: user, title, time, uid and picture as strings, an integer type, and a
 * playingAnimation flag.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class GameLikeItem {

    /**
     * uname : 1
     * title : 1
     * islike : 1
     * ctime : 1
     * uid : 1
     * type : 0
     */

    public String uname;
    public String title;
    public String islike;
    public String ctime;
    public String uid;
    public String onpic;
    public int type;
    /**
     * Starts false; it is not among the keys in the sample above.
     */
    public boolean playingAnimation;
}
