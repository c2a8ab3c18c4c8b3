/*
 * Maps integer font ids to asset font paths and loads each path into a Typeface at most once per
 * id, caching it so later lookups and TextView assignments reuse it.
 */
package com.cyvitec.tiku.core.util.com

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

object PandaFontManager {

    const val HKYT_W9 = 0
    const val HKYT_W5 = 1

    const val SSS_BOLD = 2
    const val SSS_BOOK = 3
    const val SSS_LIGHT = 4

    /**
     * Keys are the id constants above; an id missing here falls back to defaultFont in both
     * lookups.
     */
    val FONTMAP = hashMapOf(
        HKYT_W9 to "font/panda_hkyt_w9.TTF",
        HKYT_W5 to  "font/panda_hkyt_w5.TTF",
        SSS_BOLD to  "font/stagsansround_bold.otf",
        SSS_BOOK to  "font/stagsansround_book.otf",
        SSS_LIGHT to  "font/stagsansround_light.otf",
    )

    private var defaultFont = "font/panda_hkyt_w9.TTF"

    private val fontCache = HashMap<Int, Typeface>()

    fun getNumberFont(context: Context, fontType: Int = HKYT_W9): Typeface {
        if (!fontCache.containsKey(fontType)) {
            // Only the first call per id reads the asset; an unknown id such as 7 loads
            // defaultFont and caches it under 7.
            fontCache[fontType] = Typeface.createFromAsset(context.assets, FONTMAP[fontType]?:defaultFont)
        }
        return fontCache[fontType]!!
    }

    fun getFont(fontIndex: Int): String{
        return FONTMAP[fontIndex]?:defaultFont
    }

    fun setTextFont(ctx: Context, textView: TextView, fontType: Int) {
        textView.typeface = PandaFontManager.getNumberFont(ctx, fontType)
    }
}
