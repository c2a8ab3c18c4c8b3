package com.cyvitec.tiku.lib.entity.classes;

public class ClassesCamps {

    public String campsid;

    public String title;

    public String intro;

    //1-免费，0-收费
    public int isjoin;

    /**
     * Long型时间戳(秒)<br>
     * "times":剩余时间<br>
     * 对接弹框（领取体验课）时为试学天数<br>
     * 0 无倒计时<br>
     * 1 周截止时间
     */
    public long times;

    public String cycle;

    /**
     * 0 如果是付费需要弹框购买
     * 1 不弹框，不能进入课程
     * 大于1的事件戳：告诉客户到什么时候没过期,试学提醒告知
     * <p>
     * 只有打卡训练营isjoin 是1 isexpire才生效
     */
    public int isexpire;

    public String durl;

    public String stitle;

    /**
     * Parcelable, so it can be written to a Parcel with the camp.
     */
    public ClassesPlanProgress progress;
}
