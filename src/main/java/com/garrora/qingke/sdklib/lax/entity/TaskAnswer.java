package com.garrora.qingke.sdklib.lax.entity;

/**
 * The user's answer to one question: the chosen labels or filled blanks as one string, and the
 * moment it was given in milliseconds.
 */
public class TaskAnswer {

    private String answer;
    private long time;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
