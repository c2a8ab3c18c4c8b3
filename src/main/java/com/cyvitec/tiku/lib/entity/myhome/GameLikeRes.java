/*
 * Holds one page of like entries together with its skip, total and psize numbers.
 */
package com.cyvitec.tiku.lib.entity.myhome;

import java.util.List;

public class GameLikeRes {

    /**
     * skip : 0
     * total : 1
     * psize : 10
     */

    public int skip;
    public int total;
    public int psize;
    public List<GameLikeItem> list;

}
