/*
 * Holds one course for a multi-type list: its prices, texts and images, plus nested lists of
 * recommended courses, free sections, camps, activity labels and tag entries. getItemType returns
 * itemType, which nothing here sets, so it reads 0 until a caller assigns it; pos is a second int
 * with the same default.
 */
package com.cyvitec.tiku.lib.entity.home.sync;

import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeCommCourse;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourseSub;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

import java.util.List;

public class HomeSyncCourse implements MultiItemEntity {

    /**
     * id : 35
     * title : lalal
     * intro : sakjdjskld
     * tips : 你充值我才能这么便宜卖给你
     * vurl :
     * price : 0.00
     * mprice : 200.00
     * tag : aklsjdlksjdksajd
     * activities : 进行中
     * onpic :
     * tag : 风驰电掣
     */
    public String ispin;
    public String pinprice;
    /**
     * Prices are kept as text, so any arithmetic must parse them first; the sample shows
     * two-decimal values such as 0.00.
     */
    public String price;
    public String id;
    public String title;
    public String intro;
    public String tip;
    public String vurl;
    public String mprice;
    //    标签
    public String tag;

    public String url;
    //    封面图
    public String onpic;

    public String des;

    //    推荐课程
    public List<HomeCommCourse> recommend;
    //    免费栏目
    public List<HomeCourseSub> freecourses;
    public List<TrainingItem> camps;
    //    进行中.待开始
    public List<String> activities;

    public int itemType;
    public int pos;
    //    满减信息
    public List<HomeFullPriceInfo> tags;

    //    折扣标签
    public List<String> discount_tags;


    @Override
    public int getItemType() {
        return itemType;
    }

}
