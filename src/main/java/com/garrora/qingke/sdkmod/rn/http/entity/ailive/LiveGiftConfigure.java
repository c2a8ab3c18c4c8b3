package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

/**
 * AI直播间充送礼物配置
 */
public class LiveGiftConfigure {

    public int id;
    public String title;
    public String pic; // 道具图片
    public String lottieid; // lottie id
    public int exnums; // 兑换所需积分
    public int extype; // 是否扣除用户积分（大于0因为支持积分扣除，0为不扣除积分）
}
