/*
 * Holds reward values for a mark, used as VideoMarkListData.rewardinfo; every field is an int
 * except title.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

public class LiveAiMarkReward {
    public int id;
    public int crystal; // 代币个数
    public int tickets; // 碎片卡密
    public String title; // 昵称
    public int currency;
    public int state;
    public int safflower; // 红花
}
