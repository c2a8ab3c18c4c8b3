/*
 * Plain holder for a circle's integer center and radius.
 */
package com.garrora.qingke.sdkbase.wdt.customview.guide.entity;

public class CircleBean {
    public int cx;
    public int cy;
    public int r;
}
