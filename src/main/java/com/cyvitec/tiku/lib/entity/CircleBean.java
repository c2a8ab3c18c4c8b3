package com.cyvitec.tiku.lib.entity;

/**
 * Circle as integer centre (cx, cy) and radius r; e.g. r=10 spans cx-10 to cx+10.
 */
public class CircleBean {
    public int cx;//圆心x坐标
    public int cy;//圆心y坐标
    public int r;//半径r
}
