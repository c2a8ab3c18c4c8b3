/*
 * A ReplacementSpan that keeps the text's own width, rounded to the nearest pixel, and draws it at
 * a baseline recomputed from the line top instead of the given y.
 */
package com.cyvitec.tiku.base.customview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SuperSubSpan extends ReplacementSpan {

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // 文字宽度
        return (int) (paint.measureText(text.subSequence(start, end).toString()) + 0.5);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence text1 = text.subSequence(start, end);
        //文字高度
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // For example, top 0, y 40, ascent -30, descent 8 give fontHeight 38 and a baseline of 38
        // + (40 - 38) / 2 = 39.
        int fontHeight = metrics.descent - metrics.ascent;
        //计算文字真实基线
        int centerY = top + fontHeight + (y - top - fontHeight) / 2;
       //画文字
        canvas.drawText(text1.toString(), x, centerY, paint);
    }
}
