package com.garrora.qingke.sdkasr.nco.entity;

import java.io.Serializable;

/**
 * Serializable, so it can be put into a Bundle. times counts seconds.
 */
public class MinorLearnInfo implements Serializable{
    //视频book表的rawid
    public String rawid;
    //视频已看时间 秒
    public int times;
    //是否已完成：0，未完成（暂停属于未完成），1，完成整个视频；
    public int isfinish;
    //领取状态 0：未领取，1：已领取
    public int isreceive;
}
