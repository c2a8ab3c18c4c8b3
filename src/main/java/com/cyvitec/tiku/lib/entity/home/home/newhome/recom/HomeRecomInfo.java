package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

public class HomeRecomInfo {
    public long times; // 客户端时间
    public String id;
    public String cid;
    public String ages;// 0岁
    public String cycle;// 119天
    public String stitle;// 小标题
    public String cnums;// 5章
    public String vurl;// 试看id
    public String intro;
    public String onpic;//500x350
    public String title;
    public String url;//全路径地址
    public String jurl; //客户端外部接口
    /**
     * A total plus a plain list here, not the paged form that HomeCInfo uses.
     */
    public HomeRecomUsers users;
    public int gtype;//1普通、2分类、3精品
    public String unums; //支持人数
}
