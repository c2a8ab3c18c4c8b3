/*
 * Lays children out left to right, advancing by each one's measured width minus a third of it, so
 * that neighbours overlap. onMeasure and onLayout both skip GONE children and use the same step,
 * so the measured width matches where onLayout actually places them.
 */
package com.garrora.qingke.sdkbase.wdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks its children in one row, each one overlapping the previous by a third of its width, like
 * a pile of avatars. Later children are drawn on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static int step(View child) {
        // Integer division: a 90 px child advances 60 px and the next child covers its last 30 px;
        // an 80 px child advances 80 - 26 = 54.
        return child.getMeasuredWidth() - child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View last = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width += step(child);
            height = Math.max(height, child.getMeasuredHeight());
            last = child;
        }
        if (last != null) {
            // The last child is shown whole, not only its step.
            width += last.getMeasuredWidth() - step(last);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r, b bounds are not needed, because child.layout() takes coordinates relative
        // to this view, starting inside the padding.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += step(child);
        }
    }
}
