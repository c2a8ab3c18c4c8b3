/*
 * Swaps in a given typeface for both measuring and drawing, faking bold or italic through paint
 * settings for any style the old typeface had that the new one lacks.
 */
package com.cyvitec.tiku.core.customview.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypeFaceSpan(private val newTypeface: Typeface) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        updateTypeFace(textPaint)
    }

    override fun updateDrawState(tp: TextPaint) {
        updateTypeFace(tp)
    }

    private fun updateTypeFace(textPaint: TextPaint) {
        val oldStyle: Int = if (null != textPaint.typeface) textPaint.typeface.style else 0
        // E.g. old BOLD_ITALIC with new NORMAL gives fake BOLD_ITALIC, so fake bold plus a skew
        // are applied.
        val fake = oldStyle and newTypeface.style.inv()
        if (fake.and(Typeface.BOLD) != 0) {
            textPaint.isFakeBoldText = true
        }
        if (fake.and(Typeface.ITALIC) != 0) {
            textPaint.textSkewX = -0.25f
        }
        textPaint.typeface = newTypeface
    }
}
