package com.cyvitec.tiku.lib.newentity.pay.card.data;

/** 线下刷卡 课程
 */

public class OfflineCourseData {
    public String id;   //课程id
    public String name; //课程名称

    /**
     * Selection state; every new instance starts unchecked.
     */
    public boolean isChecked = false;

}
