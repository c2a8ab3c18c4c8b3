package com.cyvitec.tiku.lib.entity.team.msg;

/**
 * 房主设置 题数 和 时间
 */
public class GroupSet {
    public String rid;
    public String uid;
    /**
     * Both are plain ints, so a value that is never set reads as 0.
     */
    public int qtimes;
    public int qnums;
}
