/*
 * Carries one day as year, month and day, plus display flags set by the month and week views.
 * toString, compareTo and hashCode all work on the yyyyMMdd form, so ordering and hashing agree
 * with equals, which looks only at the date. getDateString gives the hyphenated yyyy-MM-dd form
 * for plan data.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 日历中的一天：年、月（1-12）、日，以及计划标记和任务/奖励状态。
 * Two days are equal when year, month and day match; the flags take no part in equals or order.
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;

    /**
     * 月份 1-12
     */
    private int month;

    /**
     * Day of the month, starting at 1.
     */
    private int day;

    /**
     * 是否是当前视图所在的月份
     */
    private boolean isCurrentMonth;

    /**
     * 是否是今天
     */
    private boolean isCurrentDay;

    /**
     * 标记文本，非空时表示这一天有计划
     */
    private String scheme;

    /**
     * 奖励已领取
     */
    private boolean receiveAward;

    /**
     * 当天有任务
     */
    private boolean hasTask;

    /**
     * 当天有奖励
     */
    private boolean hasAward;

    /**
     * 当天任务全部完成
     */
    private boolean taskCompleted;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.isCurrentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.isCurrentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * 是否有标记
     */
    public boolean hasScheme() {
        // Both a null and an empty scheme count as no plan.
        return !TextUtils.isEmpty(scheme);
    }

    public boolean isReceiveAward() {
        return receiveAward;
    }

    public void setReceiveAward(boolean receiveAward) {
        this.receiveAward = receiveAward;
    }

    public boolean isHasTask() {
        return hasTask;
    }

    public void setHasTask(boolean hasTask) {
        this.hasTask = hasTask;
    }

    public boolean isHasAward() {
        return hasAward;
    }

    public void setHasAward(boolean hasAward) {
        this.hasAward = hasAward;
    }

    public boolean isTaskCompleted() {
        return taskCompleted;
    }

    public void setTaskCompleted(boolean taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    /**
     * 日期文本，格式 yyyy-MM-dd，与计划数据中的 date 一致
     */
    public String getDateString() {
        // Example: year 2021, month 3, day 7 gives "2021-03-07".
        return year + "-" + (month < 10 ? "0" + month : String.valueOf(month))
                + "-" + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /**
     * Earlier days sort first. Any day is later than null.
     */
    @Override
    public int compareTo(Calendar calendar) {
        if (calendar == null) {
            return 1;
        }
        // For four-digit years both strings have eight digits, so string order is date order:
        // "20210307" sorts before "20211015".
        return toString().compareTo(calendar.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        // The flags are ignored, so a day built with no flags still finds its grid cell.
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Packs the date as the number yyyyMMdd, for example 20210307, so equal days hash alike.
        return (year * 100 + month) * 100 + day;
    }

    /**
     * yyyyMMdd; the key of the scheme maps.
     */
    @Override
    public String toString() {
        // Example: 2021-03-07 gives "20210307".
        return year + "" + (month < 10 ? "0" + month : String.valueOf(month))
                + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
