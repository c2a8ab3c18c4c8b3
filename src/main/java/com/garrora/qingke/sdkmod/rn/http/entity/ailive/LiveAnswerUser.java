package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

/**
 * AI直播间用户信息
 */
public class LiveAnswerUser {

    public String onpic; // 头像
    public String uname; // 昵称
    public String uid;
    /**
     * rank and credit are Strings here but ints in LiveSettlementRankingInfo.
     */
    public String rank; // 排名
    public String credit; // 积分
}
