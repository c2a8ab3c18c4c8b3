/*
 * Arranges children left to right and wraps to a new row when a child would reach the parent's
 * width. onMeasure computes each child's rectangle into the childBounds table, and onLayout then
 * applies these rectangles. The two methods must run in that order. Children are spaced 10 px
 * apart horizontally and 5 px apart vertically.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Hashtable;

/**
 * 流式布局
 */
public class FlowLayout extends RelativeLayout {

	int childLeft;
	int childRight;
	int rowTop;
	int childBottom;

	/**
	 * Filled by onMeasure and read by onLayout, with one entry for each child view.
	 */
	Hashtable<View, ChildBounds> childBounds = new Hashtable<View, ChildBounds>();

	private class ChildBounds {
		int left;
		int top;
		int right;
		int bottom;
	}

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sums the widths, plus 10 px each, of the n children just before index limit. For example,
	 * n=2 and limit=5 gives width(3) + width(4) + 20. With n=0 it returns 0.
	 */
	public int sumChildWidths(int n, int limit) {
		if (n > 0) {
			return sumChildWidths(n - 1, limit - 1)
					+ getChildAt(limit - 1).getMeasuredWidth() + 10;
		}
		return 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			ChildBounds bounds = childBounds.get(child);
			if (bounds != null) {
				child.layout(bounds.left, bounds.top, bounds.right,
						bounds.bottom);
			} else {
				// A child with no measured bounds is logged and is not laid out.
				Log.i("MyLayout", "error");
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass pass measures the children, so that getMeasuredWidth and
		// getMeasuredHeight below hold current values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		childLeft = 0;
		childRight = 0;
		rowTop = 0;
		childBottom = 0;

		int childCount = getChildCount();
		int lineChildPosition = 0;
		int rowHeight = 0;
		int maxBottom = 0;
		for (int i = 0; i < childCount; i++) {
			ChildBounds bounds = new ChildBounds();
			View child = getChildAt(i);

			// The left edge is the total width of the earlier children in the current row, which
			// starts at lineChildPosition.
			childLeft = sumChildWidths(i - lineChildPosition, i);
			childRight = childLeft + child.getMeasuredWidth();

			// A child whose right edge would reach or pass the width wraps, so it starts at x = 0
			// on a new row.
			if (childRight >= parentWidth) {
				// 换行
				childLeft = sumChildWidths(i - i, i);
				childRight = childLeft + child.getMeasuredWidth();
				// The row moves down by the tallest child of the previous row plus 5 px.
				rowTop += rowHeight + 5;
				rowHeight = 0;
				lineChildPosition = i;
			}

			childBottom = rowTop + child.getMeasuredHeight();
			bounds.left = childLeft;
			bounds.top = rowTop;
			bounds.right = childRight;
			bounds.bottom = childBottom;
			childBounds.put(child, bounds);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			maxBottom = Math.max(maxBottom, childBottom);

		}
		// The height is the lowest child bottom, or 0 when there are no children.
		setMeasuredDimension(parentWidth, maxBottom);
	}

}
