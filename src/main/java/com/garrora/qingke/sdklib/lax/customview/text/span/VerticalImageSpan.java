/*
 * An image span that centres its drawable vertically in its line and reports the drawn x position
 * to an optional listener after each draw.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 垂直居中的ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {
    private SpanDrawComListener spanDrawComListener;


    public void setSpanDrawComListener(SpanDrawComListener spanDrawComListener) {
        this.spanDrawComListener = spanDrawComListener;
    }

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,Paint.FontMetricsInt fm) {
            // The width returned is bounds.right, so the bounds must start at x 0 and be set
            // before layout.
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Ascent and descent together span the drawable height: for drawable height 60 and
                // font height 40, top 20 and bottom 40 give ascent -40 and descent 20.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();

            int transY = 0;
            // Centres the drawable between the line's top and bottom; a line from 0 to 80 with
            // drawable bottom 60 gives transY 10.
            transY = (bottom - top - b.getBounds().bottom) / 2+top;

            canvas.translate(x, transY);

            b.draw(canvas);
            // Restoring undoes the translate so later drawing starts from the original position.
            canvas.restore();
            if (spanDrawComListener!=null) {
                spanDrawComListener.drawComListener((int)(x));
            }
        }
}
