/*
 * Slide record with an id, numeric type, text, picture and link strings and an optional
 * TrainingItem; the five-argument constructor leaves type at 0 and camps and desc null.
 */
package com.cyvitec.tiku.lib.entity.home.home;

import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

public class HomeSlide {

    public String id;
    public int type; // 2：新闻资讯  3:课程
    public String title;
    public String pic;
    public TrainingItem camps;
    public String onpic;
    public String url;
    public String desc;
    
    public HomeSlide(){}

    public HomeSlide(String id, String title, String pic, String onpic, String url) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.onpic = onpic;
        this.url = url;
    }
}
