package com.cyvitec.tiku.lib.entity.home;

/**
 * scores is text such as 1/1, not a number.
 */
public class Record {

    /** 试卷id */
    public String tid;

    /** 结果【如1\/1】 */
    public String scores;

    /** 答题记录id */
    public int id;

    /** 答题时间 */
    public long ctime;

    /** 答题次数 */
    public int times;

    /** 试卷地址 */
    public String url;

    /** 现在的状态 */
    public String content;
}
