/*
 * List row wrapper that implements MultiItemEntity. getItemType returns the itemType set when the
 * row is built, and each constructor fills only the payload field that matches its argument
 * (title, course, weekFree or mRecom), leaving the others null.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

import java.util.List;

public class HomeRecomModel implements MultiItemEntity {
    public int itemType;
    public HomeCourseTitle title;
    public HomeCourseSub course;
    public List<HomeCourseSub> weekFree;
    public HomeCInfo mRecom;
    
    /**
     * itemType stays 0 here until it is assigned directly.
     */
    public HomeRecomModel() {
    }
    
    public HomeRecomModel(int type) {
        itemType = type;
    }
    
    public HomeRecomModel(int type, HomeCourseTitle title) {
        itemType = type;
        this.title = title;
    }
    
    public HomeRecomModel(int type, HomeCourseSub sub) {
        itemType = type;
        course = sub;
    }
    
    public HomeRecomModel(int type, List<HomeCourseSub> weekFree) {
        itemType = type;
        this.weekFree = weekFree;
    }
    
    public HomeRecomModel(int type, HomeCInfo info) {
        itemType = type;
        mRecom = info;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
