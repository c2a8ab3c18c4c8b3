package com.cyvitec.tiku.lib.entity.classes;

/**
 * Top row of the day's plan list: the day, how many lessons it has and whether the calendar is
 * expanded.
 */
public class ClassPlanSubjectHeaderEntity {
    private String day;
    private int count;
    private boolean expand;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
