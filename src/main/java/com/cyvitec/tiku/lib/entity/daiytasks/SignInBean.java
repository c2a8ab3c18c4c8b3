/*
 * Sign-in counts kept in private int fields, each reached only through a matching getter and
 * setter with no checks. It is separate from DailyTasksNewRes.SignInBean, which shares sdays and
 * cdays but adds tips, weeks and other fields.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

/**
 * 签到
 */
public class SignInBean  {
    private int sdays;//连续签到天数
    private int scores;//签到获得白豆数
    private int credits;//签到获得积分数
    private int addscores;//以前天数得到的积分
    private int cdays;//累计签到天数

    public int getSdays() {
        return sdays;
    }

    public void setSdays(int sdays) {
        this.sdays = sdays;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getAddscores() {
        return addscores;
    }

    public void setAddscores(int addscores) {
        this.addscores = addscores;
    }

    public int getCdays() {
        return cdays;
    }

    public void setCdays(int cdays) {
        this.cdays = cdays;
    }
}
