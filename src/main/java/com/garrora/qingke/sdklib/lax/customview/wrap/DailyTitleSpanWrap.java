package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class DailyTitleSpanWrap extends BaseSpan {
    public DailyTitleSpanWrap(CharacterStyle span) {
        super(span);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int heightMax, SpanObject spanObject,
                     Canvas canvas) {
        // Drawn in a fixed dark color. Like the other wrappers here, it resets the shared paint to
        // mTextColor after drawing.
        drawWrap.mTextPaint.setColor(0xff272d2c);
        // Baseline is half the line height plus descent plus 3 below topPadding. heightMax / 2 is
        // integer division, so heightMax 41 and descent 8 give topPadding + 31.
        canvas.drawText(spanObject.source.toString(), drawWrap.realDrawedWidth, (drawWrap.topPadding + heightMax / 2
                + drawWrap.mTextPaint.getFontMetrics().descent + 3), drawWrap.mTextPaint);
        drawWrap.mTextPaint.setColor(drawWrap.mTextColor);
    }
}
