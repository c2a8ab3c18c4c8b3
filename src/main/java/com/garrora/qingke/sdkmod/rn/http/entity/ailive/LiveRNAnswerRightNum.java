/*
 * Pairs the int rightNum with a string mark id; rightNum is 0 until set.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

/**
 * 记录RN获取到的最新一题的正确答案
 */
public class LiveRNAnswerRightNum {
    public int rightNum;
    public String markid;
}
