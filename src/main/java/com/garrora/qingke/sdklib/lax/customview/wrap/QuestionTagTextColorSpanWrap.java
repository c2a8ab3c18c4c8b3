/*
 * Draws span text with newlines removed, always in a fixed accent color with fake bold. It then
 * turns bold off and restores the default color on the shared paint.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class QuestionTagTextColorSpanWrap extends BaseSpan {
    public QuestionTagTextColorSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        drawWrap.mTextPaint.setColor(0xffe271bb);
        drawWrap.mTextPaint.setFakeBoldText(true);
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""), drawWrap
                .realDrawedWidth, (drawWrap.topPadding + heightMax / 2
                + drawWrap.mTextPaint.getFontMetrics().descent + 3), drawWrap.mTextPaint);
        // Both resets are needed because the paint is shared across spans. Without them, later
        // text would stay bold and in the accent color.
        drawWrap.mTextPaint.setFakeBoldText(false);
        drawWrap.mTextPaint.setColor(drawWrap.mTextColor);
    }
}
