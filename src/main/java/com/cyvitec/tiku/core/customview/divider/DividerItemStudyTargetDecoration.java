/*
 * Adds nothing to DividerItemDecoration. Lines are reserved and drawn between neighboring items
 * with the given drawable and orientation, skipping the last item.
 */
package com.cyvitec.tiku.core.customview.divider;

import android.graphics.drawable.Drawable;

import com.cyvitec.tiku.core.customview.DividerItemDecoration;

/**
 * 学习目标等横向/纵向列表的分割线，画在相邻两项之间
 */
public class DividerItemStudyTargetDecoration extends DividerItemDecoration {

    public DividerItemStudyTargetDecoration(int orientation, Drawable divider) {
        super(orientation, divider);
    }
}
