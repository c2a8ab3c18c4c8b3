/*
 * Draws span text underlined with newlines removed, using a mid gray only when a line limit is
 * set. It also records the span's starting x as the left edge of the background rectangle.
 * Afterwards it turns bold and underline off and resets the color on the shared paint.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class UnderlineSpanWrap extends BaseSpan {
    public UnderlineSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        if (drawWrap.mLimitLine > 0) {
            drawWrap.mTextPaint.setColor(0xff5c5c5c);
        }
        drawWrap.mTextPaint.setUnderlineText(true);
        // Only the left edge is set here, and the other sides keep their previous values.
        drawWrap.mTextBgColorRect.left = (int) drawWrap.realDrawedWidth;
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""), drawWrap
                .realDrawedWidth, (drawWrap.topPadding + heightMax / 2
                + drawWrap.mTextPaint.getFontMetrics().descent + 3), drawWrap.mTextPaint);
        drawWrap.mTextPaint.setFakeBoldText(false);
        drawWrap.mTextPaint.setUnderlineText(false);
        drawWrap.mTextPaint.setColor(drawWrap.mTextColor);
    }
}
