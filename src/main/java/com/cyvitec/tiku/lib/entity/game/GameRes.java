/*
 * Pairs the GameInfoNew summary with the Question list.
 */
package com.cyvitec.tiku.lib.entity.game;

import com.cyvitec.tiku.lib.entity.question.newq.Question;

import java.util.List;

/**
 * 答题交卷后返回格式
 */
public class GameRes {
    public GameInfoNew info;
    public List<Question> list;
}
