package com.cyvitec.tiku.lib.entity.sku.punch;

import java.util.List;

/**
 * Check-in history for one period. Counts such as clocktotal and repairnum are strings, while
 * flags such as speak use the int 100.
 */
public class PunchHistoryRes {
    public String clockid;
    public int period;
    public int speaktotal;
    public String clockname;
    public String gid;
    public String actdate;
    public String clocktotal; // 已打卡总天数
    public String repairnum; // 补卡数量
    public String goodsname;
    public String qrcode;   // 二维码（不能生成二维码）
    public int speak;   // 是否可申请通知 值为100可申请
    public int todayclock;   // 是否当前参加了本次打卡
    public List<PunchHistoryItem> list;
    public int distend; // 本期打卡是否结束  1：是
    public int ptemplate; // 0：动画沙盘形式  1：模型搭建形式  2:青鸾展翅形式 3:群组轮次 4:权益类
}
