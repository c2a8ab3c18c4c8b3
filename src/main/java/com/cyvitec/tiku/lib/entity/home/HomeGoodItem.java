package com.cyvitec.tiku.lib.entity.home;

/**
 * 首页用户商品信息
 */

public class HomeGoodItem {


    /** 交易id */
    public String id = "";

    /** 年级id */
    public String grade = "";

    /** 商品id */
    public String cid = "";

    /** 课本id */
    public String book = "";

    /** 标题 */
    public String title = "";

    /** 简介 */
    public String intro = "";

    /** 封面图 */
    public String onpic = "";

    /** 目录id */
    public String tdata = "";

    /** 生效时长 */
    public String sale = "";

    /** 有效月份 */
    public String months = "";

    /** 商品价格 */
    public String price = "";

    /** 市场价格 */
    public String mprice = "";

    /** 当前状态 */
    public String state = "";

    /** 排序 */
    public String sort = "";

    /** 开始时间 */
    public String btime = "";

    /** 结束时间 */
    public String etime = "";

    public long ctime;

    public long utime;

    /** 是否已购买 */
    public int isbuy;

}
