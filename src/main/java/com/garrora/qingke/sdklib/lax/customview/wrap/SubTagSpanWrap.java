/*
 * Draws subscript text in fake bold at two thirds of the base size, with a lower baseline than
 * normal text. It then restores the base size and turns bold off.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class SubTagSpanWrap extends BaseSpan {
    public SubTagSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        drawWrap.mTextPaint.setTextSize(drawWrap.mTextSize * 2 / 3.0f);
        drawWrap.mTextPaint.setFakeBoldText(true);
        // The baseline is topPadding plus twice mLineSpacingDP plus two thirds of heightMax,
        // computed in integer math. For example, a heightMax of 30 adds 20.
        canvas.drawText(spanObject.source.toString(), drawWrap.realDrawedWidth, (drawWrap.topPadding
                + drawWrap.mLineSpacingDP * 2) + heightMax * 2 / 3, drawWrap.mTextPaint);
        drawWrap.mTextPaint.setTextSize(drawWrap.mTextSize);
        drawWrap.mTextPaint.setFakeBoldText(false);
    }
}
