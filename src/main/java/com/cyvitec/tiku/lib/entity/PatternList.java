/*
 * Generic list of T with psize, total and a long lastupdatetime.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class PatternList<T> {
    public int psize;
    public int total;
    public List<T> list;
    public long lastupdatetime;
}
