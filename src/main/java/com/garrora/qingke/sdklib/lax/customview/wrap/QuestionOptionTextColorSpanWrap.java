/*
 * Draws span text with newlines removed and switches to a mid gray only when a line limit is set.
 * It then restores the shared paint's default color.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class QuestionOptionTextColorSpanWrap extends BaseSpan {
    public QuestionOptionTextColorSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        if (drawWrap.mLimitLine > 0) {
            drawWrap.mTextPaint.setColor(0xff5c5c5c);
        }
        // The baseline is the line top plus half of heightMax, plus the font descent, plus 3
        // pixels. heightMax / 2 is integer division, so an odd height rounds down.
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""), drawWrap
                .realDrawedWidth, (drawWrap.topPadding + heightMax / 2
                + drawWrap.mTextPaint.getFontMetrics().descent + 3), drawWrap.mTextPaint);
        drawWrap.mTextPaint.setColor(drawWrap.mTextColor);
    }
}
