package com.garrora.qingke.sdkbas.bse.entity;

import java.util.List;

/**
 * Pairs an int total with a list of elements of type T.
 */
public class Page<T> {

    public int total;
    public List<T> list;
}
