package com.garrora.qingke.sdkmod.com.ui.entity;

public class MapBottomInfo {

    /**
     * title : 右问右答，你一定不错过！
     * detail : 参与问答，有话要说
     * url : http://www.baidu.com/bottombarurl.html?p=39000&as=391710&c=786
     * buttoncolor : #FBAE14
     * button : 问答赢学习币
     * icon :
     * times : 4
     * highlight : {"text":"我们","color":"#11ACA4"}
     */

    public String title;
    public String detail;
    public String url;
    public String buttoncolor;
    public String button;
    public String icon;
    public int times;
    public HighLight highlight;
    /**
     * HighLight pairs a text run with a hex color string; both stay null unless set.
     */
    public static class HighLight {
        public String text;
        public String color;
    }



}
