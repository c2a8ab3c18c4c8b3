/*
 * Holds one page of MapMenuCard items with total, psize and skip counts.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class MapMenuTaskCards {
    public List<MapMenuCard> list;

    public int total;
    public int psize;
    public int skip;
}
