/*
 * A bare event holding one public flag, isExpand, false by default.
 */
package com.cyvitec.tiku.lib.util;

/**
 * 功能： 日历展开或收起后更新箭头
 */
public class EvCalendarExpandShrink {
    public boolean isExpand;
}
