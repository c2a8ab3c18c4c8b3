package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

import com.cyvitec.tiku.lib.entity.Page;

public class HomeCInfo {
    public int type;// 课程类型
    public String id;// 课程id
    public String title;// 大标题
    public String nid;// 互动id
    public String tid;// 老师id
    public String gid;// 组id
    public String cid;
    public String ages;// 0岁
    public String cycle;// 119天
    public String stitle;// 小标题
    public String cnums;// 5章
    public String vurl;// 试看id
    public String intro;
    public String onpic;//500x350
    public String stime;
    public String url;//全路径地址
    /**
     * score and unlock are ints, while counts such as unums and cnums stay strings.
     */
    public int score;
    public int unlock; //-1未购买，0未支持，1已支持
    public String unums; //支持人数
    public String turl;
    public String tname; //老师名字
    /**
     * Paged, unlike HomeRecomInfo.users, which holds a total and a plain list.
     */
    public Page<HomeRecomUser> users;
    
    public int zero; // 是否0元课
}
