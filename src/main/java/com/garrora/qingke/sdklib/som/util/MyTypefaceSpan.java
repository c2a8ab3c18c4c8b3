/*
 * Span that applies one Typeface to both measuring and drawing, so laid-out widths match the
 * painted text.
 */
package com.garrora.qingke.sdklib.som.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 给一段文字设置指定字体
 */
public class MyTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public MyTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // A null typeface leaves the paint's current face in place rather than clearing it.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
