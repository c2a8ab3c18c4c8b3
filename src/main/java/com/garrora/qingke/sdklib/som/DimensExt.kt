/*
 * Converts dp to pixels with the system display metrics, callable either as a function or as a
 * Number extension property.
 */
package com.garrora.qingke.sdklib.som

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp值换算成px（按系统屏幕密度）
 */
fun getDp2px(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

/**
 * dp值换算成px，如 22.dp2px
 */
val Number.dp2px: Float
    @JvmName("dp2px")
    get() = getDp2px(this)
