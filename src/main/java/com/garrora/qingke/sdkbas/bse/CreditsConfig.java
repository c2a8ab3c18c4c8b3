/*
 * Credit point values as interface constants, implicitly public static final. The base credit is 2
 * and the others are 3.
 */
package com.garrora.qingke.sdkbas.bse;

public interface CreditsConfig {
    //普通积分-每个
    public int credits = 2;
    //满格积分-题目全对的积分
    public int full_all_right_credits = 3;
    //满格积分-题目1格在的积分
    public int full_one_right_credits = 3;
    //满格积分-题目2格在的积分
    public int full_two_right_credits = 3;
    //选择积分
    public int choice_right_credits = 3;
}
