package com.cyvitec.tiku.lib.entity.daiytasks;

/**
 * One day of the weekly sign-in row.
 */
public class DailySignInEntity {
    private int days;//周几，1为周一，7为周日
    private int istoday;//1为今天
    private int state;//1为已签到
    private int scores;//签到奖励学币

    public int getDays() {
        return days;
    }

    public int getIstoday() {
        return istoday;
    }

    public int getState() {
        return state;
    }

    public int getScores() {
        return scores;
    }
}
