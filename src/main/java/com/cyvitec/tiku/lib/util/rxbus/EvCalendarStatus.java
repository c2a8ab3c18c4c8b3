/*
 * An event holding a single public flag, isSelect, false until set.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 学习计划日历展开或收起
 */
public class EvCalendarStatus {
    public boolean isSelect;
}
