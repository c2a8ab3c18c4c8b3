/*
 * Pairs a state flag with the GameCourse in cards.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameCommitResult {
    public int state;//1是当前提交题目下一题 ，0是当前已答完全部题目
    public GameCourse cards;
}
