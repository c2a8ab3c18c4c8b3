package com.cyvitec.tiku.lib.entity.classes.plan;

/**
 * The type codes are 1 to 4, a subset of those in ClassesPlanOtherawards.
 */
public class ClassesPlanDetailDayAwards {
    public int id;
    public int nums;
    public String pic;

    /* type 1代表金币 2代表道具 3 代表现金 4代表赏金  */
    public int type;
}
