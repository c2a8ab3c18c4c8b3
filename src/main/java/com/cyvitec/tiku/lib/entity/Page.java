/*
 * Generic page that holds a List of T, paging counts, a bottom string and a SensorsAPIInfo.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

/**
 * @description: <分页信息集合>
 */
public class Page<T> {
    public int skip;
    public int psize;
    public int classid;
    public int total;
    public List<T> list;
    public String bottom;
    public SensorsAPIInfo info;

}
