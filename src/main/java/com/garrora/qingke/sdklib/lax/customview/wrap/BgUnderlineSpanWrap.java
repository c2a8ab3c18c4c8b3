/*
 * Draws a fragment tagged with BgUnderlineSpan. It first records the span's index, value, bg_type
 * and line offset in DrawWrap.mCacheBgUnderlineList. For some bg_type values it then fills a
 * colored background. Finally it draws the text underlined, with a color and weight chosen by
 * bg_type. The shared text paint is modified along the way and its bold, underline and color are
 * reset at the end, so later fragments start from the default style.
 */
package com.garrora.qingke.sdklib.lax.customview.wrap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.CharacterStyle;

import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.entity.BgUnderlingHolder;
import com.garrora.qingke.sdklib.lax.customview.entity.SpanObject;
import com.garrora.qingke.sdklib.lax.customview.text.span.BgUnderlineSpan;

public class BgUnderlineSpanWrap extends BaseSpan {
    public BgUnderlineSpanWrap(CharacterStyle characterStyle) {
        super(characterStyle);
    }

    @Override
    public void draw(DrawWrap drawWrap, int width, int height, SpanObject spanObject, Canvas canvas) {
        BgUnderlingHolder tmp = new BgUnderlingHolder();
        tmp.lineHeight = (((DrawWrap) drawWrap).mLineSpacing + height) * ((DrawWrap) drawWrap).lineIndex;
        tmp.index = ((BgUnderlineSpan)characterStyle).getIndex();
        tmp.value = ((BgUnderlineSpan)characterStyle).getValue();
        tmp.bg_type = ((BgUnderlineSpan)characterStyle).getBgType();

        // Entries with an index of 0 or below are not recorded.
        if (tmp.index > 0) {
            ((DrawWrap) drawWrap).mCacheBgUnderlineList.put(tmp.index, tmp);
        }
        // Picks the fill color. Types outside this chain keep the paint's previous color, which
        // matters only for the six types that draw a fill below.
        if (tmp.bg_type == 2 ||
                tmp.bg_type == 4 ||
                tmp.bg_type == 11) {
            ((DrawWrap) drawWrap).mTextBgColorPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_yellow));
        } else if (tmp.bg_type == 5) {
            ((DrawWrap) drawWrap).mTextBgColorPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_green));

        } else if (tmp.bg_type == 7 ||
                tmp.bg_type == 9) {

            ((DrawWrap) drawWrap).mTextBgColorPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_red));
        }

        // The fill rectangle uses the same geometry as BackgroundColorSpanWrap: from one text size
        // above the bottom-based baseline down to that baseline plus mLineSpacing.
        if (tmp.bg_type == 2 ||
                tmp.bg_type == 4 ||
                tmp.bg_type == 5 ||
                tmp.bg_type == 7 ||
                tmp.bg_type == 9 ||
                tmp.bg_type == 11) {

            ((DrawWrap) drawWrap).mTextBgColorPaint.setStyle(Paint.Style.FILL);
            ((DrawWrap) drawWrap).mTextBgColorPaint.setAntiAlias(true);
            //开始点为上次绘制点
            ((DrawWrap) drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
            int mTextSize = (int) ((DrawWrap) drawWrap).mTextSize;
            ((DrawWrap) drawWrap).mTextBgColorRect.top = (int) (((DrawWrap) drawWrap).topPadding + (float) height - (float) mTextSize
                    - ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent);
            ((DrawWrap) drawWrap).mTextBgColorRect.right = ((DrawWrap) drawWrap).mTextBgColorRect.left + width;
            ((DrawWrap) drawWrap).mTextBgColorRect.bottom = (int) (((DrawWrap) drawWrap).topPadding + (float) height
                    + ((DrawWrap) drawWrap).mLineSpacing - ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent);
            canvas.drawRect(((DrawWrap) drawWrap).mTextBgColorRect, ((DrawWrap) drawWrap).mTextBgColorPaint);

        }

        // Picks the text color per bg_type from resource colors; types not listed keep the paint's
        // current color.
        if (tmp.bg_type == 3) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_blue));

        } else if (tmp.bg_type == 2 ||
                tmp.bg_type == 4 ||
                tmp.bg_type == 5 ||
                tmp.bg_type == 7 ||
                tmp.bg_type == 9) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_white));

        } else if (tmp.bg_type == 8 ||
                tmp.bg_type == 10) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_red));

        } else if (tmp.bg_type == 11) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_black));

        } else if (tmp.bg_type == 6) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).context.getResources().getColor(R.color.color_green));

        }

        // Every type except 1 and 2 is drawn with fake bold.
        if (tmp.bg_type != 1
                && tmp.bg_type != 2) {
            ((DrawWrap) drawWrap).mTextPaint.setFakeBoldText(true);
        }

        // A positive mLimitLine replaces whatever text color bg_type chose with a fixed value.
        if (((DrawWrap) drawWrap).mLimitLine > 0) {
            ((DrawWrap) drawWrap).mTextPaint.setColor(-10724260);
        }

        ((DrawWrap) drawWrap).mTextPaint.setUnderlineText(true);
        ((DrawWrap) drawWrap).mTextBgColorRect.left = (int) ((DrawWrap) drawWrap).realDrawedWidth;
        // The text baseline is topPadding + height / 2 + descent + 3, which is not the baseline
        // used for the fill. height / 2 is integer division.
        canvas.drawText(spanObject.source.toString().replaceAll("\n", ""),
                ((DrawWrap) drawWrap).realDrawedWidth, ((DrawWrap) drawWrap).topPadding + height / 2
                        + ((DrawWrap) drawWrap).mTextPaint.getFontMetrics().descent + 3,
                ((DrawWrap) drawWrap).mTextPaint);
        ((DrawWrap) drawWrap).mTextPaint.setFakeBoldText(false);
        ((DrawWrap) drawWrap).mTextPaint.setUnderlineText(false);
        ((DrawWrap) drawWrap).mTextPaint.setColor(((DrawWrap) drawWrap).mTextColor);
    }
}
