/*
 * Draws superscript text in fake bold at two thirds of the base size. It then restores the base
 * size and turns bold off.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class SupTagSpanWrap extends BaseSpan {
    public SupTagSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        drawWrap.mTextPaint.setTextSize(drawWrap.mTextSize * 2 / 3.0f);
        drawWrap.mTextPaint.setFakeBoldText(true);
        // The baseline is only the line top plus twice mLineSpacingDP and ignores heightMax, so
        // the glyphs sit near the top of the line.
        canvas.drawText(spanObject.source.toString(), drawWrap.realDrawedWidth, (drawWrap.topPadding
                + drawWrap.mLineSpacingDP * 2), drawWrap.mTextPaint);
        drawWrap.mTextPaint.setTextSize(drawWrap.mTextSize);
        drawWrap.mTextPaint.setFakeBoldText(false);
    }
}
