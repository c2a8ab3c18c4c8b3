/*
 * Plain holder for an image span: its source, its four bounds and a tag.
 */
package com.garrora.qingke.sdklib.lax.customview.entity;

public class RImageSpanHolder {
    public String source;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public String tag;
}
