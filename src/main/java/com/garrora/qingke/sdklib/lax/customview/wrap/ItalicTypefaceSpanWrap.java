/*
 * Draws span text slanted, with newlines removed, and dims it to a light gray only when a line
 * limit is set. Afterwards it restores the shared paint's color and clears the skew, so later
 * spans draw upright.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class ItalicTypefaceSpanWrap extends BaseSpan {
    public ItalicTypefaceSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        if (drawWrap.mLimitLine > 0) {
            drawWrap.mTextPaint.setColor(0xffb7b9b9);
        }
        // A negative skew leans the glyphs to the right.
        drawWrap.mTextPaint.setTextSkewX(-0.4f);
        drawWrap.mTextBgColorRect.left = (int) drawWrap.realDrawedWidth;
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""), drawWrap
                .realDrawedWidth, (drawWrap.topPadding + heightMax / 2
                + drawWrap.mTextPaint.getFontMetrics().descent + 3), drawWrap.mTextPaint);
        drawWrap.mTextPaint.setColor(drawWrap.mTextColor);
        drawWrap.mTextPaint.setTextSkewX(0);
    }
}
