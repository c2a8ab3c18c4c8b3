/*
 * Smooth scroller that stops vertically with the target flush at the start; subclasses supply the
 * direction.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

abstract class SnapTopLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
