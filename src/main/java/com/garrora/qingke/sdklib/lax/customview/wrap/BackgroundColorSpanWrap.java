/*
 * Draws one measured text fragment that carries a BackgroundColorSpan. It fills a rectangle in the
 * span's color behind the fragment, then draws the fragment's text over it. Both steps use the
 * paints and the rectangle shared through DrawWrap. The x position is read from
 * DrawWrap.realDrawedWidth, so the caller has to set it to the fragment's start before calling
 * draw.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;

/**
 * Measurement is inherited from BaseSpan, whose breakable-text path includes BackgroundColorSpan.
 */
public class BackgroundColorSpanWrap extends BaseSpan {
    public BackgroundColorSpanWrap(CharacterStyle characterStyle) {
        super(characterStyle);
    }


    @Override
    public void draw(DrawWrap drawWrap, int width, int height, SpanObject spanObject, Canvas canvas) {
        //绘制背景色
        ((DrawWrap) drawWrap).mTextBgColorPaint.setColor(((BackgroundColorSpan) characterStyle).getBackgroundColor());
        ((DrawWrap) drawWrap).mTextBgColorPaint.setStyle(Paint.Style.FILL);
        ((DrawWrap) drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
        // The text baseline is topPadding + height - descent. The rectangle runs from one text
        // size above that baseline down to the baseline plus mLineSpacing, so the fill also covers
        // the gap below the line.
        int mTextSize = (int) ((DrawWrap) drawWrap).mTextSize;
        ((DrawWrap) drawWrap).mTextBgColorRect.top = (int) (((DrawWrap) drawWrap).topPadding + (float) height - (float) mTextSize
                - ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent);
        ((DrawWrap) drawWrap).mTextBgColorRect.right = ((DrawWrap) drawWrap).mTextBgColorRect.left + width;
        ((DrawWrap) drawWrap).mTextBgColorRect.bottom = (int) (((DrawWrap) drawWrap).topPadding + (float) height
                + ((DrawWrap) drawWrap).mLineSpacing - ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent);
        // The rectangle is painted before the text so the fill does not cover the glyphs.
        canvas.drawRect(((DrawWrap) drawWrap).mTextBgColorRect, ((DrawWrap) drawWrap).mTextBgColorPaint);
        // Newlines are stripped because drawText does not break lines. The text sits on the same
        // baseline used to place the rectangle.
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""),
                ((DrawWrap) drawWrap).realDrawedWidth,
                ((DrawWrap) drawWrap).topPadding + (float) height - ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent,
                ((DrawWrap) drawWrap).mTextPaint);
    }
}
