package com.cyvitec.tiku.lib.entity.mine;

/**
 * total and prototal are ints, but stutotal is a string. Parse it before comparing with them.
 */
public class MineTaskEntity {

    /**
     * stutotal : 0
     * tid : 140
     * total : 2
     * prototal : 0
     * name : 笔记测试课
     */

    public String stutotal;
    public String tid;
    public String name;
    public int total;
    public int prototal;
}
