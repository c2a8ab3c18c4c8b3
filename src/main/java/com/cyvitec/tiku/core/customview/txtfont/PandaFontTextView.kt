/*
 * A text view that adds nothing to AppCompatTextView; it only carries a compile-time flag set to
 * false.
 */
package com.cyvitec.tiku.core.customview.txtfont

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class PandaFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    companion object {
        const val UsingPandaFont = false
    }
}
