package com.cyvitec.tiku.lib.entity;

public class AchivPropsEntity {
    public String id;
    public String propid;
    public String icon;
    public String type;
    public String name;
    /**
     * state is the string "0" or "1", not an int.
     */
    public String state;//0 no available,1 is available
    public long ctime;//创建成就功能的某道具时间
    public long utime;//某道具被佩戴的时间
}
