/*
 * A span that sets the given typeface, when it is not null, and fake bold on the paint for both
 * measuring and drawing, so measured widths match what is drawn.
 */
package com.garrora.qingke.sdklib.lax.customview.text.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 加粗展示字符：用给定字体画出加粗的文字
 */
public class BoldTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public BoldTypefaceSpan(String family, Typeface typeface) {
        super(family);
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
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        // Fake bold thickens the strokes of any typeface, even one without a bold style.
        paint.setFakeBoldText(true);
    }
}
