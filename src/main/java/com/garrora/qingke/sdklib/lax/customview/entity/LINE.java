/*
 * Holds one laid-out row of mixed content, with the row height. Items sit in line and their pixel
 * widths in widthList, paired by index. draw paints the items left to right: plain strings as
 * text, and everything else as a SpanObject that draws itself.
 */
package com.garrora.qingke.sdklib.lax.customview.entity;

import android.graphics.Canvas;

import com.garrora.qingke.sdklib.lax.customview.wrap.DrawWrap;

import java.util.ArrayList;

public class LINE {
    public int height;
    public ArrayList<Object> line = new ArrayList<Object>();
    public ArrayList<Integer> widthList = new ArrayList<Integer>();

    @Override
    public String toString() {
        // Reads widthList at the same index as line, so both lists must be the same length.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("height:" + height + "   ");
        for (int i = 0; i < line.size(); i++) {
            stringBuilder.append(line.get(i) + ":" + widthList.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Drawing starts at the wrap's current realDrawedWidth and leaves it advanced by the sum of
     * all widths, so a following call continues from there. widthList needs an entry for every
     * item in line.
     */
    public void draw(DrawWrap wrap, Canvas canvas) {
        for (int i = 0; i < line.size(); i++) {
            Object obj = line.get(i);
            int width = widthList.get(i);
            if (obj instanceof String) {
                String str = ((String) obj).replaceAll("\n", "");
                // The baseline sits at topPadding plus half the row height plus the paint's
                // descent plus 3. For example, height 40 and descent 8 put it 31 px below
                // topPadding.
                canvas.drawText(str, wrap.realDrawedWidth, wrap.topPadding + height / 2 + wrap.mTextPaint.getFontMetrics().descent + 3, wrap.mTextPaint);
            } else {
                // Any item that is not a String is cast to SpanObject, so any other type throws
                // ClassCastException.
                SpanObject spanObject = (SpanObject) obj;
                spanObject.span.draw(wrap, width, height, spanObject, canvas);
            }
            wrap.realDrawedWidth += width;// 重新设置偏移量
        }
    }
}
