package com.garrora.qingke.sdkmod.com.ui.entity.target;

import java.util.List;

/**
 * wangxiaotid defaults to 0, which the note below reads as the permission button case.
 */
public class TeacherBean {

    public String intro;
    public String name;
    public String onpic;
    public String aname;//老师头像对应的 ： 学魔吧，xxx 飞刀 云课堂
    /**
     * 学员  存在就显示
     */
    public String num;
    /**
     * 浏览    存在就显示
     */
    public String tnum;

    /**
     * 标签
     */
    public List<String> tag;
    /**
     * 0:权限按钮，加积分，详情页网小课有权限按钮
     * 0以上：老师按钮，没加积分，跳转到老师页面
     * -1，0+   答疑按钮，答疑按钮
     */
    public int wangxiaotid;

}
