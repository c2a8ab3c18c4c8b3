/*
 * Pairs a word with its integer score for AilabResultEntity.
 */
package com.garrora.qingke.sdklib.voc.entity;

public class WordScore {
    public String word;//单词
    public int score;//得分
}
