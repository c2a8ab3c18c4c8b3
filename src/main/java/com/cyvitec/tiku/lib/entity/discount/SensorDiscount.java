/*
 * Bundles a DisCount and a CoinShareList with the flags, ids, timestamp and record counts kept
 * alongside them; all fields are public and have no behaviour around them.
 */
package com.cyvitec.tiku.lib.entity.discount;

import com.cyvitec.tiku.lib.entity.studycoin.CoinShareList;

public class SensorDiscount {
    public DisCount disCount;
    public boolean autoPopDialogIsShow;//针对一个班级2个版本只弹一次
    public CoinShareList coinShare;
    public long showDialogMills;
    public boolean isFristRefreshSuc = true;//默认true可一次，设为false后不会再被设回去
    public int isbuy;//1已购买 注册组3后
    public String tid;
    public int curStudyRec;//注册组3，首次进入专属学习记录数
    public int firEntStudyRec;//注册组3，首次进入学习记录数
}
