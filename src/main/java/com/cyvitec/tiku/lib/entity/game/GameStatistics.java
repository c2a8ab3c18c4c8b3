/*
 * Per-user statistics: identity strings, counts, a Card list and a GameRates list; cnums is stored
 * on its own and is not computed from card.
 */
package com.cyvitec.tiku.lib.entity.game;

import java.util.List;

public class GameStatistics {
    public String uid;
    public String uname;
    public String onpic;
    public String ismy;  //是否是自己
    public String grade;  //闯过的关卡数
    public String qnums;  //随机出题数目
    public int cnums;  //集卡总数
    public List<Card> card; //集卡详情
    public List<GameRates> rates; //每课答题情况
}
