/*
 * Per-item measuring state. Each measure call writes the item's size into obWidth and obHeight and
 * may raise lineHeight to fit the tallest item on the line.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.text.TextPaint;

import java.util.ArrayList;

public class MeasureInfo {
    public float lineHeight;
    public int viewWidth;
    public float drawedWidth;
    public int index;
    public boolean splitFlag;
    public int blankWidth;
    public float blankPaddingWidth;
    public float obWidth;
    public float obHeight;
    public float textSize;
    public TextPaint textPaint;

    public ArrayList<Object> tmpList;
}
