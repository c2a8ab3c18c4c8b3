package com.cyvitec.tiku.lib.entity.sku.punch;

import android.text.TextUtils;

/**
 * 打卡信息
 */
public class PunchHistoryItem {
    public String url;
    public String cday;
    public String isclock; // 本日是否打卡 1：是
    public String knofinish;    // 当课表剩余未完成课程
    public String clocktotal;    // 已打卡天数
    public String intro;

    /**
     * 本日是否打卡
     *
     * @return true 是。false 否
     */
    public boolean isClock() {
        // Null or any value other than "1" means not checked in, and a null value does not throw.
        return TextUtils.equals("1", isclock);
    }
}
