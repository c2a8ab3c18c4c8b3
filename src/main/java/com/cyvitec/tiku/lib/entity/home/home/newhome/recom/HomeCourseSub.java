package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

public class HomeCourseSub {
    public int index;// 列表中第几项，从0开始：用于点赞处理
    public String id;// 课程id
    public String tid;// 老师id
    public String gid;// 组id
    public String title;// 标题
    public String ctitle;// 继续听课标题(换行)
    /**
     * unums is a string but cnums is an int here, unlike HomeCInfo where both are strings.
     */
    public String unums; //课程订阅人数
    public int cnums; //课程课节数量
    public String onpic;// 封面图
    public String intro;// 介绍
    public String views;// 浏览信息
    public String vurl;// 试看id
    public String url;// 推荐链接
    public String name;// 课程名字
    public String protocolurl;// 协议地址
    public int zero; // 是否0元课
}
