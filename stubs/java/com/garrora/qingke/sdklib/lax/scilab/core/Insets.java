package com.garrora.qingke.sdklib.lax.scilab.core;

/**
 * Stand-in for the LaTeX renderer's margins: the space in pixels kept around a formula icon.
 */
public class Insets {

    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
