/*
 * Makes a smooth scroll leave the target item at the top edge, not merely scrolled into view. Each
 * request builds a new scroller that snaps to start, borrows this manager's scroll direction and
 * is handed to startSmoothScroll.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滑到某项置顶
 */
class SnapTopLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val topSnappedSmoothScroller: SnapTopLinearSmoothScroller =
            object : SnapTopLinearSmoothScroller(recyclerView.context) {
                // Direction comes from this manager, so the scroll still follows its orientation
                // and reverse layout.
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@SnapTopLinearLayoutManager
                        .computeScrollVectorForPosition(targetPosition)
                }
            }
        // The scroller moves toward this position and then aligns that item to the start edge.
        topSnappedSmoothScroller.targetPosition = position
        startSmoothScroll(topSnappedSmoothScroller)
    }
}
