/*
 * Reward data for one punch-in period: identifiers and names for the period, plus a list of Gift
 * entries. Each Gift keeps its values as strings, except awardtype, where 1 marks an entry whose
 * claimed state is shown on its own.
 */
package com.cyvitec.tiku.lib.entity.sku.punch;

import java.util.List;

/**
 * 本期打卡奖励
 */
public class PunchAwards {
    public String gid;
    public String actype;
    public String clockid;
    public String period;
    public String clockname;
    public String goodsname;
    public String sendword;
    public List<Gift> list;

    public static class Gift {
        public String id;
        public String actid;
        public String srcid;
        public String title;
        public String anum;
        public String pic;
        public String score;
        public String state;
        public String progress;
        public String type;
        public String sort;
        public String stype;
        public String proid;
        public String ctime;
        public String utime;
        // 当前条已领取状态单独显示  1：是
        public int awardtype;
        public String intro;
    }
}
