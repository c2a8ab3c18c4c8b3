/*
 * Draws a fragment in fake bold using DrawWrap's shared text paint, on the same mid-line baseline
 * as the other text wrappers. It then turns bold off and restores the default color. Measurement
 * comes from BaseSpan's breakable-text path.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

public class BoldTypefaceSpanWrap extends BaseSpan {


    public BoldTypefaceSpanWrap(CharacterStyle characterStyle) {
        super(characterStyle);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int height, SpanObject spanObject, Canvas canvas) {
        // A positive mLimitLine switches to a fixed color for this fragment only.
        if (((DrawWrap) drawWrap).mLimitLine > 0) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(-4736583);
        }
        ((DrawWrap)drawWrap).mTextPaint.setFakeBoldText(true);
        ((DrawWrap)drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
        // Newlines are removed because drawText does not break lines. height / 2 is integer
        // division.
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""),
                ((DrawWrap)drawWrap).realDrawedWidth,
                ((DrawWrap) drawWrap).topPadding + height / 2
                        + ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent + 3,
                ((DrawWrap)drawWrap).mTextPaint);
        ((DrawWrap)drawWrap).mTextPaint.setFakeBoldText(false);
        ((DrawWrap)drawWrap).mTextPaint.setColor(((DrawWrap)drawWrap).mTextColor);
    }
}
