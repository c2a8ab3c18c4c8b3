package com.cyvitec.tiku.lib.entity;

public class BncDetail {
    public String cid;//课程id
    /**
     * Times are kept as unparsed strings; callers convert them as needed.
     */
    public String btime;//得开始时间
    public String etime;//得失结束时间
    public String title;//课程title
}
