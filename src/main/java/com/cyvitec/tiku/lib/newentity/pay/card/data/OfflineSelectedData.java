/*
 * A flat record of the ids and names along one chosen path.
 */
package com.cyvitec.tiku.lib.newentity.pay.card.data;

/**
 * 线下刷卡 选择的老师-科目-课程 的结果记录
 */

public class OfflineSelectedData {

    public String tId;
    public String tName;

    public String sId;
    public String sName;
    public String cId;
    public String cName;
    public String id;   //课程id
    public String name; //课程名称

    /**
     * Joins the subject and course names with a hyphen, so "Math" and "Unit 1" give "Math-Unit 1";
     * a null part prints as "null".
     */
    public String getName() {
        return sName + "-" + cName;
    }
}
