package com.cyvitec.tiku.lib.entity.home;

/**
 * overdue_time applies only when nonzero. is_operator is a string flag, "0" or "1".
 */
public class Obnads {

    /** 标题 */
    public String title;

    /** 副标题 */
    public String stitle;

    /** 广告图 */
    public String pic;

    /** 广告链接 */
    public String url;

    /** 广告类型 */
    public String type;

    /** 【定单过期倒计时非0时有效】 */
    public long overdue_time;

    public String days;

    /** 是否为运营广告【0-非运营广告 1-运营广告】 */
    public String is_operator;

}
