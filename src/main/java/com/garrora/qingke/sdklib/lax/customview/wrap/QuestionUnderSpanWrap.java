/*
 * Draws span text with newlines removed, underlined in a fixed mid gray whether or not a line
 * limit is set. It then clears the underline and restores the default color.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class QuestionUnderSpanWrap extends BaseSpan {
    public QuestionUnderSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        drawWrap.mTextPaint.setColor(0xff5c5c5c);
        drawWrap.mTextPaint.setUnderlineText(true);
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""), drawWrap
                .realDrawedWidth, (drawWrap.topPadding + heightMax / 2
                + drawWrap.mTextPaint.getFontMetrics().descent + 3), drawWrap.mTextPaint);
        // The paint is shared across spans, so the underline flag must be cleared or the following
        // text would be underlined too.
        drawWrap.mTextPaint.setUnderlineText(false);
        drawWrap.mTextPaint.setColor(drawWrap.mTextColor);
    }
}
