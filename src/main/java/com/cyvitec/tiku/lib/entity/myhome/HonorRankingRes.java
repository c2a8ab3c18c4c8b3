/*
 * Holds one page of ranking rows, plus a separate row in my.
 */
package com.cyvitec.tiku.lib.entity.myhome;

import java.util.List;

public class HonorRankingRes {
    public HonorRankingItem my;
    public int total;
    public int psize;
    public int skip;
    public List<HonorRankingItem> list;
}
