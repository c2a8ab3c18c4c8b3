package com.cyvitec.tiku.lib.entity;

public class PageRes {
    /**
     * Example: skip 20 with psize 10 requests the third page of ten.
     */
    public int skip;//	偏移
    public int psize;//	页面大小
    public int classid;//	排行类型: 1月榜，2周榜，3日榜，4活跃榜
    public int total;//	题目总数
}
