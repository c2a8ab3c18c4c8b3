/*
 * Plain holder for a rectangle's four integer edge coordinates.
 */
package com.garrora.qingke.sdkbase.wdt.customview.guide.entity;

public class RectangleBean {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
