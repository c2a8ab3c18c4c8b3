/*
 * An image span that draws its drawable centred vertically in the line box, instead of sitting on
 * the baseline.
 */
package com.cyvitec.tiku.game.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * des:图片ImageSpan,单行居中 用于textView
 */

public class HotelListImageSpan extends ImageSpan {
    public HotelListImageSpan(Drawable d) {
        super(d);
    }

    /**
     * image的中轴线为整个字符的中轴线 居中显示
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = 0;
        // 获得将要显示的文本高度-图片高度除2=居中位置+top(换行情况)
        transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        // For example, with top 10, bottom 50 and a drawable bounds bottom of 20, transY is (40 -
        // 20) / 2 + 10 = 20. The image then fills 20..40, the middle of 10..50, and adding top
        // keeps it inside later wrapped lines.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
