/*
 * Holds two int score values, scores and scores_add.
 */
package com.cyvitec.tiku.lib.entity;

public class ShareSuccess {
    public int scores; //邀请的积分
    public int scores_add; //增加积分
}
