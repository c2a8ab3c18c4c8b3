/*
 * Describes one answered question for display and submission, reporting its view type through
 * getItemType so a multi-type list adapter can pick a layout.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;

public class AnswerItemW implements MultiItemEntity{
    public static final int ITEM_NORMAL = 1, ITEM_BTN = 2;
    /**
     * Transient, so Java serialization skips it; it starts as ITEM_NORMAL unless changed.
     */
    public transient int itemType = ITEM_NORMAL;

    public String qid;

    public String choice; // 用户的选择

    public String isright;

    public int times;

    public String answer;

    public int scores;

    public String qtype;// 试题类型

    public int qnum;

    public String extrInfo;

    public int qtime; // 答题时间
    public int credits;
    public AnswerItemW() {

    }

    /**
     * Sets only qid, times and choice; all other fields keep Java defaults of null or 0.
     */
    public AnswerItemW(String id, int times, String choice) {
        this.qid = id;
        this.choice=choice;
        this.times = times;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
