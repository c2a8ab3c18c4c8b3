package com.cyvitec.tiku.lib.entity.homeclass;

/**
 * Share payload. pic and surl may arrive empty, as the sample shows.
 */
public class HomeCampShareInfo {

    /**
     * title : 人气超旺班会课
     * intro : 老师分析只要行动市面上，是蒂萨鼎折覆没，地方我都是通过一百四十多字过去，地方坏时闺蜜的时候过去侧带薪公司登记。很多时候东东坏哦我
     * pic :
     * surl :
     */


    public String title;
    public String intro;
    public String pic;
    public String surl;

}
