/*
 * Builds colored rich text by appending strings that each carry one foreground color into a single
 * builder owned by the instance, so successive appendData calls accumulate.
 */
package com.cyvitec.tiku.core.util.com

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class PandaSpanUtil {
    private val sbb = SpannableStringBuilder()

    fun appendData(content: String, color: String): SpannableStringBuilder {
        // Empty content yields null, leaving the builder unchanged.
        buildColorfulStrSpan(content, color)?.let {
            sbb.append(it)
        }
        return sbb
    }

    fun getData() = sbb

    companion object {
        fun buildColorfulStrSpan(userName: String, color: String): SpannableString? {
            if (userName.isNotEmpty().not()) return null
            val spanText = SpannableString(userName)
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as a
            // name it does not know.
            val colorSpan = Color.parseColor(color)
            val foregroundColorSpan = ForegroundColorSpan(colorSpan)
            // EXCLUSIVE_EXCLUSIVE leaves text inserted at either end of the span uncolored.
            spanText.setSpan(foregroundColorSpan,
                0,
                userName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanText
        }
    }
}
