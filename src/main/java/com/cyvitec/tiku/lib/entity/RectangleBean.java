/*
 * Holds a rectangle's top, left, bottom and right edges as ints.
 */
package com.cyvitec.tiku.lib.entity;

public class RectangleBean {
    public int top;
    public int left;
    public int bottom;
    public int right;
}
