/*
 * Event whose one public field carries the calendar date that the deleted plan belonged to.
 */
package com.cyvitec.tiku.classes.util.rxbus;

import com.cyvitec.tiku.classes.customview.calendar.Calendar;

/**
 * 删除计划 Rxbus：带上计划所在的日期，计划日历据此刷新
 */
public class EvDelPlanEntity {
    public Calendar calendar;
}
